/*
 * Whether strangers may make contact: -1 unset, 0 allow, 1 refuse. findByValue returns null for
 * other codes, which is distinct from REFUSE_STRANGER_NULL.
 */
package com.welrozo.imsdk.types;

public enum RefuseStranger {
	REFUSE_STRANGER_NULL(-1), // 未设置
	REFUSE_STRANGER_AGREE(0), // 允许陌生人
	REFUSE_STRANGER_DISAGREE(1); // 拒绝陌生人

	private final int value;

	RefuseStranger(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static RefuseStranger findByValue(final int value) {
		switch (value) {
		case -1:
			return REFUSE_STRANGER_NULL;
		case 0:
			return REFUSE_STRANGER_AGREE;
		case 1:
			return REFUSE_STRANGER_DISAGREE;
		default:
			return null;
		}
	}
}
