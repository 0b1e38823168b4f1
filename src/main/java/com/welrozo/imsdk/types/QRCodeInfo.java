/*
 * Mutable holder for QR code data: the code string, a numeric user account and a protocol string,
 * defaulting to empty and 0.
 */
package com.welrozo.imsdk.types;

public final class QRCodeInfo {
	private String code = ""; // 二维码内容
	private int userNumber = 0; // 用户帐号
	private String protocol = ""; // 协议

	public String getCode() {
		return code;
	}

	public int getUserNumber() {
		return userNumber;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setUserNumber(int userNumber) {
		this.userNumber = userNumber;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
}
