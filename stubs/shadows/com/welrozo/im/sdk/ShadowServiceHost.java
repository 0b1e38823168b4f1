package com.welrozo.im.sdk;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of binding a service, which Robolectric does not do by itself: the first bind of
 * one of the program's services creates it and calls its onBind with the binding intent; every
 * bind then gets that binder through onServiceConnected on the main thread, as Android does. Binds
 * of components that are no Service of the program go to Robolectric's own handling.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceHost extends ShadowContextImpl {

    private static final Map<ComponentName, IBinder> sBinders = new HashMap<>();
    /** The application the bound services belong to: a new one (the next test's) starts them anew. */
    private static Application sApplication;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        ComponentName component = intent.getComponent();
        Class<? extends Service> serviceClass = serviceClass(component);
        if (serviceClass == null) {
            return super.bindService(intent, conn, flags);
        }
        if (sApplication != RuntimeEnvironment.getApplication()) {
            sApplication = RuntimeEnvironment.getApplication();
            sBinders.clear();
        }
        IBinder binder;
        if (sBinders.containsKey(component)) {
            binder = sBinders.get(component);
        } else {
            Service service = Robolectric.buildService(serviceClass, intent).create().get();
            binder = service.onBind(intent);
            sBinders.put(component, binder);
        }
        new Handler(Looper.getMainLooper()).post(() -> conn.onServiceConnected(component, binder));
        return true;
    }

    private static Class<? extends Service> serviceClass(ComponentName component) {
        if (component == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(component.getClassName());
            return Service.class.isAssignableFrom(cls) ? cls.asSubclass(Service.class) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
