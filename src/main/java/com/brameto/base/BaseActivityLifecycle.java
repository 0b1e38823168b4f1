package com.brameto.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * activity生命周期回调基类: 记录当前处于前台的activity, 子类在此之上处理各自的事件。
 */
public class BaseActivityLifecycle implements Application.ActivityLifecycleCallbacks {

	private WeakReference<Activity> mCurrentActivity;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		mCurrentActivity = new WeakReference<>(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		mCurrentActivity = new WeakReference<>(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// 只有销毁的是当前activity时才清除
		if (getCurrentActivity() == activity) {
			mCurrentActivity = null;
		}
	}

	/**
	 * 当前activity, 没有时返回null
	 */
	public Activity getCurrentActivity() {
		return mCurrentActivity == null ? null : mCurrentActivity.get();
	}
}
