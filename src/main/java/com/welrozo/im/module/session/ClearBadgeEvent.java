package com.welrozo.im.module.session;

/**
 * 打开会话后清除会话列表中该会话的未读角标
 */
public class ClearBadgeEvent {
    private final int sessionId;
    private final int sessionType;

    public ClearBadgeEvent(int sessionId, int sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }
}
