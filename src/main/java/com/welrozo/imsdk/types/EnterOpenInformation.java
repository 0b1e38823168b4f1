/*
 * Maps the directory contact-detail visibility setting to int codes, -1 being the NULL constant;
 * getValue and findByValue convert both ways.
 */
package com.welrozo.imsdk.types;

/**
 * 企业通讯录的电话、传真、Email等基础信息的开放状态。
 */
public enum EnterOpenInformation {
	/**
	 * NULL。
	 */
	ENTER_OPEN_INFORMATION_NULL(-1),
	/**
	 * 可以通过企业通讯录显示您企业的电话，传真 Email 等信息。
	 */
	ENTER_OPEN_INFORMATION_ENABLE(0),
	/**
	 * 不允许通过企业通讯录显示您企业的电话，传真 Email 等信息。
	 */
	ENTER_OPEN_INFORMATION_DISABLE(1);

	private final int value;

	private EnterOpenInformation(int value) {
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
	public static EnterOpenInformation findByValue(int value) {
		// Only -1, 0 and 1 match; any other code, such as 2, returns null, not the NULL constant.
		switch (value) {
		case 0:
			return ENTER_OPEN_INFORMATION_ENABLE;
		case 1:
			return ENTER_OPEN_INFORMATION_DISABLE;
		case -1:
			return ENTER_OPEN_INFORMATION_NULL;
		default:
			return null;

		}
	}
}
