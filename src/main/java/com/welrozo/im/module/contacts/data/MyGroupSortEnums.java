/*
 * Declares the int constants for my-groups sections and for list row kinds, each set grouped under
 * a source-retention IntDef so lint can check annotated arguments; nothing checks them at run
 * time. Section values 1 to 7 and row kinds 8 to 10 do not overlap, and the title sections 5 to 7
 * are numbered after the content sections 2 to 4.
 */
package com.welrozo.im.module.contacts.data;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 说明：我的群组分组条目类型
 */
public class MyGroupSortEnums {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_SEARCH,MY_DEPARTMENT_GROUP_TITLE,MY_DEPARTMENT_GROUP,MY_CREATE_GROUP_TITLE,MY_JOIN_GROUP_TITLE,MY_CREATE_GROUP,MY_JOIN_GROUP})
    public @interface MyGroupType {

    }

    public static final int TYPE_SEARCH = 1;
    /** 标题:我的部门群 */
    public static final int MY_DEPARTMENT_GROUP_TITLE = 5;
    /** 内容:我的部门群*/
    public static final int MY_DEPARTMENT_GROUP = 2;
    /** 标题:我创建的群 */
    public static final int MY_CREATE_GROUP_TITLE = 6;
    /** 内容:我创建的群 */
    public static final int MY_CREATE_GROUP = 3;
    /** 标题:我加入的群 */
    public static final int MY_JOIN_GROUP_TITLE = 7;
    /** 内容:我加入的群 */
    public static final int MY_JOIN_GROUP = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GROUP_TITLE,GROUP_CONTENT,GROUP_SEARCH})
    public @interface GroupItemType {

    }

    /** 条目的类型：群组标题 */
    public static final int GROUP_TITLE = 8;
    /** 条目的类型：群组内容 */
    public static final int GROUP_CONTENT = 9;
    /** 条目的类型：群组搜索栏 */
    public static final int GROUP_SEARCH = 10;
}
