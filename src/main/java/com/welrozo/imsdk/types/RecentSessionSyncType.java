/*
 * Whether a recent-session entry is added or updated (0) or removed (1); findByValue returns null
 * for any other code.
 */
package com.welrozo.imsdk.types;

//最近会话同步类型
public enum RecentSessionSyncType {
	SessionSync_AddOrUpdate(0), // 新增或更新
	SessionSync_Remove(1); // 删除

	private final int value;

	RecentSessionSyncType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static RecentSessionSyncType findByValue(final int value) {
		switch (value) {
		case 0:
			return SessionSync_AddOrUpdate;
		case 1:
			return SessionSync_Remove;
		default:
			return null;
		}
	}
}
