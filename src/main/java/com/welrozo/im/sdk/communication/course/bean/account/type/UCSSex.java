/*
 * Wraps one int code, with five constants from -1 to 3. The constructor stores any int, so any
 * validation falls to the caller.
 */
package com.welrozo.im.sdk.communication.course.bean.account.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSSex {

    @UCSSexDefault
    public final static int SEX_NULL = -1;
    @UCSSexDefault
    public final static int SEX_UNKNOWN = 0;
    @UCSSexDefault
    public final static int SEX_MALE = 1;
    @UCSSexDefault
    public final static int SEX_FEMALE = 2;
    @UCSSexDefault
    public final static int SEX_SECRET = 3;

    /**
     * The field is final, so the value is fixed once the object is constructed.
     */
    private final int mValue;

    public UCSSex(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSSexDefault {}
}
