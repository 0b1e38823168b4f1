/*
 * Item-type codes for contact lists, with a marker annotation.
 */
package com.welrozo.im.module.contacts.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ContactTypeEnums {


    /**
     * Has no members and is discarded after compilation, so it only marks intent in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactsType {

    }

    /**
     * 功能联系人
     */
    public static final int TYPE_FUNCTION_CONTACTS = 2;

    /**
     * 普通联系人
     */
    public static final int TYPE_COMMON_CONTACTS = 3;


}
