/*
 * Describes one row of the "my" page list. The itemType constants select how the row is shown,
 * while title, icon resource, url and a click listener carry its content. isShow, showRedPoint,
 * lastTime and count hold badge state that callers set. The constructors fill only type, title,
 * icon and listener, and everything else is assigned afterwards.
 */
package com.welrozo.im.module.myself.bean;

import android.view.View;

/**
 * 
 * 我的页面ListItem
 */
public class MyFragmentItem {
    public static final int ABOUT_TYPE = 5;
    /**
     * Three types are offsets from ABOUT_TYPE (5): bug feedback is 7, discover is 8 and BIG_NUMBER
     * is 10. Together with the literal constants, the types run from 0 to 14 with no repeats, so
     * changing ABOUT_TYPE can make them collide; for example, 6 would clash with RECOMMEND_TYPE
     * and put discover on WEB_URL's 9.
     */
    public static final int BUG_FEEDBACK_TYPE = ABOUT_TYPE + 2;
    public static final int DISCOVER_TYPE = ABOUT_TYPE + 3;
    public static final int RECOMMEND_TYPE = 6;
    /**
     * 头像
     */
    public static final int FACE_TYPE = 1;
    /**
     * 通用item
     */
    public static final int EMPTY_TYPE = 0;

    public static final int SET_TYPE = 4;

    /**
     * Intended for isShow, as its comment says; it shares the value 1 with FACE_TYPE, so the two
     * fields must not be mixed up.
     */
    public static final int SHOW = 1;
    public static final int MYFILE_TYPE = 2;
    public static final int MEETING_HISTORY_TYPE = 3;
    public static final int BIG_NUMBER = ABOUT_TYPE + 5;
    public static final int WEB_URL = 9;
    public static final int WEB_URL_BY_KEY = 12;
    public static final int MEETING_TYPE = 11;
    public static final int TSQ = 13;
    public static final int TOPIC = 14;


    /**
     * 是否显示红点  类型MyFragmentItem.SHOW标识显示。
     */
    public int isShow;

    /**
     * Separate from isShow, and nothing here links the two, so each must be set on its own.
     */
    private boolean showRedPoint = false;

    private long lastTime;

    private int count;


    public String title;
    public String descript;
    public int mImgResid;
    public int itemType;
    public String url;
    /**
     * 功能项的点击事件
     */
    public View.OnClickListener onClickListener;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    /**
     * Leaves itemType at 0, which equals EMPTY_TYPE.
     */
    public MyFragmentItem() {
    }

    public MyFragmentItem(int itemType) {
        this.itemType = itemType;
    }

    public MyFragmentItem(String title, int resid, int itemtype) {
        this.title = title;
        this.mImgResid = resid;
        this.itemType = itemtype;
    }

    public MyFragmentItem(String title, int resid, int itemtype, View.OnClickListener onClickListener) {
        this.title = title;
        this.mImgResid = resid;
        this.itemType = itemtype;
        this.onClickListener = onClickListener;
    }

}
