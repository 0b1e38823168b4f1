/*
 * Pairs each option for fetching enterprise data with a fixed int code; getValue gives the code
 * and findByValue turns it back.
 */
package com.welrozo.imsdk.types;

/**
 * 获取企业信息的选项。
 */
public enum EnterFullOption {
	/**
	 * 获取所有选项
	 */
	ENTER_FULL_OPT_ALL(0),
	/**
	 * 企业部门成员
	 */
	ENTER_FULL_OPT_DEPT_MEMBER(1),
	/**
	 * 获取企业成员
	 */
	ENTER_FULL_OPT_ENT_USER(2),
	/**
	 * 获取公众号
	 */
	ENTER_FULL_OPT_PUBLIC_USER(4),
	/**
	 * 获取部门
	 */
	ENTER_FULL_OPT_DEPARTMENT(8);

	private final int value;

	private EnterFullOption(int value) {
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
	public static EnterFullOption findByValue(int value) {
		// Only 0, 1, 2, 4 and 8 match; any other int, such as 3, reaches default and yields null.
		switch (value) {
		case 0:
			return ENTER_FULL_OPT_ALL;
		case 1:
			return ENTER_FULL_OPT_DEPT_MEMBER;
		case 2:
			return ENTER_FULL_OPT_ENT_USER;
		case 4:
			return ENTER_FULL_OPT_PUBLIC_USER;
		case 8:
			return ENTER_FULL_OPT_DEPARTMENT;
		default:
			return null;

		}
	}
}
