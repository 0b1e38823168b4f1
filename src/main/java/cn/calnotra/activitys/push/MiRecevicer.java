/*
 * Receives MiPush SDK callbacks and forwards them to PushClient. Pass-through messages and arrived
 * notifications start the listener's service. A clicked notification clears MiPush notifications
 * and opens the splash activity. Command results update this receiver's own fields. A successful
 * register passes the regid to PushClient.miRegidReceived, which the subscribe paths in PushClient
 * need before they can reach the listener. A successful set-alias also resumes MiPush through
 * PushServer.
 */
package cn.calnotra.activitys.push;

import android.content.Context;
import android.text.TextUtils;

import com.brameto.hwpush.R;
import com.brameto.push.PushServer;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiRecevicer extends PushMessageReceiver {
    /**
     * These fields are per-instance copies of the last message and command arguments; only the
     * regid is passed on to PushClient.
     */
    private String mRegId;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private String mCommand;
    private String mReason;
    private long mResultCode = -1;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only the first non-empty of topic, alias and user account is recorded; a message
        // carrying both a topic and an alias updates mTopic alone.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // Every pass-through message starts the listener's service, whatever its content.
        PushClient.getInstance().startAotImService(context);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

        // All MiPush notifications are cleared before the app opens, so tapping one also removes
        // the rest.
        MiPushClient.clearNotification(context);
        PushClient.jumpActivity(context);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // Arrived notifications start the service the same way that pass-through messages do.
        PushClient.getInstance().startAotImService(context);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The argument list may be null or short, and any missing position becomes null; a
        // one-element list gives cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
        	 
            // A result code of 0 means success, and the first argument then holds the regid.
            if (message.getResultCode() == 0L) {
            	mRegId = cmdArg1;
            	// onReceiveRegisterResult forwards the same regid, so PushClient can receive it
            	// twice; each call overwrites miPushId and notifies the listener again.
            	PushClient.getInstance().miRegidReceived(mRegId);
                context.getString(R.string.register_success);
            } else {
            	context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
            	mAlias = cmdArg1;
            	// After the alias is set, MiPush is resumed here as well as in
            	// PushClient.subscribeMPSXM.
            	PushServer.resumeMiPush(context, null);
            	context.getString(R.string.set_alias_success, mAlias);
            } else {
            	context.getString(R.string.set_alias_fail,message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
            	context.getString(R.string.unset_alias_success, cmdArg1);
            	// The alias is cleared only when the unset succeeded, so on failure mAlias keeps
            	// the old value.
            	mAlias = null;
            } else {
            	context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
            } else {
            	context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
            } else {
            	context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            	mTopic = cmdArg1;
            	context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
            	context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            	// On success mTopic is set to the topic just unsubscribed instead of being
            	// cleared.
            	mTopic = cmdArg1;
            	context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
            	context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
            	// The first two arguments are the start and end of the accepted time window.
            	mStartTime = cmdArg1;
            	mEndTime = cmdArg2;
            	context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
            	context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
        	message.getReason();
        }
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // This repeats the register branch of onCommandResult, so either callback is enough to
        // deliver the regid.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
            	mRegId = cmdArg1;
            	PushClient.getInstance().miRegidReceived(mRegId);
            }
        }
    }
}
