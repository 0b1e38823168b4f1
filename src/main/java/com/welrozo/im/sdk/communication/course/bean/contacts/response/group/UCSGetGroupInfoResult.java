/*
 * Wraps one UCSGroupInfo for a get-group-info reply; the field is null until setGroupInfo stores
 * an instance.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 获取群信息
 */
public class UCSGetGroupInfoResult {

    /**群信息*/
    private UCSGroupInfo groupInfo;

    public UCSGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(UCSGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
