package com.brameto.base.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class SDDeviceUtils {

	private SDDeviceUtils() {
	}

	/**
	 * 设备型号, 去掉首尾空白; 没有时为空串
	 */
	public static String getModel() {
		String model = Build.MODEL;
		return model == null ? "" : model.trim();
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}
}
