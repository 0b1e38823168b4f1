/*
 * Message kinds with integer codes that are not contiguous: 0 to 7, then 201, 1000 and 2000.
 * findByValue maps each listed code to its constant and returns null for anything else, for
 * example 8 or 200.
 */
package com.welrozo.imsdk.types;

public enum MessageType {
	MSG_TYPE_UNKNOWN(0),
	MSG_TYPE_RICH_TEXT(1),
	MSG_TYPE_AUDIO_OFFLINE(2),
	MSG_TYPE_VIDEO_OFFLINE(3),
	MSG_TYPE_LOCATION(4),
	MSG_TYPE_OFFLINE_FILE(5),
	MSG_TYPE_LINK(6),
	MSG_TYPE_FORWARD_MSGS(7),
	MSG_TYPE_RECALL(201),
	MSG_TYPE_CUSTOM(1000),
	MSG_TYPE_BIZ(2000);

	private final int value;

	MessageType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static MessageType findByValue(final int value) {
		switch (value) {
		case 0:
			return MSG_TYPE_UNKNOWN;
		case 1:
			return MSG_TYPE_RICH_TEXT;
		case 2:
			return MSG_TYPE_AUDIO_OFFLINE;
		case 3:
			return MSG_TYPE_VIDEO_OFFLINE;
		case 4:
			return MSG_TYPE_LOCATION;
		case 5:
			return MSG_TYPE_OFFLINE_FILE;
		case 6:
			return MSG_TYPE_LINK;
		case 7:
			return MSG_TYPE_FORWARD_MSGS;
		case 201:
			return MSG_TYPE_RECALL;
		case 1000:
			return MSG_TYPE_CUSTOM;
		case 2000:
			return MSG_TYPE_BIZ;
		default:
			// A new constant needs a matching case here as well, or its code will map to null.
			return null;
		}
	}
}
