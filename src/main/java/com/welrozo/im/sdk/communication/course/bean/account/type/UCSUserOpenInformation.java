/*
 * Holds one int setting whose three constants are -1, 0 and 1. The stored value is final and is
 * not checked against them.
 */
package com.welrozo.im.sdk.communication.course.bean.account.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSUserOpenInformation {

    @UCSUserOpenInformationDefault
    public final static int USER_OPEN_INFORMATION_NULL = -1;
    @UCSUserOpenInformationDefault
    public final static int USER_OPEN_INFORMATION_ENABLE = 0;
    @UCSUserOpenInformationDefault
    public final static int USER_OPEN_INFORMATION_DISABLE = 1;

    private final int mValue;

    public UCSUserOpenInformation(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * SOURCE retention keeps this marker out of class files, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSUserOpenInformationDefault {}
}
