/*
 * Dispatches incoming broadcasts by intent action. A close-floating-view broadcast becomes a
 * sticky EventBus event. Connectivity changes go to NetWorkUtil. Headset plug and unplug are
 * logged. A weibo-creation broadcast that carries a link is reported as a share event. SNS capture
 * broadcasts become a capture event. Intents with an empty action, or one matching no branch, are
 * ignored.
 */
package com.welrozo.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.quareto.sociax.SNSClient;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.newteleconference.event.DialogEvent.DestroyFloatViewEvent;
import com.welrozo.im.module.session.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;

public class GlobalNotifyBroadcastReceiver extends BroadcastReceiver {

    /**
     * Creation time of this receiver instance, used to drop connectivity broadcasts that arrive
     * within the first second after it is created.
     */
    private long initTime = System.currentTimeMillis();
    public static final String ACTION_MSG_NOTIFICATION = "com.welrozo.im.notification.NotificationBroadcastReceiver";
    public static final String ACTION_FLOW_CLOSE_NOTIFICATION = "com.brameto.conference.closefloatview";//关闭悬浮窗

    public static final String ACTION_HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
    public static final String AUDIO_STATE = "state";

    public static final int SNS_CAPTURE_EVENT = 100010;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SDTextUtil.isEmpty(action))
            return;
        if (ACTION_FLOW_CLOSE_NOTIFICATION.equals(action)) {
            // Posted sticky so that a subscriber registering after this broadcast still receives
            // the destroy request.
            EventBus.getDefault().postSticky(new DestroyFloatViewEvent());
        }else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // Elapsed time is measured from creation: a change delivered 800 ms after creation is
            // dropped, while one at 1500 ms reaches NetWorkUtil.
            if (System.currentTimeMillis() - initTime > 1000)
                NetWorkUtil.onReceive(context);
        } else if (ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra(AUDIO_STATE)) {
            // A state of 1 means plugged in. The hasExtra check above excludes intents without the
            // extra, and a state of 0 passes through without logging.
            if (intent.getIntExtra(AUDIO_STATE, 0) == 1) {
                UCSLogUtils.d("插入设备");
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            UCSLogUtils.d("拔出设备");
        } else if ("create_new_weibo".equals(action)) {
            String content = intent.getStringExtra("get_share_link_url");
            // The share is only reported when a link is present. The uid is narrowed to int before
            // being passed.
            if (!SDTextUtil.isEmpty(content))
                UCSChat.gatherShareEvent(null, UCSChatApplication.mContext.getString(R.string.custom_client_sid), content, 3, 1, (int) UCSChat.getUid(), null);
        } else if (SNSClient.getSNSBroadcastEventAction(context).equals(action)) {
            handleSNSEventAction(intent);
        }
    }

    private void handleSNSEventAction(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing code defaults to 0, which matches no case, so the broadcast is ignored. A
        // missing content extra yields a null URL.
        int code = bundle.containsKey("SNS_BROADCAST_EVENT_CODE") ? bundle.getInt("SNS_BROADCAST_EVENT_CODE") : 0;
        String sid = bundle.containsKey("SNS_BROADCAST_EVENT_CONTENT") ? bundle.getString("SNS_BROADCAST_EVENT_CONTENT") : null;
        switch (code) {
            case SNS_CAPTURE_EVENT:
                captureAppear(sid);
                break;
            default:
                break;
        }
    }

    private void captureAppear(String url) {
        UCSChat.appearCaptureEvent(1, url);
    }
}
