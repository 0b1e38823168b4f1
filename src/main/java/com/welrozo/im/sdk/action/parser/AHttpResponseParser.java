/*
 * Decodes raw response bytes into a string, UTF-8 unless a charset is given, and hands it to the
 * subclass's parseToTByString.
 */
package com.welrozo.im.sdk.action.parser;

import java.io.UnsupportedEncodingException;

/**
 * 功能简述: 默认utf-8 解析Http返回数据 <br/>
 */
public abstract class AHttpResponseParser<T> {
	public T parse(final byte[] responseData) {
		T result = null;
		try {
			String responseStr = new String(responseData, "utf-8");
			result = parseToTByString(responseStr);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * An unknown charset name makes this return null; null data or a null charset throws, since
	 * only UnsupportedEncodingException is caught.
	 */
	public T parse(final byte[] responseData, String charset) {
		T result = null;
		try {
			String responseStr = new String(responseData, charset);
			result = parseToTByString(responseStr);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 功能描述:解析请求返回
	 */
	protected abstract T parseToTByString(String responseStr);

}
