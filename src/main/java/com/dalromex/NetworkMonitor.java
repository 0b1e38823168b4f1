package com.dalromex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

/**
 * Watches the network and tells the native SIP layer the phone's current local address, so
 * registration and calls follow a switch between Wi-Fi and mobile data.
 */
public class NetworkMonitor extends BroadcastReceiver {
    static final String TAG = Phone.TAG;

    public static final NetworkMonitor instance = new NetworkMonitor();

    /** The application context the receiver is registered with, null while not registered. */
    private Context mRegisteredContext = null;
    private boolean mIpv6 = false;
    private String mIp = null;

    private NetworkMonitor() {
    }

    /**
     * Starts watching; ipv6 picks the address family handed to the SIP layer.
     */
    public void register(Context context, boolean ipv6) {
        mIpv6 = ipv6;
        Context appContext = context.getApplicationContext();
        if (mRegisteredContext != appContext) {
            appContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegisteredContext = appContext;
        }
        update();
    }

    public void unregister(Context context) {
        if (mRegisteredContext != null && mRegisteredContext == context.getApplicationContext()) {
            mRegisteredContext.unregisterReceiver(this);
            mRegisteredContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        update();
    }

    private void update() {
        String ip = LocalAddress.get_ip(0, !mIpv6);
        if (ip == null && mIpv6) {
            ip = LocalAddress.get_ip(0, true);
        }
        if (ip != null && !ip.equals(mIp)) {
            mIp = ip;
            Log.i(TAG, "local address " + ip);
            SIP.setIP(ip);
        }
    }
}
