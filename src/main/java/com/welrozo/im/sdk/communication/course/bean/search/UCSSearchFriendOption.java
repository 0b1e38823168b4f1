/*
 * Defines the int codes for friend search options, together with a marker annotation.
 */
package com.welrozo.im.sdk.communication.course.bean.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 好友搜索选项
 */
public class UCSSearchFriendOption {
    public static final int SEARCH_FRIEND_ALL = 0x0000;
    /**
     * Each non-zero code is its own bit, so codes can be ORed together: NICKNAME | TELEPHONE gives
     * 0x0009.
     */
    public static final int SEARCH_FRIEND_NICKNAME = 0x0001;
    public static final int SEARCH_FRIEND_ALIAS = 0x0002;
    public static final int SEARCH_FRIEND_MOBILE = 0x0004;
    public static final int SEARCH_FRIEND_TELEPHONE = 0x0008;
    /**
     * The annotation is kept in source only and has no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchFriendOption {
    }


}
