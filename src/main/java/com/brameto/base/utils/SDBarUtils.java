package com.brameto.base.utils;

import android.content.Context;

/**
 * 状态栏工具
 */
public class SDBarUtils {

	private SDBarUtils() {
	}

	/**
	 * 状态栏高度, 系统没有定义时返回-1
	 */
	public static int getStatusBarHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId <= 0) {
			return -1;
		}
		return context.getResources().getDimensionPixelSize(resourceId);
	}
}
