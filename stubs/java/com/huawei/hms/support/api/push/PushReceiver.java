// Stand-in for the Huawei push service (com.huawei.hms, not served): the app's receiver of that service. The
// stand-in service (HMSAgent) sends it broadcasts that carry a token, a message or a notification event, and
// onReceive hands each to onToken, onPushMsg or onEvent.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    /** Kind of delivery in the broadcast's extras, and the values that travel with it. */
    public static final String EXTRA_KIND = "hms_push_kind";
    public static final String KIND_TOKEN = "token";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_EVENT = "event";
    public static final String EXTRA_TOKEN = "hms_push_token";
    public static final String EXTRA_MESSAGE = "hms_push_message";
    public static final String EXTRA_EVENT = "hms_push_event";
    public static final String EXTRA_BUNDLE = "hms_push_extras";

    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        Bundle extras = intent.getBundleExtra(EXTRA_BUNDLE);
        if (extras == null) {
            extras = new Bundle();
        }
        if (KIND_TOKEN.equals(kind)) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN), extras);
        } else if (KIND_MESSAGE.equals(kind)) {
            onPushMsg(context, intent.getByteArrayExtra(EXTRA_MESSAGE), extras);
        } else if (KIND_EVENT.equals(kind)) {
            String event = intent.getStringExtra(EXTRA_EVENT);
            if (event != null) {
                onEvent(context, Event.valueOf(event), extras);
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
