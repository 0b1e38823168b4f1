/*
 * Checks device connectivity and broadcasts the result. Both methods decide whether some network
 * is connected, post a NetWorkStateChangeEvent with that flag through SDEventManager, and call
 * UCSAccount.disconnectLong when none is. onReceive also sets UCSChat's socket status to
 * LOGIN_SUCCESS or LOGIN_DISCONNECT, while judgeNetWork leaves that status alone. On API 21 and
 * above every network from getAllNetworks is scanned; below that only the Wi-Fi and mobile entries
 * are checked.
 */
package com.welrozo.im.module.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.brameto.base.eventbus.SDEventManager;
import com.welrozo.account.UCSAccount;
import com.welrozo.im.UCSChat;

/**
 * @Description: 网络状态工具类
 */
public class NetWorkUtil {

    /**
     * The result depends only on the current state, so one connected network of any kind is enough
     * to report connected.
     */
    public static void onReceive(Context context) {
        //拿多网卡的数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getAllNetworks needs API 21, which is why the method splits on version; an empty
            // array leaves isConnected false.
            final Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo = null;
            boolean isConnected = false;
            for (int i = 0; i < networks.length; i++) {
                // getNetworkInfo may return null for a network that has gone away, so such entries
                // are skipped instead of dereferenced.
                networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo != null && networkInfo.isConnected()) {
                    isConnected = true;
                    // Stops at the first connected network; for example, disconnected Wi-Fi plus
                    // connected cellular still yields true.
                    break;
                }
            }
            SDEventManager.post(new NetWorkStateChangeEvent(isConnected));
            if (isConnected) {
                UCSChat.updateSocketStatus(LoginStatusType.LOGIN_SUCCESS);
            } else {
                // The long connection is dropped before the status is set to LOGIN_DISCONNECT.
                UCSAccount.disconnectLong();
                UCSChat.updateSocketStatus(LoginStatusType.LOGIN_DISCONNECT);
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // This older lookup works per type, so only Wi-Fi and mobile are seen here; other
            // network types report disconnected.
            NetworkInfo wifi = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifi != null && wifi.isConnected())
                    || (mobile != null && mobile.isConnected())) {
                // 网络正常
                SDEventManager.post(new NetWorkStateChangeEvent(true));
                UCSChat.updateSocketStatus(LoginStatusType.LOGIN_SUCCESS);
            } else {
                UCSAccount.disconnectLong();
                // 网络断掉
                SDEventManager.post(new NetWorkStateChangeEvent(false));
                UCSChat.updateSocketStatus(LoginStatusType.LOGIN_DISCONNECT);
            }
        }
    }

    /**
     * 网络状态判断
     */
    public static void judgeNetWork(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo = null;
            boolean isConnected = false;
            for (int i = 0; i < networks.length; i++) {
                networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo != null && networkInfo.isConnected()) {
                    isConnected = true;
                    break;
                }
            }
            SDEventManager.post(new NetWorkStateChangeEvent(isConnected));
            // Unlike onReceive, a connected result changes no socket status here; only the event
            // is posted.
            if (!isConnected) {
                UCSAccount.disconnectLong();
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected())) {
                SDEventManager.post(new NetWorkStateChangeEvent(true));
            } else {
                // In this branch the disconnect comes before the event post, whereas the API 21
                // branch posts first.
                UCSAccount.disconnectLong();
                SDEventManager.post(new NetWorkStateChangeEvent(false));
            }
        }
    }
}
