/*
 * Defines int codes for a buddy's role (staff 0, admin 1, founder 2, invalid -1) and a
 * source-retained IntDef so Android lint can check that annotated ints use one of these constants.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only static constants and the nested annotation, so nothing here needs an instance.
 */
public class UCSBuddyIdentity {

  
    /**
     * SOURCE retention drops the annotation after compilation, so at runtime these are plain ints
     * and nothing rejects a value outside the set.
     */
    @IntDef({
  
                    // Same numbers as UCSEnterpriseBuddyIdentityType, so a role int means the same
                    // role under either class.
                    BUDDY_IDENTITY_STAFF,
                    BUDDY_IDENTITY_ADMIN,
                    BUDDY_IDENTITY_FOUNDER,
                    BUDDY_IDENTITY_NULL
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BuddyIdentity {
    }

    /**
     * 职员
     */
    public static final int BUDDY_IDENTITY_STAFF = 0;

    /**
     * 管理员
     */
    public static final int BUDDY_IDENTITY_ADMIN = 1;


    /**
     * 创建者
     */
    public static final int BUDDY_IDENTITY_FOUNDER = 2;

    /**
     * 无效
     */
    public static final int BUDDY_IDENTITY_NULL = -1;


}
