/*
 * Stand-in for the mini-app runtime's entry (io.dcloud, not served by any registry; the runtime is a
 * host program). It starts the core for the embedding activity, tells the program's core listener when
 * the core is ready, and hands the activity's events to the mini-apps running in it.
 */
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;
import io.dcloud.feature.internal.sdk.WebApp;

public class EntryProxy {

    private static EntryProxy sInstance;

    private final ICore.ICoreStatusListener mListener;
    private final ICore mCore = new ICore() {
    };

    private EntryProxy(ICore.ICoreStatusListener listener) {
        mListener = listener;
    }

    public static EntryProxy getInstnace() {
        return sInstance;
    }

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        sInstance = new EntryProxy(listener);
        SDK.setContext(activity);
        return sInstance;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState, SDK.IntegratedMode mode, IOnCreateSplashView splashView) {
        SDK.setContext(activity);
        if (mListener != null) {
            mListener.onCoreReady(mCore);
            mListener.onCoreInitEnd(mCore);
        }
    }

    public boolean onActivityExecute(Activity activity, ISysEventListener.SysEventType type, Object args) {
        boolean handled = false;
        for (WebApp app : WebApp.appsOf(activity)) {
            handled |= app.onSysEvent(type, args);
        }
        return handled;
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, int orientation) {
    }

    /** The activity is gone: its apps end and the core stops. */
    public void onStop(Activity activity) {
        for (WebApp app : WebApp.appsOf(activity)) {
            app.release();
        }
        if (mListener != null) {
            mListener.onCoreStop();
        }
    }
}
