/*
 * Presence states with codes 0 to 5; findByValue reverses getValue and returns null for any code
 * outside that range.
 */
package com.welrozo.imsdk.types;

// 状态
public enum IMStatus {
	Offline(0),
	Online(1),
	Busy(2),
	Leave(3),
	Hide(4),
	PushNotify(5);

	private final int value;

	IMStatus(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static IMStatus findByValue(final int value) {
		switch (value) {
		case 0:
			return Offline;
		case 1:
			return Online;
		case 2:
			return Busy;
		case 3:
			return Leave;
		case 4:
			return Hide;
		case 5:
			return PushNotify;
		default:
			return null;
		}
	}
}
