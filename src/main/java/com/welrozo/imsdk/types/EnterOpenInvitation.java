/*
 * Maps whether members may join by invitation to int codes, -1 being the NULL constant; getValue
 * and findByValue convert both ways.
 */
package com.welrozo.imsdk.types;

/**
 * 企业成员是否允许通过邀请加入企业。
 */
public enum EnterOpenInvitation {
	/**
	 * NULL。
	 */
	ENTER_OPEN_INVITATION_NULL(-1),
	/**
	 * 允许企业成员通过邀请方式加入企业。
	 */
	ENTER_OPEN_INVITATION_ENABLE(0),
	/**
	 * 不允许企业成员通过邀请方式加入企业。
	 */
	ENTER_OPEN_INVITATION_DISABLE(1);

	private final int value;

	private EnterOpenInvitation(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 通过整型值查找对应的枚举
	 *
	 * @param value 整型值
	 * @return 是则返回对应的枚举值，否则返回null
	 */
	public static EnterOpenInvitation findByValue(int value) {
		// Any code outside -1, 0 and 1 returns null, not the NULL constant.
		switch (value) {
		case 0:
			return ENTER_OPEN_INVITATION_ENABLE;
		case 1:
			return ENTER_OPEN_INVITATION_DISABLE;
		case -1:
			return ENTER_OPEN_INVITATION_NULL;
		default:
			return null;

		}
	}
}
