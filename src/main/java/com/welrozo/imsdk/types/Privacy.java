/*
 * Visibility settings with codes -1 to 2, where -1 means unset; findByValue returns null for codes
 * outside that range, which is distinct from PRIVACY_NULL.
 */
package com.welrozo.imsdk.types;

public enum Privacy {
	PRIVACY_NULL(-1), // 未设置
	PRIVACY_SELF(0), // 自己可见
	PRIVACY_FRIEND(1), // 好友可见
	PRIVACY_ALL(2); // 所有人可见

	private final int value;

	Privacy(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static Privacy findByValue(final int value) {
		switch (value) {
		case -1:
			return PRIVACY_NULL;
		case 0:
			return PRIVACY_SELF;
		case 1:
			return PRIVACY_FRIEND;
		case 2:
			return PRIVACY_ALL;
		default:
			return null;
		}
	}
}
