/*
 * Holds the icon, name and type of one item in the menu opened from the home plus button, with
 * isInclude telling whether a type is one of the six declared constants.
 */
package com.welrozo.im.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 首页点击加号弹出的菜单item bean
 */

public class HomeMenuItemBean {

    public static final int CREATE_GROUP = 1;//创建群组
    public static final int ADD_FRIEND_GROUP = 2;//添加好友建群
    public static final int SCAN = 3;//扫一扫
    public static final int BUSINESS_CALL = 4;//业务回访
    public static final int CREATE_METTING = 5;//创建会议
    public static final int CREATE_ENTER = 6;//创建Enter

    /**
     * Kept only in source and declaring no value list, so it marks int types for readers but does
     * not limit which values are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuType {

    }

    private int menuIcon = 0;//菜单item icon
    private String menuName = "";//菜单item名称
    @MenuType
    private int menuType = 0;//菜单type

    //可用type 列表
    private static final int[] ARRAY = new int[]{CREATE_GROUP, ADD_FRIEND_GROUP, SCAN, BUSINESS_CALL, CREATE_METTING, CREATE_ENTER};

    public HomeMenuItemBean(int menuIcon, String menuName, int menuType) {
        this.menuIcon = menuIcon;
        this.menuName = menuName;
        this.menuType = menuType;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @MenuType
    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(@MenuType int menuType) {
        this.menuType = menuType;
    }

    /**
     * 判断type 是否可用
     */
    public static boolean isInclude(@MenuType int type) {
        // Linear scan of the six listed types: 3 returns true, while 0, the field's starting
        // value, and 7 return false.
        boolean result = false;
        for (int item : ARRAY) {
            if (item == type) {
                result = true;
                break;
            }
        }
        return result;
    }
}
