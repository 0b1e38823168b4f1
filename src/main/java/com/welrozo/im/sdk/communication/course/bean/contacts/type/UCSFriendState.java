/*
 * Int codes for the state of a friend relationship (0 normal, 1 deleted, -1 invalid), with a
 * source-only IntDef so lint can check annotated ints.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 好友关系状态枚举
 */

public class UCSFriendState {

  
    /**
     * Normal is 0, so an uninitialised int reads as an active friendship; -1 marks invalid.
     */
    @IntDef({
  
                    FRIEND_STATE_NORMAL,
                    FRIEND_STATE_DELETED,
                    FRIEND_STATE_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FriendState {
    }

    /**
     * 正常
     */
    public static final int FRIEND_STATE_NORMAL = 0;

    /**
     * 已删除
     */
    public static final int FRIEND_STATE_DELETED = 1;

    /**
     * 无效的
     */
    public static final int FRIEND_STATE_NULL = -1;
}
