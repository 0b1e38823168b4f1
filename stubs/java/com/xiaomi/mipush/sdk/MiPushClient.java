// Stand-in for the Xiaomi push client and service (com.xiaomi.mipush, not served): no Xiaomi service runs here.
// Registering gives this install's regid (kept in shared preferences); each command (register, set-alias,
// unset-alias, accept-time) is answered as the service would, by a broadcast of its result to the app's
// PushMessageReceiver subclasses. deliverMessage is the stand-in's entry for a message from the push server;
// it reaches those receivers unless push is paused.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public abstract class MiPushClient {

    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_REG_ID = "regid";
    private static final String KEY_PAUSED = "paused";

    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger.log("registerPush: no app id or key");
            sendCommand(context, "register", null, 1L, "app id or key missing");
            return;
        }
        String regId = prefs(context).getString(KEY_REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_REG_ID, regId).apply();
        }
        Logger.log("registerPush: regid " + regId);
        sendCommand(context, "register", new String[]{regId}, 0L, null);
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().remove(KEY_REG_ID).apply();
        Logger.log("unregisterPush");
    }

    public static void setAlias(Context context, String alias, String category) {
        sendCommand(context, "set-alias", new String[]{alias}, 0L, null);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        sendCommand(context, "unset-alias", new String[]{alias}, 0L, null);
    }

    public static void resumePush(Context context, String category) {
        setAcceptTime(context, 0, 0, 23, 59, category);
    }

    /** Pausing is accepting messages between 00:00 and 00:00, that is never. */
    public static void pausePush(Context context, String category) {
        setAcceptTime(context, 0, 0, 0, 0, category);
    }

    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        boolean paused = startHour == endHour && startMin == endMin;
        prefs(context).edit().putBoolean(KEY_PAUSED, paused).apply();
        String start = String.format(Locale.US, "%02d:%02d", startHour, startMin);
        String end = String.format(Locale.US, "%02d:%02d", endHour, endMin);
        sendCommand(context, "accept-time", new String[]{start, end}, 0L, null);
    }

    /** The stand-in posts no notifications of its own, so there are none to clear. */
    public static void clearNotification(Context context) {
        Logger.log("clearNotification");
    }

    /**
     * The stand-in's entry for a message from the push server; kind is one of PushMessageReceiver's
     * KIND_PASS_THROUGH, KIND_NOTIFICATION_ARRIVED or KIND_NOTIFICATION_CLICKED.
     */
    public static void deliverMessage(Context context, MiPushMessage message, String kind) {
        if (prefs(context).getBoolean(KEY_PAUSED, false)) {
            Logger.log("message dropped: push paused");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(PushMessageReceiver.EXTRA_KIND, kind);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        sendToReceivers(context, intent);
    }

    private static void sendCommand(Context context, String command, String[] args, long resultCode, String reason) {
        Intent intent = new Intent();
        intent.putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_COMMAND);
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND,
                new MiPushCommandMessage(command, args == null ? null : Arrays.asList(args), resultCode, reason));
        sendToReceivers(context, intent);
    }

    private static void sendToReceivers(Context context, Intent intent) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> cls;
                try {
                    cls = Class.forName(receiver.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (PushMessageReceiver.class.isAssignableFrom(cls)) {
                    context.sendBroadcast(new Intent(intent).setClassName(context, receiver.name));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log("own package not found: " + e);
        }
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
