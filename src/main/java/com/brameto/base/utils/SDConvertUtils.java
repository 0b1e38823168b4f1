package com.brameto.base.utils;

import java.util.Locale;

/**
 * 单位转换
 */
public class SDConvertUtils {

	private static final long KB = 1024;
	private static final long MB = KB * 1024;
	private static final long GB = MB * 1024;

	private SDConvertUtils() {
	}

	/**
	 * 字节数转成合适的单位, 如 1.50MB; 负数返回空串
	 */
	public static String byte2FitMemorySize(long byteNum) {
		if (byteNum < 0) {
			return "";
		} else if (byteNum < KB) {
			return String.format(Locale.getDefault(), "%dB", byteNum);
		} else if (byteNum < MB) {
			return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / KB);
		} else if (byteNum < GB) {
			return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / MB);
		} else {
			return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / GB);
		}
	}
}
