package com.welrozo.session.storage.db.entity;

/**
 * Names a session whose title and avatar must be fetched again.
 */
public class SessionListNeedUpdateInfoEntity {
    private long sessionId;
    private int sessionType;
    private boolean needUpdateInfo;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setNeedUpdateInfo(boolean needUpdateInfo) {
        this.needUpdateInfo = needUpdateInfo;
    }
}
