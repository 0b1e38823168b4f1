package com.welbevia.push.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

/**
 * 让服务以前台服务运行, 不被系统回收
 */
public class ServiceHelper2 {

	private static final int NOTIFICATION_ID = 0x5e11;
	private static final String CHANNEL_ID = "welbevia_push_work";

	private ServiceHelper2() {
	}

	public static void ensureRunning(Service service) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
				manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
						NotificationManager.IMPORTANCE_MIN));
			}
			builder = new Notification.Builder(service, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(service);
		}
		builder.setSmallIcon(service.getApplicationInfo().icon != 0 ? service.getApplicationInfo().icon
				: android.R.drawable.stat_notify_sync);
		builder.setOngoing(true);
		service.startForeground(NOTIFICATION_ID, builder.build());
	}
}
