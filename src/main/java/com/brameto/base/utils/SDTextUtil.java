package com.brameto.base.utils;

import java.util.Collection;
import java.util.List;

/**
 * 文本和列表的判空、转换
 */
public class SDTextUtil {

	private SDTextUtil() {
	}

	/**
	 * null或长度为0
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null或没有元素
	 */
	public static boolean isEmptyList(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 下标不在列表范围内
	 */
	public static boolean isOutIndex(List<?> list, int index) {
		return list == null || index < 0 || index >= list.size();
	}

	/**
	 * 转成int, 为空或不是数字时返回0
	 */
	public static int stringToInt(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 转成long, 为空或不是数字时返回0
	 */
	public static long stringToLong(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			return Long.parseLong(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getString(int resId) {
		return SDUtils.getContext().getString(resId);
	}

	/**
	 * 过滤掉换行、回车和制表符, 用于单行显示
	 */
	public static String getFliteStr(String str) {
		if (isEmpty(str)) {
			return str;
		}
		return str.replaceAll("[\\r\\n\\t]", "");
	}

	/**
	 * 把时间戳补齐或截断为指定位数, 例如10位的秒转成13位的毫秒
	 */
	public static long timeToLengthTime(long time, int length) {
		if (time <= 0 || length <= 0) {
			return time;
		}
		int current = String.valueOf(time).length();
		while (current < length) {
			time *= 10;
			current++;
		}
		while (current > length) {
			time /= 10;
			current--;
		}
		return time;
	}
}
