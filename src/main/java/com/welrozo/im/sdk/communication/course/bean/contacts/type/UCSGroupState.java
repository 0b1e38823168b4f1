/*
 * Int codes for a group's lifecycle state (0 active, 1 inactive, 2 deleted, -1 invalid), with a
 * source-retained IntDef for lint checks.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群状态枚举
 */

public class UCSGroupState {

   
    /**
     * Compile-time only, so other ints can still appear at runtime.
     */
    @IntDef({
  
                    // Active is 0, so an int field left at its default reads as an active group
                    // rather than invalid.
                    GROUP_STATE_ENABLE,
                    GROUP_STATE_DISABLE,
                    GROUP_STATE_DELETED,
                    GROUP_STATE_NULL,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupState {
    }

    /**
     * 激活
     */
    public static final int GROUP_STATE_ENABLE = 0;

    /**
     * 未激活
     */
    public static final int GROUP_STATE_DISABLE = 1;

    /**
     * 已删除
     */
    public static final int GROUP_STATE_DELETED = 2;

    /**
     * 无效的
     */
    public static final int GROUP_STATE_NULL = -1;
}
