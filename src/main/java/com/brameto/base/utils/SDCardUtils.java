package com.brameto.base.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD卡状态
 */
public class SDCardUtils {

	/**
	 * 可用空间少于此值时视为不可用
	 */
	private static final long MIN_AVAILABLE_SIZE = 10 * 1024 * 1024;

	private SDCardUtils() {
	}

	/**
	 * SD卡已挂载
	 */
	public static boolean isSDCardEnable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * SD卡已挂载且剩余空间足够
	 */
	public static boolean isAvailable() {
		if (!isSDCardEnable()) {
			return false;
		}
		try {
			StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
			return statFs.getAvailableBytes() > MIN_AVAILABLE_SIZE;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
