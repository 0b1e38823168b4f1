/*
 * Int codes for who may invite users into a group (0 any member, 2 any member with admin approval,
 * 1 admins only, -1 invalid), with a source-only IntDef for lint checks.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群成员的邀请开放情况的枚举
 */

public class UCSGroupMemberInvitationFlag {


    /**
     * Source retention, so lint is the only check on these values.
     */
    @IntDef({

                    // The numbers do not follow the order listed: NEED is 2 and ADMIN is 1, so
                    // compare against the named constants and never assume the numbers rise with
                    // strictness.
                    GROUP_MEMBER_INVITATION_FLAG_UNWANTED,
                    GROUP_MEMBER_INVITATION_FLAG_NEED,
                    GROUP_MEMBER_INVITATION_FLAG_ADMIN,
                    GROUP_MEMBER_INVITATION_FLAG_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupMemberInvitationFlag {
    }

    /**
     * 可以邀请其它用户加入群
     */
    public static final int GROUP_MEMBER_INVITATION_FLAG_UNWANTED = 0;

    /**
     * 可以邀请其它用户加入群,但必须通过管理员同意
     */
    public static final int GROUP_MEMBER_INVITATION_FLAG_NEED = 2;

    /**
     * 只有管理员可以邀请其它用户加入群
     */
    public static final int GROUP_MEMBER_INVITATION_FLAG_ADMIN = 1;

    /**
     * 无效的
     */
    public static final int GROUP_MEMBER_INVITATION_FLAG_NULL = -1;
}
