/*
 * Maps pin-to-top levels to int codes, with 0 as Unknown; getValue and findByValue convert both
 * ways.
 */
package com.welrozo.imsdk.types;

/**
 * 置顶级别。
 */
public enum FixStickLevel {
	/**
	 * UnKnown。
	 */
	Unknown(0),
	/**
	 * Level1。
	 */
	Level1(1),
	/**
	 * Level2。
	 */
	Level2(2);

	private final int value;

	private FixStickLevel(int value) {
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
	public static FixStickLevel findByValue(int value) {
		// Codes other than 0, 1 and 2 return null, not Unknown.
		switch (value) {
		case 0:
			return Unknown;
		case 1:
			return Level1;
		case 2:
			return Level2;
		default:
			return null;

		}
	}
}
