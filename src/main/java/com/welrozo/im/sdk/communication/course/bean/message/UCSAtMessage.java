package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 对应 imsdk AtMessage 的数据，枚举以 int 表示
 */
public class UCSAtMessage {

    private int userId;
    private String userNick;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
