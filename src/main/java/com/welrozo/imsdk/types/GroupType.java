/*
 * Maps group kinds to integer codes and back; findByValue returns the constant whose getValue
 * equals the code.
 */
package com.welrozo.imsdk.types;

public enum GroupType {
	GROUP_TYPE_NULL(-1), // 无类型
	GROUP_TYPE_NORMAL(0), // 普通群组
	GROUP_TYPE_INNER(1), // 内部群组
	GROUP_TYPE_ALL(2), // 全员群组
	GROUP_TYPE_DEPT(3), // 部门群组
	GROUP_TYPE_MDEPT(4); // 多部门群组

	private final int value;

	GroupType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static GroupType findByValue(final int value) {
		switch (value) {
		case -1:
			return GROUP_TYPE_NULL;
		case 0:
			return GROUP_TYPE_NORMAL;
		case 1:
			return GROUP_TYPE_INNER;
		case 2:
			return GROUP_TYPE_ALL;
		case 3:
			return GROUP_TYPE_DEPT;
		case 4:
			return GROUP_TYPE_MDEPT;
		default:
			// Codes outside -1 to 4 yield null rather than GROUP_TYPE_NULL, so callers must check
			// for null.
			return null;
		}
	}
}
