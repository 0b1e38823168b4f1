package com.brameto.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

/**
 * 屏幕尺寸、状态栏和导航栏高度
 */
public class SDScreenUtils {

	private SDScreenUtils() {
	}

	public static int getScreenWidth() {
		return SDUtils.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return SDUtils.getContext().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * activity窗口中状态栏的高度; 窗口尚未布局时取系统定义的高度
	 */
	public static int getStatusHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		if (frame.top > 0) {
			return frame.top;
		}
		return getDefaultStatusHeight(activity);
	}

	/**
	 * 系统定义的状态栏高度, 没有时为0
	 */
	public static int getDefaultStatusHeight(Context context) {
		return getAndroidDimen(context, "status_bar_height");
	}

	/**
	 * 系统定义的导航栏高度, 没有时为0
	 */
	public static int getDefaultNavigationHeight(Context context) {
		return getAndroidDimen(context, "navigation_bar_height");
	}

	private static int getAndroidDimen(Context context, String name) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier(name, "dimen", "android");
		return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
	}
}
