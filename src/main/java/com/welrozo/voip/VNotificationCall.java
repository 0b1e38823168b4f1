/*
 * Posts and removes the app's call notifications through the system NotificationManager, always
 * using the application context held in BaseApplication. A single shared instance reads the
 * current SIP line state to choose between showing the ongoing-call notification and cancelling
 * it. Both posting methods build through newBaseNotify, which on Android O and later first
 * registers a high-importance channel. Every notification is posted under the same tag with its
 * own integer id, so each cancel method and canelAll must pass that same tag and id pair to remove
 * it. A separate process check reports whether the app's own process currently has foreground
 * importance.
 */
package com.welrozo.voip;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brameto.base.BaseApplication;
import com.welrozo.voip.utils.SipPhoneOperater;
import com.welrozo.voip.utils.UCSVoIpUtils;
import com.welrozo.voip.utils.VBitmaphelper;

import java.util.List;

public class VNotificationCall {

	/**
	 * Notification ids, each used together with TAG; a cancel call matches only when both the tag
	 * and the id equal those used in notify.
	 */
	private static final int ID_MISS_PHONE = 11;
	private static final int ID_CALLOUT = 12;
	private static final int ID_INCOMING = 13;

	/**
	 * Channel id and name handed to newBaseNotify; on Android O and later the id ties each
	 * notification to its channel, and the name is the label the system settings show for it.
	 */
	private static final String INCOME_CHANNEL_ID = "income_001";
	private static final String INCOME_CHANNEL_NAME = "income_channel";

	private static final String CALLOUT_CHANNEL_ID = "callout_001";
	private static final String CALLOUT_CHANNEL_NAME = "callout_channel";

	/**
	 * Serves as the tag for every notify and cancel call in this class, not as a log tag.
	 */
	private static final String TAG = "NotificationCall";

	/**
	 * volatile makes the instance written inside the lock visible to threads that pass the
	 * unlocked first check in getInstance.
	 */
	private static  volatile  VNotificationCall instance = null;

	/**
	 * Public, so callers can still create separate instances; the class keeps no instance fields,
	 * so every instance behaves the same.
	 */
	public VNotificationCall() {
	}

	/**
	 * Double-checked locking: the outer check skips the class lock once the instance exists, and
	 * the inner check stops two threads that both saw null from each creating one.
	 */
	public static VNotificationCall getInstance() {
		if (instance == null){
			synchronized (VNotificationCall.class){
				if (instance == null){
					instance = new VNotificationCall();
				}
			}
		}
		return instance;
	}

	/**
	 * Can be called on every line-state change: notify with the same tag and id replaces the
	 * earlier notification instead of stacking a new one, and cancelling one that is not shown
	 * does nothing.
	 */
	public void toggleNotification() {
		if (SipPhoneOperater.getInstance().getSipLineState().isTalking() || SipPhoneOperater.getInstance().getSipLineState().isCallOut()) {
			showCallOutNotification();
		} else {
			cancelNotificationCall();
		}
	}

	/**
	 * 呼出或通话中时显示的Notification
	 */
	public void showCallOutNotification() {
		NotificationManager notificationManager = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		//提示内容
		boolean isVideoTalking = SipPhoneOperater.getInstance().getSipLineState().isVideo();

		// Picks the video or voice in-talking string from the line's video flag.
		CharSequence currentTimeFormatString = (isVideoTalking)?BaseApplication.mContext.getString(R.string.video_in_talking):BaseApplication.mContext.getString(R.string.voice_in_talking);

		//头像
		Bitmap largeBitmap =  BitmapFactory.decodeResource(BaseApplication.mContext.getResources(), R.mipmap.ic_launcher);
		largeBitmap = VBitmaphelper.getRoundedCornerBitmapbAastrict(largeBitmap, 0);

		//聊天intent
		Intent callingActIntentForNoti = UCSVoIpUtils.getCallingActIntentForNoti();
		Intent callInIntent = null;
		// A tap opens the video activity during a video call and the calling activity otherwise.
		if (isVideoTalking) {
			callInIntent = UCSVoIpUtils.getVideoActIntentForNoti();
		} else {
			callInIntent = callingActIntentForNoti;
		}
		// With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent whose Intent
		// matches this one (extras aside) is reused, and its extras are replaced by this intent's.
		PendingIntent callInPendingIntent = PendingIntent.getActivity(BaseApplication.mContext, 0, callInIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = newBaseNotify(BaseApplication.mContext, notificationManager,
				R.mipmap.ic_launcher, BaseApplication.mContext.getString(R.string.app_name),
				largeBitmap, callInPendingIntent, BaseApplication.mContext.getString(R.string.app_name),
				currentTimeFormatString.toString(), CALLOUT_CHANNEL_ID, CALLOUT_CHANNEL_NAME);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			builder.setPriority(NotificationManager.IMPORTANCE_HIGH);
		} else {
			builder.setPriority(Notification.PRIORITY_HIGH);
		}
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_ONGOING_EVENT;//是否设置为正在运行中(如果是，点击状态栏的消息，消息并不会清除)。
		// FLAG_NO_CLEAR keeps clear-all from removing the notification, so it stays until
		// cancelNotificationCall or canelAll cancels ID_CALLOUT under TAG.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notificationManager.notify(TAG, ID_CALLOUT, notification);
	}

	/**
	 * Builds the shared notification; callers must still build and post it. On O and later the
	 * channel is created first; creating an existing channel id again does not reset settings the
	 * user changed, so repeated calls are harmless. The builder is bound to that channel id.
	 */
	private static NotificationCompat.Builder newBaseNotify(Context context, NotificationManager notificationManager,
													  int smallIcon, String tickerText, Bitmap largeIconBitmap,
													  PendingIntent pendingIntent, String contextTitle,
													  String contentText, String channelId, String channelName) {
		NotificationCompat.Builder builder;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
			//创建渠道
			notificationManager.createNotificationChannel(channel);

			builder = new NotificationCompat.Builder(context, channelId)
					.setChannelId(channelId)
					.setContentTitle(contextTitle)               // required
					.setWhen(System.currentTimeMillis())
					.setContentText(contentText)
					.setSmallIcon(smallIcon)                        // required
					.setContentIntent(pendingIntent)
					.setLargeIcon(largeIconBitmap)
					.setPriority(NotificationManager.IMPORTANCE_HIGH)
					.setTicker(tickerText);
		}else {
			// The builder without a channel id is only taken below O, where channels do not exist.
			builder = new NotificationCompat.Builder(context)
                    .setContentTitle(contextTitle)               // required
                    .setWhen(System.currentTimeMillis())
                    .setContentText(contentText)
                    .setSmallIcon(smallIcon)                        // required
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(largeIconBitmap)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setTicker(tickerText);
		}
		return builder;
	}

	/**
	 * 用户在后台的时候，有来电的时候的显示的Notification
	 */
	public void showNotificationIncoming(boolean isVideo) {
		// Built the same way as the call-out notification but with the incoming-call activity
		// intent, the income channel and ID_INCOMING. Both can therefore be visible at once, and
		// each is cancelled separately.
		NotificationManager notificationManager = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		//提示内容
		CharSequence currentTimeFormatString = (isVideo)?BaseApplication.mContext.getString(R.string.video_in_talking):BaseApplication.mContext.getString(R.string.voice_in_talking);
		//头像
		Bitmap largeBitmap =  BitmapFactory.decodeResource(BaseApplication.mContext.getResources(), R.mipmap.ic_launcher);
		largeBitmap = VBitmaphelper.getRoundedCornerBitmapbAastrict(largeBitmap, 0);

		//通话的intent
		Intent callInIntent = UCSVoIpUtils.getIncomingActIntentForNoti();
		//展现点击事件
		PendingIntent callInPendingIntent = PendingIntent.getActivity(BaseApplication.mContext, 0, callInIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = newBaseNotify(BaseApplication.mContext, notificationManager,
				R.mipmap.ic_launcher, BaseApplication.mContext.getString(R.string.app_name),
				largeBitmap, callInPendingIntent, BaseApplication.mContext.getString(R.string.app_name),
				currentTimeFormatString.toString(), INCOME_CHANNEL_ID, INCOME_CHANNEL_NAME);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			builder.setPriority(NotificationManager.IMPORTANCE_HIGH);
		} else {
			builder.setPriority(Notification.PRIORITY_HIGH);
		}
		Notification notification = builder.build();
		notification.flags |= Notification.FLAG_ONGOING_EVENT;//是否设置为正在运行中(如果是，点击状态栏的消息，消息并不会清除)。
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;

		// Because of ID_INCOMING, cancelNotificationIncoming removes this one without touching the
		// call-out notification.
		notificationManager.notify(TAG, ID_INCOMING, notification);
	}

	/**
	 * 未接电话的通知，目前只准备头像，不发出通知
	 * @param contentText 内容文字
	 */
	public void showNotificationMissPhone(CharSequence contentText) {
		NotificationManager notificationManager = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Bitmap largeBitmap =  BitmapFactory.decodeResource(BaseApplication.mContext.getResources(), R.mipmap.ic_launcher);
		largeBitmap = VBitmaphelper.getRoundedCornerBitmapbAastrict(largeBitmap, 0);
	}

	/**
	 * Removes only the call-out/in-talking notification posted with ID_CALLOUT.
	 */
	public void cancelNotificationCall() {
		NotificationManager notificationManager = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(TAG, ID_CALLOUT);
	}

	public void cancelNotificationIncoming() {
		NotificationManager notificationManager = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(TAG, ID_INCOMING);
	}

	public void cancelNotificationMiss() {
		NotificationManager notificationManager = (NotificationManager) BaseApplication.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(TAG, ID_MISS_PHONE);
	}

	/**
	 * Returns true only when some running process whose name equals the package name has
	 * IMPORTANCE_FOREGROUND. It returns false when the process list or package name is null or no
	 * process matches; for example, a process named with a ":remote" suffix, or one at visible
	 * importance, does not count.
	 */
	public boolean isAppOnBackground() {
		ActivityManager am = (ActivityManager) BaseApplication.mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		String packageName = BaseApplication.mContext.getPackageName();
		if (infos == null || packageName == null) {
			return false;
		}

		for(ActivityManager.RunningAppProcessInfo runningAppProcessInfo : infos) {
			if (runningAppProcessInfo.processName.equals(packageName) &&
					runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Static, so it works without the shared instance; a null context falls back to the
	 * application context before all three ids are cancelled under TAG.
	 */
	public static void canelAll(Context context) {
		if (context == null) {
			context = BaseApplication.mContext;
		}
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(TAG, ID_CALLOUT);
		notificationManager.cancel(TAG, ID_MISS_PHONE);
		notificationManager.cancel(TAG, ID_INCOMING);
	}

}
