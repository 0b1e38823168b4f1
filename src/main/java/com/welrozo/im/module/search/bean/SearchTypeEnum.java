/*
 * Declares the integer search categories used as SEARCH_TYPE values, with 0 as the combined
 * search. It also declares an annotation that limits annotated ints to these six values.
 */
package com.welrozo.im.module.search.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchTypeEnum {
    /**
     * 全部搜索.
     */
    public static final int SEARCH_ALL = 0;


    /**
     * 搜索企业/部门.
     */
    public static final int SEARCH_ENTER_DEPT_NAME = 1;

    /**
     * 搜索联系人.
     */
    public static final int SEARCH_CONTACT_INFO = 2;

    /**
     * 搜索群名称
     */
    public static final int SEARCH_GROUP_NAME = 3;

    /**
     * 搜索聊天记录
     */
    public static final int SEARCH_CHAT_RECORD = 4;

    /**
     * 搜索功能.
     */
    public static final int SEARCH_FUNCTION = 5;

    /**
     * With source retention the check is made only by lint at build time; at run time any int
     * passes.
     */
    @IntDef({
            SEARCH_ALL,
            SEARCH_ENTER_DEPT_NAME,
            SEARCH_CONTACT_INFO,
            SEARCH_GROUP_NAME,
            SEARCH_CHAT_RECORD,
            SEARCH_FUNCTION
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType {
    }
}
