/*
 * Bit values that choose which group sources a group lookup covers; TOTAL is 0 and sets no
 * restriction, while the other five are single bits that the class comment says can be OR'ed
 * together, and a source-only IntDef lets lint check them.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取群信息来源的枚举
 */

public class UCSFindGroupOption {


    /**
     * Each bit equals 1 shifted left by the UCSGroupType code with the matching name; for example
     * GROUP_TYPE_DEPT is 3, and 1 << 3 = 0x08 = FIND_GROUP_TYPE_DEPT.
     */
    @IntDef({
  
                    // Combining NORMAL and DEPT gives 0x01 | 0x08 = 0x09; TOTAL sets no bit, so
                    // test for it with == 0 rather than with an AND mask.
                    FIND_GROUP_TYPE_TOTAL,
                    FIND_GROUP_TYPE_NORMAL,
                    FIND_GROUP_TYPE_INNER,
                    FIND_GROUP_TYPE_ALL,
                    FIND_GROUP_TYPE_DEPT,
                    FIND_GROUP_TYPE_MDEPT,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FindGroupOption {
    }

    /**
     * 不限定群来源（以下来源选项可组合使用）
     */
    public static final int FIND_GROUP_TYPE_TOTAL = 0;

    /**
     * 普通群
     */
    public static final int FIND_GROUP_TYPE_NORMAL = 0x00000001;

    /**
     * 内部版群
     */
    public static final int FIND_GROUP_TYPE_INNER = 0x00000002;

    /**
     * 组织架构群(全员)
     */
    public static final int FIND_GROUP_TYPE_ALL = 0x00000004;

    /**
     * 组织架构群（部门内）
     */
    public static final int FIND_GROUP_TYPE_DEPT = 0x00000008;

    /**
     * 组织架构群（多部门）
     */
    public static final int FIND_GROUP_TYPE_MDEPT = 0x00000010;



}
