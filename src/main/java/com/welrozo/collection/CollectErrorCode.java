/*
 * Holds numeric error codes specific to the collect module.
 */
package com.welrozo.collection;

/**
 * 收藏 模块自定义错误码
 */
public class CollectErrorCode {
	public static final int USER_IS_NOT_GROUP_MEMBER = 1501;
    public static final int GROUP_HAS_BE_RESOLVED = 1503;

}
