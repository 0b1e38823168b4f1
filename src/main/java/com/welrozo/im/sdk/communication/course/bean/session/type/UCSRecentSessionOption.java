/*
 * Names the int codes 0 to 4 for recent-session operations and wraps one int in an immutable
 * holder; the constructor accepts any int, not only these codes.
 */
package com.welrozo.im.sdk.communication.course.bean.session.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSRecentSessionOption {
    public static final int Unknown = 0;// 未知

    public static final int FixStick = 1;// 置顶

    public static final int UndoFixStick = 2;// 取消置顶

    public static final int ClearBadge = 3;// 未读数标记为已读

    public static final int RemoveContact = 4;// 删除会话

    private final int mValue;

    public UCSRecentSessionOption(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSRecentSessionOptionDefault {
    }

}
