/*
 * Handles the app's exit broadcast. sendThisBroadcast sends the exit action, limited to this
 * package. onReceive then logs out through Quareto, stops its service and clears all activities,
 * in that order.
 */
package com.quareto.sociax.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quareto.sociax.t4.android.Quareto;

import org.jetbrains.annotations.NotNull;

/**
 * 主程序退出登陆，发送广播，
 * 清空当前用户数据
 */

public class LoginOutReceiver extends BroadcastReceiver {
    private static final String ACTION = "com.quareto.exit";
    @Override
    public void onReceive(Context context, Intent intent) {
        Quareto.getInstance().loginOut();
        // A failure while stopping the service is only printed, so clearAllActivity still runs
        // afterwards.
        try {
            Quareto.getInstance().stopService(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Quareto.clearAllActivity();
    }

    /**
     * 发送广播
     */
    public static void sendThisBroadcast(@NotNull Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
