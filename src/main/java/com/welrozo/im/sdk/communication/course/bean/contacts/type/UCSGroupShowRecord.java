/*
 * Int codes for whether chat history is shown to members newly pulled into a group (1 shown, 0
 * hidden, -1 invalid), with a source-only IntDef.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群拉新人可见记录枚举
 */

public class UCSGroupShowRecord {

  
    /**
     * Only lint sees this annotation; stored ints are unchecked at runtime.
     */
    @IntDef({
  
                    // Hidden is 0, so an int field left at its default means history is not shown.
                    GROUP_SHOW_RECORD_YES,
                    GROUP_SHOW_RECORD_NO,
                    GROUP_SHOW_RECORD_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupShowRecord {
    }

    /**
     * 可见，聊天记录对拉群拉人的新人可见
     */
    public static final int GROUP_SHOW_RECORD_YES = 1;

    /**
     * 不可见
     */
    public static final int GROUP_SHOW_RECORD_NO = 0;

    /**
     * 无效的
     */
    public static final int GROUP_SHOW_RECORD_NULL = -1;
}
