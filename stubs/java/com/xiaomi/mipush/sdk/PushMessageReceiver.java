// Stand-in for the Xiaomi push service (com.xiaomi.mipush, not served): the app's receiver of that service.
// The stand-in client (MiPushClient) sends it broadcasts carrying a message or a command result, and onReceive
// hands each to the matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String EXTRA_KIND = "mipush_kind";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final String EXTRA_COMMAND = "mipush_command";
    static final String KIND_COMMAND = "command";

    /** How a message reached the device: passed through to the app, shown as notification, or tapped. */
    public static final String KIND_PASS_THROUGH = "pass_through";
    public static final String KIND_NOTIFICATION_ARRIVED = "arrived";
    public static final String KIND_NOTIFICATION_CLICKED = "clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_COMMAND.equals(kind)) {
            MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
            if (command == null) {
                return;
            }
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
            return;
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message == null) {
            return;
        }
        if (KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, message);
        } else if (KIND_NOTIFICATION_ARRIVED.equals(kind)) {
            onNotificationMessageArrived(context, message);
        } else if (KIND_NOTIFICATION_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
