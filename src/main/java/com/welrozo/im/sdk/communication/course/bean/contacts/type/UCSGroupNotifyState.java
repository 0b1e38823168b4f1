/*
 * Int codes for whether group message reminders are on (1) or off (0), checked by a source-only
 * IntDef; unlike most of these classes there is no -1 invalid value.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：群消息提醒
 */

public class UCSGroupNotifyState {
    /**
     * With only 0 and 1 in the set, an int field left at its default 0 reads as reminders off.
     */
    @IntDef({ENABLED, DISABLED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupNotifyState {
    }

    /**
     * 开启
     */
    public static final int ENABLED = 1;

    /**
     * 关闭
     */
    public static final int DISABLED = 0;

}
