package com.welrozo.session.storage.db.entity;

/**
 * New last-message text of a business session, parsed from its raw content.
 */
public class SessionUpdateBizEntity {
    private int sessionType;
    private long sessionId;
    private String content;

    public SessionUpdateBizEntity(int sessionType, long sessionId) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
