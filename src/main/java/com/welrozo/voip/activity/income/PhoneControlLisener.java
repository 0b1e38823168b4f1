/*
 * Callbacks from the incoming-call views to the screen that handles them.
 */
package com.welrozo.voip.activity.income;

/**
 * 功能: 操作电话状态管理类
 */
public interface PhoneControlLisener {

    boolean onClickHangup();

    boolean onClickAccept();

    boolean onClickSendMsg();

    void onBackPress();

}
