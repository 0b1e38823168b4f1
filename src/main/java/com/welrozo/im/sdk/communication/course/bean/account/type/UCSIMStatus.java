/*
 * Wraps one int status. Its six constants carry the same values, 0 to 5 in the same order, as
 * those in UCSAccountStatusType, so ints from either set compare equal.
 */
package com.welrozo.im.sdk.communication.course.bean.account.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSIMStatus {

    @UCSIMStatusDefault
    public final static int Offline = 0;
    @UCSIMStatusDefault
    public final static int Online = 1;
    @UCSIMStatusDefault
    public final static int Busy = 2;
    @UCSIMStatusDefault
    public final static int Leave = 3;
    @UCSIMStatusDefault
    public final static int Hide = 4;
    @UCSIMStatusDefault
    public final static int PushNotify = 5;

    private final int mValue;

    /**
     * There is no range check, so any int is stored.
     */
    public UCSIMStatus(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSIMStatusDefault {}
}
