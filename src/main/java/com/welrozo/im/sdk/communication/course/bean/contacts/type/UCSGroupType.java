/*
 * Int codes for a group's type (0 normal, 1 internal normal, 2 department all-staff, 3 within one
 * department, 4 across departments, -1 invalid), with a source-only IntDef.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群类型枚举
 */

public class UCSGroupType {

    
    /**
     * Lint-only check; the annotation is gone after compilation.
     */
    @IntDef({
  
                    // These are sequential codes, not bits, so they cannot be OR'ed together;
                    // UCSFindGroupOption's matching bit is 1 << code, e.g. GROUP_TYPE_MDEPT 4
                    // gives 0x10.
                    GROUP_TYPE_NORMAL,
                    GROUP_TYPE_INNER,
                    GROUP_TYPE_ALL,
                    GROUP_TYPE_DEPT,
                    GROUP_TYPE_MDEPT,
                    GROUP_TYPE_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupType {
    }

    /**
     * 普通群
     */
    public static final int GROUP_TYPE_NORMAL = 0;

    /**
     * 内部版普通群
     */
    public static final int GROUP_TYPE_INNER = 1;

    /**
     * 部门群（全员）
     */
    public static final int GROUP_TYPE_ALL = 2;

    /**
     * 部门群（部门内）
     */
    public static final int GROUP_TYPE_DEPT = 3;

    /**
     * 部门群（多部门）
     */
    public static final int GROUP_TYPE_MDEPT = 4;

    /**
     * 无效的
     */
    public static final int GROUP_TYPE_NULL = -1;
}
