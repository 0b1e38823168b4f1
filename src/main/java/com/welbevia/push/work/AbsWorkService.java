package com.welbevia.push.work;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 常驻的工作服务: 启动时若需要工作且没在工作就开始工作; 被销毁时通知子类。
 */
public abstract class AbsWorkService extends Service {

	/**
	 * 是否需要运行工作
	 */
	public abstract Boolean needStartWorkService();

	public abstract void startWork();

	public abstract void stopWork();

	/**
	 * 工作是否正在运行
	 */
	public abstract Boolean isWorkRunning();

	public abstract IBinder onBindService(Intent intent, Void alwaysNull);

	public abstract void onServiceKilled();

	@Override
	public void onCreate() {
		super.onCreate();
		// 服务所在进程重启时DaemonEnv可能还没有初始化
		if (DaemonEnv.app == null) {
			DaemonEnv.app = getApplicationContext();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Boolean need = needStartWorkService();
		if (need != null && need) {
			Boolean running = isWorkRunning();
			if (running == null || !running) {
				startWork();
			}
		} else {
			stopWork();
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return onBindService(intent, null);
	}

	@Override
	public void onDestroy() {
		onServiceKilled();
		super.onDestroy();
	}
}
