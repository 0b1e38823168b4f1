/*
 * Int codes for a group's visibility attribute (0 internal, 1 private, 2 public, -1 invalid),
 * checked at build time by a source-retained IntDef.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 群属性枚举
 */

public class UCSGroupAttribute {


    /**
     * Compile-time only; stored ints are not checked against this set at runtime.
     */
    @IntDef(
            {
  
                    // Internal is 0, so an int field left at its default reads as an internal
                    // group, not as invalid.
                    GROUP_ATTRIBUTE_INNER,
                    GROUP_ATTRIBUTE_SECRET,
                    GROUP_ATTRIBUTE_PUBLIC,
                    GROUP_ATTRIBUTE_NULL,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupAttribute {
    }

    /**
     * 内部群
     */
    public static final int GROUP_ATTRIBUTE_INNER = 0;

    /**
     * 私密群
     */
    public static final int GROUP_ATTRIBUTE_SECRET = 1;

    /**
     * 公开群
     */
    public static final int GROUP_ATTRIBUTE_PUBLIC = 2;


    /**
     * 无效的
     */
    public static final int GROUP_ATTRIBUTE_NULL = -1;

}
