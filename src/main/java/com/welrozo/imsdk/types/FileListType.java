/*
 * Maps file list kinds (all, sent, received) to codes 0, 1 and 2, converted by getValue and
 * findByValue.
 */
package com.welrozo.imsdk.types;

/**
 * 文件列表类型
 */
public enum FileListType {
	/**
	 * 所有文件
	 */
	Total(0),
	/**
	 * 发送
	 */
	TotalSend(1),
	/**
	 * 接收
	 */
	TotalReceive(2);

	private final int value;

	private FileListType(int value) {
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
	public static FileListType findByValue(int value) {
		// Codes outside 0 to 2, including negatives, return null.
		switch (value) {
		case 0:
			return Total;
		case 1:
			return TotalSend;
		case 2:
			return TotalReceive;
		default:
			return null;
		}
	}

}
