/*
 * Int codes for a member's role in an enterprise (staff 0, admin 1, creator 2, invalid -1), with
 * an IntDef named UCSEnterpriseBuddyIdentityTypeDefault for lint checking.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Role enumeration type
 */
public class UCSEnterpriseBuddyIdentityType {

   
    /**
     * Source-retained, so annotated parameters and fields are plain ints once compiled.
     */
    @IntDef({
                    // Values rise with rank apart from -1, so role >= BUDDY_IDENTITY_ADMIN holds
                    // for admin (1) and creator (2) but not for staff (0) or invalid (-1); the
                    // numbers match UCSBuddyIdentity.
                    BUDDY_IDENTITY_STAFF,
                    BUDDY_IDENTITY_ADMIN,
                    BUDDY_IDENTITY_FOUNDER,
                    BUDDY_IDENTITY_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSEnterpriseBuddyIdentityTypeDefault {
    }

    /**
     * employee
     */
    public static final int BUDDY_IDENTITY_STAFF = 0;

    /**
     * administrator
     */
    public static final int BUDDY_IDENTITY_ADMIN = 1;


    /**
     * creator
     */
    public static final int BUDDY_IDENTITY_FOUNDER = 2;

    /**
     *  invalid
     */
    public static final int BUDDY_IDENTITY_NULL = -1;


}
