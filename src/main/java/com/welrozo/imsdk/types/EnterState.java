/*
 * Maps enterprise state (normal, disabled or NULL) to int codes 0, 1 and -1, converted by getValue
 * and findByValue.
 */
package com.welrozo.imsdk.types;

/**
 * 企业状态。
 */
public enum EnterState {
	/**
	 * NULL。
	 */
	ENTER_STATE_NULL(-1),
	/**
	 * 企业状态正常。
	 */
	ENTER_STATE_NORMAL(0),
	/**
	 * 企业被禁用。
	 */
	ENTER_STATE_DISABLE(1);

	private final int value;

	private EnterState(int value) {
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
	public static EnterState findByValue(int value) {
		// An unmatched code, such as 5, returns null instead of ENTER_STATE_NULL.
		switch (value) {
		case 0:
			return ENTER_STATE_NORMAL;
		case 1:
			return ENTER_STATE_DISABLE;
		case -1:
			return ENTER_STATE_NULL;
		default:
			return null;

		}
	}
}
