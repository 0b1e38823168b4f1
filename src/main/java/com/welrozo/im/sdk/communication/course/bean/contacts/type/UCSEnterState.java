/*
 * Int codes for an enterprise's status (0 normal, 1 disabled, -1 invalid), with a source-only
 * IntDef that lets lint catch ints from outside this set.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 企业信息状态枚举
 */

public class UCSEnterState {


    /**
     * Retention is SOURCE, so the check exists only at build time.
     */
    @IntDef({

                    // Normal is 0, so an unset int field defaults to normal rather than invalid.
                    ENTER_STATE_NORMAL,
                    ENTER_STATE_DISABLE,
                    ENTER_STATE_NULL,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnterState {
    }

    /**
     * 正常
     */
    public static final int ENTER_STATE_NORMAL = 0;

    /**
     * 禁用
     */
    public static final int ENTER_STATE_DISABLE = 1;

    /**
     * 无效的
     */
    public static final int ENTER_STATE_NULL = -1;
}
