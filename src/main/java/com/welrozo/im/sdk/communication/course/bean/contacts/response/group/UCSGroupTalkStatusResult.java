/*
 * Wraps one UCSGroupTalkStatus in the field result; getGroupTalkStatus returns null until
 * setGroupTalkStatus stores one.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 获取群成员禁言信息
 */
public class UCSGroupTalkStatusResult {
    /**禁言信息*/
    private UCSGroupTalkStatus result;

    public UCSGroupTalkStatus getGroupTalkStatus() {
        return result;
    }

    public void setGroupTalkStatus(UCSGroupTalkStatus result) {
        this.result = result;
    }


}
