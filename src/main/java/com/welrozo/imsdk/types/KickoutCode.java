/*
 * Reasons a session was kicked out, each with an integer code from 0 to 4; findByValue turns a
 * received code back into its constant.
 */
package com.welrozo.imsdk.types;

// 踢出code
public enum KickoutCode {
	SystemKickout(0),
	AdminKickout(1),
	AnotherLogin(2),
	AnotherKickout(3),
	PasswordModified(4);

	private final int value;

	KickoutCode(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static KickoutCode findByValue(final int value) {
		switch (value) {
		case 0:
			return SystemKickout;
		case 1:
			return AdminKickout;
		case 2:
			return AnotherLogin;
		case 3:
			return AnotherKickout;
		case 4:
			return PasswordModified;
		default:
			// Codes above 4 or below 0 return null.
			return null;
		}
	}
}
