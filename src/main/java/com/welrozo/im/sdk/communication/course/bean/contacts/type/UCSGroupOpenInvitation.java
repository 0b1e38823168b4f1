/*
 * Int codes for whether a group allows inviting other users (1 allowed, 0 not allowed, -1
 * invalid), with a source-retained IntDef for lint.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群的邀请开放情况的枚举
 */

public class UCSGroupOpenInvitation {

   
    /**
     * The check exists only at build time; runtime ints are not validated.
     */
    @IntDef({
  
                    // Enable is 1 here but 0 in UCSEnterOpenInvitation, so group and enterprise
                    // invitation ints cannot be swapped.
                    GROUP_OPEN_INVITATION_ENABLE,
                    GROUP_OPEN_INVITATION_DISABLE,
                    GROUP_OPEN_INVITATION_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupOpenInvitation {
    }

    /**
     * 可以邀请其它用户加入群
     */
    public static final int GROUP_OPEN_INVITATION_ENABLE = 1;

    /**
     * 不可以邀请其它用户加入群
     */
    public static final int GROUP_OPEN_INVITATION_DISABLE = 0;

    /**
     * 无效的
     */
    public static final int GROUP_OPEN_INVITATION_NULL = -1;
}
