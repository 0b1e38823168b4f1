package com.brameto.base.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象判空及清空
 */
public class SDEmptyUtils {

	private SDEmptyUtils() {
	}

	/**
	 * null、空字符串、空集合、空Map或长度为0的数组
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		if (obj.getClass().isArray()) {
			return Array.getLength(obj) == 0;
		}
		return false;
	}

	/**
	 * 清空集合或Map, 其他对象不处理
	 */
	public static void setEmpty(Object obj) {
		if (obj instanceof Collection) {
			((Collection<?>) obj).clear();
		} else if (obj instanceof Map) {
			((Map<?, ?>) obj).clear();
		}
	}
}
