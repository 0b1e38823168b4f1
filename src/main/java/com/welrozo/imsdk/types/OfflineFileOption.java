/*
 * Update kinds for an offline file, codes 0 to 3: unknown, uploaded, canceled and downloaded.
 * findByValue returns null for any other code.
 */
package com.welrozo.imsdk.types;

// 离线文件更新选项
public enum OfflineFileOption {
	OFFLINE_FILE_UNKNOWN(0),
	OFFLINE_FILE_UPLOADED(1),
	OFFLINE_FILE_CANCELED(2),
	OFFLINE_FILE_DOWNLOADED(3);

	private final int value;

	OfflineFileOption(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static OfflineFileOption findByValue(final int value) {
		switch (value) {
		case 0:
			return OFFLINE_FILE_UNKNOWN;
		case 1:
			return OFFLINE_FILE_UPLOADED;
		case 2:
			return OFFLINE_FILE_CANCELED;
		case 3:
			return OFFLINE_FILE_DOWNLOADED;
		default:
			// Unlisted codes give null, not OFFLINE_FILE_UNKNOWN.
			return null;
		}
	}
}
