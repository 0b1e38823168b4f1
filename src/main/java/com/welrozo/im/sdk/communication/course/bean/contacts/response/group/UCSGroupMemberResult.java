/*
 * Wraps a single group member in the field result; getGroupMember returns null until
 * setGroupMember runs.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 查询群成员 结果
 */
public class UCSGroupMemberResult {

    /**群成员*/
    private UCSGroupMember result;

    public UCSGroupMember getGroupMember() {
        return result;
    }

    public void setGroupMember(UCSGroupMember result) {
        this.result = result;
    }

}
