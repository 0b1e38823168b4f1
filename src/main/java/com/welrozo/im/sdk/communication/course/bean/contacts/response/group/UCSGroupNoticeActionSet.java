/*
 * Records one group notification setting as three ints, all starting at 0: the group number, an
 * action type and a notify state.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 群提示设置
 */
public class UCSGroupNoticeActionSet {
    /**群号*/
    private int groupNumber = 0;
    /**操作类型*/
    private int actionType = 0;
    /**通知状态*/
    private int notify_state = 0;


    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getNotifyState() {
        // Reads the snake-case field notify_state; the accessor names use NotifyState.
        return notify_state;
    }

    public void setNotifyState(int notify_state) {
        this.notify_state = notify_state;
    }

}
