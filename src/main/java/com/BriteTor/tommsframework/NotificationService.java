/*
 * A started service that posts one notification under a fixed id. Without a "msg" extra it posts
 * an ongoing notification that opens MeetingActivity; with one, it posts a dismissible
 * notification titled with that text. Both show the current session name. The notification is
 * cancelled when the service is destroyed or its task is removed.
 */
package com.BriteTor.tommsframework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class NotificationService extends Service {

	private NotificationManager notificationManager;
	/**
	 * A fixed id, so a new notification replaces the old one and a single cancel clears either
	 * kind.
	 */
	private int notificationId = 124;
	
	@Override
	public IBinder onBind(Intent paramIntent) {
		// Returning null means clients cannot bind; the service is used only through start
		// requests.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		DebugLog.info("Ta.NotificationService", " onCreate()");
		
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle bundle = intent.getExtras();
		// A missing bundle or a missing "msg" both lead to the ongoing notification.
		if (bundle == null || bundle.get("msg") == null) {
			showOngoingNotification();
		}
		else {
	        // The extra must be a String; any other type fails this cast.
	        String text = (String) bundle.get("msg"); 
	        showNotification(text);
		}

		// START_NOT_STICKY: if the process is killed, the service is not restarted with a null
		// intent.
		return START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.info("Ta.NotificationService", " onDestroy()");
		
		notificationManager.cancel(notificationId);
	}
	
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		DebugLog.info("Ta.NotificationService", " onTaskRemoved()");
		
		notificationManager.cancel(notificationId);
	}
	
	private void showOngoingNotification() {
		Intent intent = new Intent(this, MeetingActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The title's string id is looked up at run time by ResourceResolver from a key and the
		// configured user name.
		int idWaitingForConnection = ResourceResolver.getInstance().findResourceId("ids_app_0415", AppManager.getInstance().getConfig().getUserName());
		// Marked ongoing, so the user cannot swipe it away; it is removed by a tap, which also
		// opens MeetingActivity through request code 1, or by cancel in onDestroy or
		// onTaskRemoved.
		Notification notification = new Notification.Builder(this)
		        .setSmallIcon(R.drawable.background_notification)
		        .setContentTitle(getString(idWaitingForConnection))
		        .setContentText(AppManager.getInstance().sessionInfo.sessionName)
		        .setWhen(System.currentTimeMillis())
		        .setContentIntent(contentIntent)
		        .setOngoing(true)
		        .setAutoCancel(true)
		        .build();
		
		this.notificationManager.notify(notificationId, notification);
	}

	private void showNotification(String text) {
		// Not ongoing and has no content intent, so the user can swipe it away; a later call
		// replaces it.
		Notification notification = new Notification.Builder(this)
		        .setSmallIcon(R.drawable.background_notification)
		        .setContentTitle(text)
		        .setContentText(AppManager.getInstance().sessionInfo.sessionName)
		        .setWhen(System.currentTimeMillis())
		        .setOngoing(false)
		        .setAutoCancel(true)
		        .build();
		
		this.notificationManager.notify(notificationId, notification);
	}

}
