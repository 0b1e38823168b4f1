package com.brameto.base;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application基类: 保存全局Context和实例, 提供公共线程池及悬浮窗参数。
 */
public class BaseApplication extends Application {

	/**
	 * 全局Context, onCreate之后可用
	 */
	public static Context mContext;

	/**
	 * 公共线程池
	 */
	public static ExecutorService ucsThreadpool = Executors.newCachedThreadPool();

	private static BaseApplication instance;

	/**
	 * activity生命周期回调, 由子类创建并注册
	 */
	protected BaseActivityLifecycle mActivityLifecycle;

	/**
	 * 悬浮窗的布局参数, 所有悬浮窗共用一份
	 */
	private WindowManager.LayoutParams mywmParams = new WindowManager.LayoutParams();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mContext = getApplicationContext();
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return mContext;
	}

	public WindowManager.LayoutParams getMywmParams() {
		return mywmParams;
	}
}
