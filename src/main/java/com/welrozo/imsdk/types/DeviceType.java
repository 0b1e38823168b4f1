package com.welrozo.imsdk.types;

/**
 * 设备类型
 */
public enum DeviceType {
	Unknown(0),
	Windows(1),
	IOS(2),
	Android(4);

	private final int value;

	DeviceType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static DeviceType findByValue(final int value) {
		switch (value) {
		case 0:
			return Unknown;
		case 1:
			return Windows;
		case 2:
			return IOS;
		case 4:
			return Android;
		default:
			return null;
		}
	}
}
