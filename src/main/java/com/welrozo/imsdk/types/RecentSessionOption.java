/*
 * Actions on a recent session, codes 0 to 4: none, pin, unpin, clear the unread count and delete.
 * findByValue returns null for other codes rather than Unknown.
 */
package com.welrozo.imsdk.types;

public enum RecentSessionOption {
	Unknown(0), // 无
	FixStick(1), // 置顶
	UndoFixStick(2), // 取消置顶
	ClearBadge(3), // 清除未读数
	RemoveContact(4); // 删除会话

	private final int value;

	RecentSessionOption(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static RecentSessionOption findByValue(final int value) {
		switch (value) {
		case 0:
			return Unknown;
		case 1:
			return FixStick;
		case 2:
			return UndoFixStick;
		case 3:
			return ClearBadge;
		case 4:
			return RemoveContact;
		default:
			return null;
		}
	}
}
