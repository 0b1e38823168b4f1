/*
 * Codes for the kind of muting (0 mutes everyone, 1 mutes only chosen users), offered both as
 * IntDef-checked constants and as an immutable wrapper that holds one such int.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 禁言类型枚举
 */

public class UCSForbidTalkType {

   
    /**
     * Lint uses this source-only annotation on ints; it does not apply to the wrapper
     * constructor's parameter.
     */
    @IntDef({
  
                    FORBID_TALK_ALL,
                    FORBID_TALK_YOU
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSForbidTalkTypeDefault {
    }

    /**
     * 全部禁言
     */
    public static final int FORBID_TALK_ALL = 0;

    /**
     * 仅指定用户不允许发言
     */
    public static final int FORBID_TALK_YOU = 1;


    /**
     * Final and set only in the constructor, so a wrapper's value never changes after it is
     * created.
     */
    private final int mValue;


    /**
     * Stores any int exactly as given; nothing checks that it is FORBID_TALK_ALL or
     * FORBID_TALK_YOU.
     */
    public UCSForbidTalkType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

}
