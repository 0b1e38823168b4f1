package com.welrozo.voip.event;

/**
 * Asks VoipService to call a number or user id, with the name and head shown on the call screen.
 */
public class StartCallVoIpEvent {
    private String userId;
    private String userName;
    private String userHead;
    private boolean isVideo;

    public StartCallVoIpEvent(String userId, String userName, String userHead, boolean isVideo) {
        this.userId = userId;
        this.userName = userName;
        this.userHead = userHead;
        this.isVideo = isVideo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
