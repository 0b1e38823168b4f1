package com.welbevia.push.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocationListener;
import com.evernote.android.job.JobManager;
import com.welbevia.push.UploadLocateService;
import com.welbevia.push.bean.UpdateLocationRequest;
import com.welbevia.push.util.PrefStore;

/**
 * 位置上报模块的全局环境: 应用Context、启动的activity、服务实例以及启动服务的方法
 */
public class DaemonEnv {

	private static final String TAG = "sj_keep_DaemonEnv";
	public static final String KEY_USER_NUMBER = "userNumber";
	public static final String KEY_USER_TOKEN = "userToken";

	public static Context app;
	public static Activity activity;
	/**
	 * 外部设置的定位监听, 每次定位结果都会转给它
	 */
	public static AMapLocationListener AMAP_LISTENER;
	private static UploadLocateService uploadLocateService;

	private DaemonEnv() {
	}

	/**
	 * 初始化: 保存Context, 注册并安排定时任务
	 */
	public static void init(Activity act) {
		activity = act;
		app = act.getApplicationContext();
		JobManager.create(app).addJobCreator(new LocationJobCreator());
		DemoSyncJob.schedule();
	}

	public static void setUploadLocateService(UploadLocateService service) {
		uploadLocateService = service;
	}

	public static UploadLocateService getUploadLocateService() {
		return uploadLocateService;
	}

	/**
	 * 保存上报时使用的用户号和token
	 */
	public static void storeUserNumberAndTokenIntoPreference(String userNumber, String token) {
		PrefStore.getInstance().putString(KEY_USER_NUMBER, userNumber);
		PrefStore.getInstance().putString(KEY_USER_TOKEN, token);
	}

	/**
	 * 启动服务, 以"data"传入保存的用户号和token; 系统不允许启动时只记录日志
	 */
	public static void startServiceSafelyWithData(Context context, Class<? extends android.app.Service> serviceClass) {
		if (context == null) {
			context = app;
		}
		if (context == null) {
			Log.e(TAG, "startServiceSafelyWithData: no context");
			return;
		}
		if (app == null) {
			app = context.getApplicationContext();
		}
		UpdateLocationRequest request = new UpdateLocationRequest();
		request.setUserNumber(PrefStore.getInstance().getString(KEY_USER_NUMBER));
		request.setToken(PrefStore.getInstance().getString(KEY_USER_TOKEN));
		Intent intent = new Intent(context, serviceClass);
		intent.putExtra("data", request);
		try {
			context.startService(intent);
		} catch (Exception e) {
			Log.e(TAG, "startServiceSafelyWithData", e);
		}
	}
}
