/*
 * Int codes for whether members of an enterprise may invite other users (0 allowed, 1 not allowed,
 * -1 invalid), checked by lint through a source-retained IntDef.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 企业的邀请开放情况的枚举
 */

public class UCSEnterOpenInvitation {

    
    /**
     * Lint checks only; nothing validates these values at runtime.
     */
    @IntDef({
  
                    // Enable is 0 and disable is 1 here, the reverse of UCSGroupOpenInvitation
                    // where enable is 1, so a value taken from one class must not be read with the
                    // other's constants.
                    ENTER_OPEN_INVITATION_ENABLE,
                    ENTER_OPEN_INVITATION_DISABLE,
                    ENTER_OPEN_INVITATION_NULL,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnterOpenInvitation {
    }

    /**
     * 可以邀请其它用户加入
     */
    public static final int ENTER_OPEN_INVITATION_ENABLE = 0;

    /**
     * 不可以邀请其它用户加入
     */
    public static final int ENTER_OPEN_INVITATION_DISABLE = 1;

    /**
     * 无效的
     */
    public static final int ENTER_OPEN_INVITATION_NULL = -1;
}
