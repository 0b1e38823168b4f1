/*
 * Int codes for the kind of friend group (0 system, 1 default, 2 custom, -1 invalid), with a
 * source-retained IntDef that exists only for lint checks.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 好友分组类型枚举
 */

public class UCSFriendType {


    /**
     * Not kept at runtime, so any int can reach code that reads a friend type.
     */
    @IntDef({
  
                    // The valid kinds are the consecutive values 0 to 2, so a range check of 0 <=
                    // type <= 2 accepts exactly those three and rejects -1.
                    FRIEND_TYPE_SYSTEM,
                    FRIEND_TYPE_DEFAULT,
                    FRIEND_TYPE_CUSTOM,
                    FRIEND_TYPE_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FriendType {
    }

    /**
     * 系统好友分组
     */
    public static final int FRIEND_TYPE_SYSTEM = 0;

    /**
     * 默认好友分组
     */
    public static final int FRIEND_TYPE_DEFAULT = 1;

    /**
     * 自定义好友分组
     */
    public static final int FRIEND_TYPE_CUSTOM = 2;

    /**
     * 无效的
     */
    public static final int FRIEND_TYPE_NULL = -1;
}
