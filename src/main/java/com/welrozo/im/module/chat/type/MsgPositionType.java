/*
 * Wraps one of the int codes that tell the chat screen where to put the message list after an
 * update, such as jumping to the newest message, scrolling to the bottom after sending, or keeping
 * its place while paging. The IntDef annotation lets lint flag constructor arguments outside the
 * listed codes.
 */
package com.welrozo.im.module.chat.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MsgPositionType {

    public static final int DISPLAY_NEWEST            = -1; // 刷新聊天，定位到最后一条，拉到底部
    public static final int DISPLAY_TOP               = 0;  // 分享转发推送成功，置顶显示，（更新适配器/刷新界面）
    public static final int DISPLAY_BOTTOM_LOCAL      = 1;  // 发送消息推送成功，滚动到底部，（隐藏+号键盘，更新适配器）
    public static final int DISPLAY_PULL_TO_REFRESH   = 2;  // 聊天界面下拉刷新，滚动到最后阅读消息的位置，首次进入的时候使用（更新适配器）
    public static final int DISPLAY_PULL_TO_MORE      = 3;  // 聊天界面上拉加载更多；（更新适配器）
    public static final int DISPLAY_NEW_MSG           = 4;  // 接收一条新消息，需要判断是否已经定位到底部，如果不是，展示新消息，如果是滚动到离底部最近的可见消息！（更新适配器）
    public static final int DISPLAY_BOTTOM_NETWORK    = 5;  // 需要消息id再查询集中定位
    public static final int DISPLAY_BOTTOM_NETWORK_MSG_ID = 6; // 转发前设置的msgID

    private final int mValue;

    public MsgPositionType(@MsgPositionTypeDefault int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Source retention means only lint sees this annotation, so any int is still accepted at run
     * time.
     */
    @IntDef({DISPLAY_NEWEST, DISPLAY_TOP,
            DISPLAY_BOTTOM_LOCAL, DISPLAY_PULL_TO_REFRESH,
            DISPLAY_PULL_TO_MORE, DISPLAY_NEW_MSG,
            DISPLAY_BOTTOM_NETWORK,DISPLAY_BOTTOM_NETWORK_MSG_ID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgPositionTypeDefault {

    }
}
