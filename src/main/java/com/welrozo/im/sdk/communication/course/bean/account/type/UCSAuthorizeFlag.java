/*
 * Holds one int flag. The four constants run from -1 to 2, and any other int is also accepted and
 * returned unchanged by getValue.
 */
package com.welrozo.im.sdk.communication.course.bean.account.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSAuthorizeFlag {

    @UCSAuthorizeFlagDefault
    public final static int AUTHORIZE_FLAG_NULL = -1;
    @UCSAuthorizeFlagDefault
    public final static int AUTHORIZE_FLAG_NEED = 0;
    @UCSAuthorizeFlagDefault
    public final static int AUTHORIZE_FLAG_UNWANTED = 1;
    @UCSAuthorizeFlagDefault
    public final static int AUTHORIZE_FLAG_REFUSE = 2;

    private final int mValue;

    public UCSAuthorizeFlag(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * With SOURCE retention the compiler discards this marker, so it is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSAuthorizeFlagDefault {}
}
