/*
 * Int codes for a member's role in a group (0 normal, 1 admin, 2 creator, -1 invalid), with a
 * source-retained IntDef that lets lint check annotated ints.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群成员身份类型枚举
 */

public class UCSGroupMemberIdentity {


    /**
     * Build-time check only; nothing limits the stored int at runtime.
     */
    @IntDef({
  
                    // Values rise with rank, so identity >= GROUP_MEMBER_IDENTITY_ADMIN holds for
                    // admins (1) and creators (2) but not for normal members (0) or invalid (-1).
                    GROUP_MEMBER_IDENTITY_NORMAL,
                    GROUP_MEMBER_IDENTITY_ADMIN,
                    GROUP_MEMBER_IDENTITY_SUPER,
                    GROUP_MEMBER_IDENTITY_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupMemberIdentity {
    }

    /**
     * 普通成员
     */
    public static final int GROUP_MEMBER_IDENTITY_NORMAL = 0;

    /**
     * 管理员
     */
    public static final int GROUP_MEMBER_IDENTITY_ADMIN = 1;

    /**
     * 创建者
     */
    public static final int GROUP_MEMBER_IDENTITY_SUPER = 2;

    /**
     * 无效的
     */
    public static final int GROUP_MEMBER_IDENTITY_NULL = -1;
}
