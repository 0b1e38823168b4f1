package com.brameto.base.utils;

import android.content.Context;

/**
 * 按名称查找资源
 */
public class SDResourcesUtil {

	private SDResourcesUtil() {
	}

	/**
	 * drawable资源id, 没有时为0
	 */
	public static int getDrawableResIdByName(Context context, String name) {
		return getResId(context, name, "drawable");
	}

	/**
	 * mipmap资源id, 没有时为0
	 */
	public static int getMipmapResIdByName(Context context, String name) {
		return getResId(context, name, "mipmap");
	}

	/**
	 * color资源id, 没有时为0
	 */
	public static int getColorResIdByName(Context context, String name) {
		return getResId(context, name, "color");
	}

	/**
	 * 字符串资源的内容, 没有该资源时返回名称本身
	 */
	public static String getResourceStringByName(Context context, String name) {
		int resId = getResId(context, name, "string");
		return resId == 0 ? name : context.getString(resId);
	}

	private static int getResId(Context context, String name, String type) {
		if (SDTextUtil.isEmpty(name)) {
			return 0;
		}
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
