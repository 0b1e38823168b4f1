package cn.calnotra.util;

import java.util.regex.Pattern;

/**
 * 数字判断与转换
 */
public class RegexUtils {

	private static final Pattern INTEGER = Pattern.compile("-?\\d+");
	private static final Pattern DIGITS = Pattern.compile("\\d+");

	private RegexUtils() {
	}

	/**
	 * int范围内的整数(可带负号)
	 */
	public static boolean isNumeric(String str) {
		if (str == null || !INTEGER.matcher(str).matches()) {
			return false;
		}
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * long范围内的整数(可带负号)
	 */
	public static boolean isLongNumeric(String str) {
		if (str == null || !INTEGER.matcher(str).matches()) {
			return false;
		}
		try {
			Long.parseLong(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 只由数字组成, 不限长度
	 */
	public static boolean isNumbers(String str) {
		return str != null && DIGITS.matcher(str).matches();
	}

	/**
	 * 转成int, 不是int范围内的整数时返回0
	 */
	public static int getInt(String str) {
		return isNumeric(str) ? Integer.parseInt(str) : 0;
	}

	/**
	 * 转成long, 不是long范围内的整数时返回0
	 */
	public static long getLong(String str) {
		return isLongNumeric(str) ? Long.parseLong(str) : 0;
	}
}
