/*
 * Splits URLs at question marks into page and query parts. URLRequest rebuilds a URL keeping only
 * valued, non-token parameters, and urlRequestParamsToMap parses the query into a map; both read
 * the query through TruncateUrlPage.
 */
package com.welrozo.im.utils.share;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CRequest {

	/**
	 * Returns the text before the first question mark, the whole string when there is none, and
	 * null for an empty string.
	 */
	public static String UrlPage(String strURL) {
		String strPage = null;
		String[] arrSplit = null;

		arrSplit = strURL.split("[?]");
		if (strURL.length() > 0) {
			if (arrSplit.length >= 1) {
				if (arrSplit[0] != null) {
					strPage = arrSplit[0];
				}
			}
		}
		return strPage;
	}

	/**
	 * Trims, then returns the text between the first and second question marks, or null when there
	 * is no query part.
	 */
	private static String TruncateUrlPage(String strURL) {
		String strPage = null;
		String[] arrSplit = null;
		strURL = strURL.trim();
		arrSplit = strURL.split("[?]");
		if (strURL.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strPage = arrSplit[1];
				}
			}
		}
		return strPage;
	}

	public static String URLRequest(String URL) {
		String url = UrlPage(URL);
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		Map<String, String> mapRequest = new LinkedHashMap<String, String>();
		String[] arrSplit = null;
		String strUrlParam = TruncateUrlPage(URL);
		if (strUrlParam == null) {
			return URL;
		}
		// 每个键值为一组
		arrSplit = strUrlParam.split("[&]");
		int count = 0;
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			arrSplitEqual = strSplit.split("[=]", 2);
			if (arrSplitEqual.length > 1 && arrSplitEqual[1].length() > 0
					&& !"token".equalsIgnoreCase(arrSplitEqual[0])) {
				if (count == 0) {// 第一个参数，
					sb.append("?");
					sb.append(arrSplitEqual[0]);
					sb.append("=");
					sb.append(arrSplitEqual[1]);
				} else {
					sb.append("&");
					sb.append(arrSplitEqual[0]);
					sb.append("=");
					sb.append(arrSplitEqual[1]);
				}
				count++;
			} else {
				if ("".equals(arrSplitEqual[0]) || "token".equalsIgnoreCase(arrSplitEqual[0])) {
					continue;
				}
				if("sid".equalsIgnoreCase(arrSplitEqual[0])){
					continue;
				}
				mapRequest.put(arrSplitEqual[0], "");
			}
		}
		return sb.toString();
	}

	/**
	 * Keys without "=" map to an empty string and values keep any further "=", e.g. "k=a=b&f"
	 * gives {k=a=b, f=}; a repeated key keeps its last value.
	 */
	public static Map<String, String> urlRequestParamsToMap(String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		String[] arrSplit = null;

		String strUrlParam = TruncateUrlPage(URL);
		if (TextUtils.isEmpty(strUrlParam)) {
			return mapRequest;
		}
		// 每个键值为一组
		arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			arrSplitEqual = strSplit.split("[=]", 2);
			// 解析出键值
			if (arrSplitEqual.length > 1) {
				// 正确解析
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			} else {
				if (!"".equals(arrSplitEqual[0])) {
					// 只有参数没有值，值记为空串
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}
}
