/*
 * Int codes for whether a whole group is muted (1 muted, 0 not muted, -1 invalid), with a
 * source-only IntDef for lint checking.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群全员禁言枚举
 */

public class UCSGroupAllForbidTalk {

   
    /**
     * Retention is SOURCE, so only lint sees this set of values.
     */
    @IntDef({
  
                    // Yes is 1 and no is 0 here, while UCSReminderType uses 0 for yes, so yes/no
                    // ints cannot be swapped between these two classes.
                    GROUP_ALL_FORBID_TALK_YES,
                    GROUP_ALL_FORBID_TALK_NO,
                    GROUP_ALL_FORBID_TALK_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupAllForbidTalk {
    }

    /**
     * 全员禁言
     */
    public static final int GROUP_ALL_FORBID_TALK_YES = 1;

    /**
     * 全员不禁言
     */
    public static final int GROUP_ALL_FORBID_TALK_NO = 0;

    /**
     * 无效的
     */
    public static final int GROUP_ALL_FORBID_TALK_NULL = -1;
}
