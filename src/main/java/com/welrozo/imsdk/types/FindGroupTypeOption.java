/*
 * Maps group search options to int codes 0, 1, 2, 4, 8 and 16; getValue gives a constant's code
 * and findByValue looks a code up.
 */
package com.welrozo.imsdk.types;

/**
 * 查询群组选项定义。
 */
public enum FindGroupTypeOption {
	/**
	 * 普通群 + 内部群组。
	 */
	FIND_GROUP_TYPE_TOTAL(0),
	/**
	 * 普通群。
	 */
	FIND_GROUP_TYPE_NORMAL(1),
	/**
	 * 内部群组。
	 */
	FIND_GROUP_TYPE_INNER(2),
	/**
	 * 查询所有群组，包括普通群，内部群组，讨论组。
	 */
	FIND_GROUP_TYPE_ALL(4),
	/**
	 * 部门群。
	 */
	FIND_GROUP_TYPE_DEPT(8),
	/**
	 * 多部门群。
	 */
	FIND_GROUP_TYPE_MDEPT(16);

	private final int value;

	private FindGroupTypeOption(int value) {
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
	public static FindGroupTypeOption findByValue(int value) {
		// Only those six exact codes match; a sum such as 3 or 24 reaches default and returns
		// null, so check the result for null.
		switch (value) {
		case 0:
			return FIND_GROUP_TYPE_TOTAL;
		case 1:
			return FIND_GROUP_TYPE_NORMAL;
		case 2:
			return FIND_GROUP_TYPE_INNER;
		case 4:
			return FIND_GROUP_TYPE_ALL;
		case 8:
			return FIND_GROUP_TYPE_DEPT;
		case 16:
			return FIND_GROUP_TYPE_MDEPT;
		default:
			return null;

		}
	}
}
