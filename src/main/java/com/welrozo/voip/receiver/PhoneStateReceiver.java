/*
 * Turns system telephony broadcasts into EventBus events. An outgoing-call broadcast posts
 * SystemPhoneConnectEvent at once. Any other action registers the call-state listener, which then
 * posts SystemPhoneConnectEvent on off-hook and SystemCallIncomeEvent with the number on ringing.
 */
package com.welrozo.voip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.welrozo.voip.event.SystemCallIncomeEvent;
import com.welrozo.voip.event.SystemPhoneConnectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述:检测系统电话的呼叫操作
 */

public class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * One listener per receiver object. The idle state posts nothing, so subscribers are not told
     * when a system call ends.
     */
    private PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    //电话接起
                    EventBus.getDefault().post(new SystemPhoneConnectEvent());
                    break;
                }
                case TelephonyManager.CALL_STATE_IDLE: {
                    //电话挂断
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    //来电话了
                    EventBus.getDefault().post(new SystemCallIncomeEvent(incomingNumber));
                    break;
                }
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action is ignored, which also keeps the equals call below from
        // running on null.
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            EventBus.getDefault().post(new SystemPhoneConnectEvent());
        } else {
            // After this registration, later call-state changes arrive through onCallStateChanged
            // rather than through this receiver.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
