package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

/**
 * 对应 imsdk InviteGroupResult 的数据，枚举以 int 表示
 */
public class UCSInviteGroupResult {

    private int userId;
    private int result;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
