/*
 * Int codes for how a request to join a group is handled (0 no verification, 1 verification
 * needed, 2 join refused, -1 invalid), with a source-only IntDef for lint.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 加群验证枚举
 */

public class UCSGroupIdentityVerification {

   
    /**
     * The annotation is dropped after compilation, so these remain plain ints.
     */
    @IntDef({
  
                    // The values order the rule from most to least open, 0 to 2, with -1 outside
                    // that range as the invalid marker.
                    GROUP_IDENTITY_VERIFICATION_UNWANTED,
                    GROUP_IDENTITY_VERIFICATION_NEED,
                    GROUP_IDENTITY_VERIFICATION_REFUSE,
                    GROUP_IDENTITY_VERIFICATION_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupIdentityVerification {
    }

    /**
     * 不需要
     */
    public static final int GROUP_IDENTITY_VERIFICATION_UNWANTED = 0;

    /**
     * 需要
     */
    public static final int GROUP_IDENTITY_VERIFICATION_NEED = 1;

    /**
     * 拒绝加群
     */
    public static final int GROUP_IDENTITY_VERIFICATION_REFUSE = 2;

    /**
     * 无效的
     */
    public static final int GROUP_IDENTITY_VERIFICATION_NULL = -1;
}
