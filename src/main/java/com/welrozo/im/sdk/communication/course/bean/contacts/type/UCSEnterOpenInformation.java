/*
 * Int codes for whether an enterprise's information is public (0 public, 1 not public, -1
 * invalid), with a source-only IntDef that lets lint check annotated ints.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 企业信息公开的枚举
 */

public class UCSEnterOpenInformation {

  
    /**
     * The annotation is discarded after compilation, so a stored int can still hold any value at
     * runtime.
     */
    @IntDef({
  
                    // Public is 0 here, so an int field left at Java's default 0 reads as public,
                    // not as invalid; -1 must be set explicitly to mark invalid.
                    ENTER_OPEN_INFORMATION_ENABLE,
                    ENTER_OPEN_INFORMATION_DISABLE,
                    ENTER_OPEN_INFORMATION_NULL,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnterOpenInformation {
    }

    /**
     * 信息公开
     */
    public static final int ENTER_OPEN_INFORMATION_ENABLE = 0;

    /**
     * 信息不公开
     */
    public static final int ENTER_OPEN_INFORMATION_DISABLE = 1;

    /**
     * 无效的
     */
    public static final int ENTER_OPEN_INFORMATION_NULL = -1;
}
