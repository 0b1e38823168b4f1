/*
 * Int codes for a user's account state (0 normal, 1 disabled, -1 invalid), with a source-only
 * IntDef that lets lint check annotated ints.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户状态枚举
 */

public class UCSUserState {


    /**
     * Build-time only, so runtime values are not limited to this set.
     */
    @IntDef({
  
                    // Normal is 0, so an int field left at its default reads as a normal user, not
                    // as invalid.
                    USER_STATE_NORMAL,
                    USER_STATE_DISABLE,
                    USER_STATE_NULL,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserState {
    }

    /**
     * 正常用户
     */
    public static final int USER_STATE_NORMAL = 0;

    /**
     * 禁用用户
     */
    public static final int USER_STATE_DISABLE = 1;

    /**
     * 无效的
     */
    public static final int USER_STATE_NULL = -1;
}
