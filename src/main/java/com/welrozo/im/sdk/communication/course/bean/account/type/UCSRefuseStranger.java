/*
 * Holds one int setting. The three constants are -1, 0 and 1, and the wrapper keeps whatever int
 * it is given, in range or not.
 */
package com.welrozo.im.sdk.communication.course.bean.account.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSRefuseStranger {

    @UCSRefuseStrangerDefault
    public final static int REFUSE_STRANGER_NULL = -1;
    @UCSRefuseStrangerDefault
    public final static int REFUSE_STRANGER_AGREE = 0;
    @UCSRefuseStrangerDefault
    public final static int REFUSE_STRANGER_DISAGREE = 1;

    private final int mValue;

    public UCSRefuseStranger(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * SOURCE retention makes this a compiler-only marker that is invisible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSRefuseStrangerDefault {}
}
