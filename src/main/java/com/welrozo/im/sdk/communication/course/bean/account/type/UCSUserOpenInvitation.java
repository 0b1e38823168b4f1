/*
 * Wraps one immutable int, with constants -1, 0 and 1 matching those of UCSUserOpenInformation.
 * Other ints are stored unchanged.
 */
package com.welrozo.im.sdk.communication.course.bean.account.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UCSUserOpenInvitation {

    @UCSUserOpenInvitationDefault
    public final static int USER_OPEN_INVITATION_NULL = -1;
    @UCSUserOpenInvitationDefault
    public final static int USER_OPEN_INVITATION_ENABLE = 0;
    @UCSUserOpenInvitationDefault
    public final static int USER_OPEN_INVITATION_DISABLE = 1;

    private final int mValue;

    /**
     * Accepts any int; for example, new UCSUserOpenInvitation(7).getValue() returns 7.
     */
    public UCSUserOpenInvitation(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * This is a compile-time-only marker because of its SOURCE retention.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSUserOpenInvitationDefault {}
}
