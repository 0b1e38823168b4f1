/*
 * Int codes for whether the other party is reminded (0 yes, 1 no, -1 invalid), with a
 * source-retained IntDef for lint.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 提醒类型枚举
 */

public class UCSReminderType {
    
    /**
     * Only lint sees this set of values; nothing checks them at runtime.
     */
    @IntDef({
  
                    // Yes is 0 here, so an int field left at its default means remind;
                    // UCSGroupAllForbidTalk uses 1 for yes.
                    REMINDER_YES,
                    REMINDER_NO,
                    REMINDER_NULL,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Reminder {
    }

    /**
     * 提醒对方
     */
    public static final int REMINDER_YES = 0;

    /**
     * 不提醒对方
     */
    public static final int REMINDER_NO = 1;


    /**
     * 无效的
     */
    public static final int REMINDER_NULL = -1;

}
