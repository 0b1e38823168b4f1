package com.welrozo.im.sdk;

import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The host's part of binding a service, which Robolectric does not do by itself: the first bind of
 * one of the program's services creates it and calls its onBind with the binding intent; every
 * bind then gets that binder through onServiceConnected on the main thread, as Android does. Binds
 * of components that are no Service of the program go to Robolectric's own handling.
 * Starts of the program's services that the manifest puts in a process of their own, which
 * Robolectric only records, run on the main thread after the call: the first starts that process (a
 * new application object created under its name; the one JVM then takes the main name back), the
 * service is created once and each start reaches its onStartCommand (an IntentService's work runs
 * at once).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceHost extends ShadowContextImpl {

    private static final Map<ComponentName, IBinder> sBinders = new HashMap<>();
    /** The application the bound services belong to: a new one (the next test's) starts them anew. */
    private static Application sApplication;
    /** The other processes started, and the services started in them. */
    private static final Set<String> sProcesses = new HashSet<>();
    private static final Map<ComponentName, Service> sStarted = new HashMap<>();
    private static int sStartId;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        ComponentName component = intent.getComponent();
        Class<? extends Service> serviceClass = serviceClass(component);
        if (serviceClass == null) {
            return super.bindService(intent, conn, flags);
        }
        newApplication();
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

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ComponentName started = super.startService(intent);
        Class<? extends Service> serviceClass = serviceClass(intent.getComponent());
        String process = serviceClass == null ? null : process(intent.getComponent());
        if (process != null && !process.equals(Application.getProcessName())) {
            new Handler(Looper.getMainLooper()).post(() -> run(process, serviceClass, intent));
        }
        return started;
    }

    private static void run(String process, Class<? extends Service> serviceClass, Intent intent) {
        newApplication();
        if (sProcesses.add(process)) {
            startProcess(process);
        }
        if (IntentService.class.isAssignableFrom(serviceClass)) {
            Robolectric.buildIntentService(serviceClass.asSubclass(IntentService.class), intent).handleIntent();
            return;
        }
        Service service = sStarted.get(intent.getComponent());
        if (service == null) {
            service = Robolectric.buildService(serviceClass, intent).get();
            service.onCreate();
            sStarted.put(intent.getComponent(), service);
        }
        service.onStartCommand(intent, 0, ++sStartId);
    }

    /** What Android does for a new process: the manifest's application class, attached and created under its name. */
    private static void startProcess(String process) {
        Application main = RuntimeEnvironment.getApplication();
        String mainProcess = Application.getProcessName();
        Application app = ReflectionHelpers.callConstructor(main.getClass());
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, main.getBaseContext()));
        ShadowApplication.setProcessName(process);
        try {
            app.onCreate();
        } finally {
            ShadowApplication.setProcessName(mainProcess);
        }
    }

    private static String process(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(component, 0).processName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A new application (the next test's) starts the services and processes anew. */
    private static void newApplication() {
        if (sApplication != RuntimeEnvironment.getApplication()) {
            sApplication = RuntimeEnvironment.getApplication();
            sBinders.clear();
            sProcesses.clear();
            sStarted.clear();
        }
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
