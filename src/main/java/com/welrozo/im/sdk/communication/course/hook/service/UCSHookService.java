/*
 * Bound service that, when bound, hands the bind Intent to a new UCSHookServiceBusiness to connect
 * to IMRemoteService, and returns a Messenger binder to the client.
 */
package com.welrozo.im.sdk.communication.course.hook.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.support.annotation.Nullable;

/**
 * Hook进程
 */
public class UCSHookService extends Service {

    private Messenger mMessenger;

    public UCSHookService() {
        // The no-argument Handler uses the looper of the constructing thread, which for a service
        // is the main thread; messages sent through the Messenger are delivered there.
        mMessenger = new Messenger(new Handler());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Android normally calls onBind once per distinct Intent and reuses the returned binder,
        // so later clients with the same Intent do not start another IM binding.
        new UCSHookServiceBusiness(this).init(intent);
        return mMessenger.getBinder();
    }
}
