/*
 * Defines the int codes for enterprise-user search options, together with a marker annotation.
 */
package com.welrozo.im.sdk.communication.course.bean.search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 企业用户搜索选项
 */
public class UCSSearchEnterUserOption {

    /**
     * Each non-zero code is a single distinct bit, so REAL_NAME | MOBILE gives 0x0005. ALL is
     * zero.
     */
    public static final int SEARCH_ENTER_USER_ALL = 0x0000;
    public static final int SEARCH_ENTER_USER_REAL_NAME = 0x0001;
    public static final int SEARCH_ENTER_USER_OFFICE_PHONE = 0x0002;
    public static final int SEARCH_ENTER_USER_MOBILE = 0x0004;

    /**
     * Source retention means the compiler discards this annotation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchEnterUserOption {
    }


}
