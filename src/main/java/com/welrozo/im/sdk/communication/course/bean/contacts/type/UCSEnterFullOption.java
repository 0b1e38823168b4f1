/*
 * Defines bit values for the scope of a full search, which the class comment says may be combined
 * with bitwise OR; ENTER_FULL_OPT_ALL is 0 and means no restriction, with a source-only IntDef for
 * lint checks.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 *      全搜索选项类型：
    （该类型可以组合使用）
 *
 */

public class UCSEnterFullOption {


    /**
     * Each non-zero value is one distinct bit, so combinations can be taken apart again:
     * DEPT_MEMBER | DEPARTMENT is 0x1 | 0x8 = 0x9, and (opt & ENTER_FULL_OPT_DEPARTMENT) != 0
     * tests for a single option.
     */
    @IntDef({
            // Zero sets no bit, so an AND test can never detect it; check for it with opt == 0
            // instead.
            ENTER_FULL_OPT_ALL,
            ENTER_FULL_OPT_DEPT_MEMBER,
            ENTER_FULL_OPT_ENT_USER,
            ENTER_FULL_OPT_PUBLIC_USER,
            ENTER_FULL_OPT_DEPARTMENT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnterFullOption {
    }

    /**
     * 不限定全搜索选项
     */
    public static final int ENTER_FULL_OPT_ALL = 0;

    /**
     * 部门成员可见
     */
    public static final int ENTER_FULL_OPT_DEPT_MEMBER = 0x00000001;

    /**
     * 企业成员可见
     */
    public static final int ENTER_FULL_OPT_ENT_USER = 0x00000002;

    /**
     * 公网成员可见
     */
    public static final int ENTER_FULL_OPT_PUBLIC_USER = 0x00000004;

    /**
     * 部门可见
     */
    public static final int ENTER_FULL_OPT_DEPARTMENT = 0x00000008;

}
