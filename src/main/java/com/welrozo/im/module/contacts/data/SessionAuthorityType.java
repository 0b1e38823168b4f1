/*
 * Lists the five session-authority row kinds as the ints 1 to 5 under a source-retention IntDef;
 * lint checks annotated parameters at compile time, but nothing enforces the range at run time.
 * SessionAuthorityBean returns these values directly as its item type.
 */
package com.welrozo.im.module.contacts.data;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 会话多布局类型
 */
public class SessionAuthorityType {

    @IntDef({ADD_FORBIDDEN_MEMBER_TYPE,FORBIDDEN_MEMBER_ITEM_TYPE,FORBID_ALL_MEMBERS_TYPE,ADD_ALLOW_MEMBER_TYPE,ALLOW_MEMBER_ITEM_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionAuth{

    }

    /** 会话权限:禁止发言(添加) */
    public static final int ADD_FORBIDDEN_MEMBER_TYPE = 0x01;
    /** 会话权限:禁止发言成员条目 */
    public static final int FORBIDDEN_MEMBER_ITEM_TYPE = 0x02;
    /** 会话权限:所有成员禁止发言条目 */
    public static final int FORBID_ALL_MEMBERS_TYPE = 0x03;
    /** 会话权限:可发言人(添加) */
    public static final int ADD_ALLOW_MEMBER_TYPE = 0x04;
    /** 会话权限:可发言人条目 */
    public static final int ALLOW_MEMBER_ITEM_TYPE = 0x05;
}
