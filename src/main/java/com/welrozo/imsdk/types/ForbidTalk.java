/*
 * Maps mute state to int codes: 1 muted, 0 not muted, -1 NULL; getValue and findByValue convert
 * both ways.
 */
package com.welrozo.imsdk.types;

/**
 * 禁言状态。
 */
public enum ForbidTalk {
	/**
	 * NULL
	 */
	FORBID_TALK_NULL(-1),
	/**
	 * 禁言
	 */
	FORBID_TALK_YES(1),
	/**
	 * 没有禁言
	 */
	FORBID_TALK_NO(0);

	private final int value;

	private ForbidTalk(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 通过整型值查找对应的枚举
	 * 
	 * @param value
	 *            整型值
	 * @return 是则返回对应的枚举值，否则返回null
	 */
	public static ForbidTalk findByValue(int value) {
		// 1, not 0, means muted here; any other code returns null.
		switch (value) {
		case -1:
			return FORBID_TALK_NULL;
		case 1:
			return FORBID_TALK_YES;
		case 0:
			return FORBID_TALK_NO;
		default:
			return null;

		}
	}
}
