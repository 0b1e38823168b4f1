package com.welrozo.voip.event;

/**
 * The peer's public profile (number, avatar, nickname), posted sticky once it is fetched, so a
 * call screen that registers later still shows it.
 */
public class CallUserInfoEvent {
    private long userNumber;
    private String avatar;
    private String nickName;

    public CallUserInfoEvent(long userNumber, String avatar, String nickName) {
        this.userNumber = userNumber;
        this.avatar = avatar;
        this.nickName = nickName;
    }

    public long getUserNumber() {
        return userNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
