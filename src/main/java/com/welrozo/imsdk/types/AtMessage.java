package com.welrozo.imsdk.types;

/**
 * @ 消息：被 @ 的用户号和昵称。
 */
public final class AtMessage {
    private int userId = 0;
    private String userNick = "";

    public int getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
