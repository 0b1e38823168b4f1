/*
 * Receives callbacks from the HMS push SDK and hands them to the PushClient singleton. A new token
 * is kept in the static field and passed to hwTokenRceceived. Every payload message starts the
 * listener's service. Opening a notification or tapping its button clears notifications and opens
 * the splash activity through jumpActivity.
 */
package cn.calnotra.activitys.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

public class HuaweiRecevicer extends PushReceiver {
	
	public static final String ACTION_UPDATEUI = "action.updateUI";
	public static final String TAG = "HuaweiPushRevicer";
	public  static String token;

	@Override
	public void onToken(Context context, String token, Bundle extras) {
		String belongId = extras.getString("belongId");
		// The token is kept here statically as well as in PushClient, which stores its own copy
		// and notifies the listener.
		HuaweiRecevicer.token = token;
		
		PushClient.getInstance().hwTokenRceceived(token);
	}

	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		try {
			// CP可以自己解析消息内容，然后做相应的处理 
			String content = new String(msg, "UTF-8");
			
			// The content is only logged; any message, whatever its content, triggers
			// startAotImService.
			Log.i("cxq_push", content);
			
			PushClient.getInstance().startAotImService(context);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onEvent(Context context, Event event, Bundle extras) {
		if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
			int notifyId = extras.getInt("pushNotifyId", 0);
			// A missing id reads as the default 0 and skips the cancel; a nonzero id cancels every
			// notification of the app, not just that one.
			if (0 != notifyId) {
				NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.cancelAll();
			}
			PushClient.jumpActivity(context);
		}
		String pushMsg = extras.getString("pushMsg");

		// The SDK's own handling runs last, after the app has cleared notifications and started
		// its activity.
		super.onEvent(context, event, extras);
	}
	
}
