/*
 * Wraps an int special marker for a message, with NULL and AT as its values; the source-only
 * annotation documents intent and the constructor stores any int unchanged.
 */
package com.welrozo.session.storage.db.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:特殊类型
 */
public class SpecialType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpecialTypeDefault {
    }

    /**
     * 其他
     */
    public static final int NULL = 0;
    public static final int AT = 1;

    @SpecialTypeDefault
    private final int mValue;

    public SpecialType(@SpecialTypeDefault int value) {
        mValue = value;
    }

    @SpecialTypeDefault
    public int getValue() {
        return mValue;
    }
}
