package com.brameto.base.utils;

import android.content.Context;

import com.brameto.base.BaseApplication;

/**
 * SD工具类的入口: 保存工具类使用的全局Context
 */
public class SDUtils {

	private static Context sContext;

	private SDUtils() {
	}

	/**
	 * 初始化, 在Application中调用
	 */
	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	/**
	 * 工具类使用的Context; 未初始化时使用BaseApplication的Context
	 */
	public static Context getContext() {
		return sContext != null ? sContext : BaseApplication.mContext;
	}
}
