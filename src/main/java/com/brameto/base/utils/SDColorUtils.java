package com.brameto.base.utils;

import android.graphics.Color;

/**
 * 颜色解析
 */
public class SDColorUtils {

	private SDColorUtils() {
	}

	/**
	 * 解析"#RRGGBB"或"#AARRGGBB", 为空或不能解析时返回0
	 */
	public static int getColorByString(String color) {
		return getColorByString(color, 0);
	}

	/**
	 * 解析颜色字符串, 为空或不能解析时返回默认颜色
	 */
	public static int getColorByString(String color, int defaultColor) {
		if (SDTextUtil.isEmpty(color)) {
			return defaultColor;
		}
		try {
			return Color.parseColor(color.trim());
		} catch (IllegalArgumentException e) {
			return defaultColor;
		}
	}

	/**
	 * 按亮度判断是否为浅色
	 */
	public static boolean isLightColor(int color) {
		double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
		return darkness < 0.5;
	}
}
