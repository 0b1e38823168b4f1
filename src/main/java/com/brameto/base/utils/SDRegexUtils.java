package com.brameto.base.utils;

import java.util.regex.Pattern;

/**
 * 正则判断
 */
public class SDRegexUtils {

	/**
	 * 完整的网址: 协议 + 主机
	 */
	private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s/?#]+[^\\s]*$");
	/**
	 * 以http或https开头
	 */
	private static final Pattern URL2 = Pattern.compile("^(?i)https?://.+");

	private SDRegexUtils() {
	}

	/**
	 * 带协议的网址(http、https、ftp等)
	 */
	public static boolean isURL(CharSequence input) {
		return input != null && URL.matcher(input).matches();
	}

	/**
	 * http或https网址
	 */
	public static boolean isURL2(CharSequence input) {
		return input != null && URL2.matcher(input).matches();
	}
}
