/*
 * Connection states with codes 0 to 2; findByValue maps a code back and returns null for any other
 * value.
 */
package com.welrozo.imsdk.types;

// 网络连接状态
public enum NetworkStatus {
	Connected(0),
	Connecting(1),
	Disconnect(2);

	private final int value;

	NetworkStatus(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static NetworkStatus findByValue(final int value) {
		switch (value) {
		case 0:
			return Connected;
		case 1:
			return Connecting;
		case 2:
			return Disconnect;
		default:
			return null;
		}
	}
}
