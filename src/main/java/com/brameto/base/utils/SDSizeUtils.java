package com.brameto.base.utils;

/**
 * 尺寸单位转换
 */
public class SDSizeUtils {

	private SDSizeUtils() {
	}

	public static int dp2px(float dpValue) {
		float scale = SDUtils.getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int sp2px(float spValue) {
		float fontScale = SDUtils.getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
