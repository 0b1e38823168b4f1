/*
 * Result with only a code and message, since its data type is Void.
 */
package com.welrozo.im.sdk.bean;

/**
 * 功能简述: 返回结果为空的情况
 */
public class UCSVoidResultBean extends UCSResultBean<Void> {
	public UCSVoidResultBean(int code, String message) {
		setCode(code);
		setMessage(message);
	}
}
