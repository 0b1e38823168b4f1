/*
 * Wraps one int status code. The six constants 0 to 5 are plain compile-time ints that get copied
 * into callers, and the constructor does not check its argument against them.
 */
package com.welrozo.im.sdk.communication.course.bean.account.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSAccountStatusType {

    @UCSAccountStatusTypeDefault
    public final static int OFFLINE = 0;
    @UCSAccountStatusTypeDefault
    public final static int ONLINE = 1;
    @UCSAccountStatusTypeDefault
    public final static int BUSY = 2;
    @UCSAccountStatusTypeDefault
    public final static int LEAVE = 3;
    @UCSAccountStatusTypeDefault
    public final static int HIDE = 4;
    @UCSAccountStatusTypeDefault
    public final static int PUSH_NOTIFY = 5;

    private final int mValue;

    public UCSAccountStatusType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * SOURCE retention drops this marker at compile time, so reflection never sees it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSAccountStatusTypeDefault {}
}
