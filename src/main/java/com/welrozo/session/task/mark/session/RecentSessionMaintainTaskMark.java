/*
 * Mutable holder of a session id, a session type and a maintenance option. The pool creates it
 * empty and fills all three through init, reusing one cached instance for each distinct triple.
 */
package com.welrozo.session.task.mark.session;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RecentSessionMaintainTaskMark extends UCSTaskMark {

    private int sessionId;

    private int sessionType;

    /**
     * 最近会话维护操作类型
     */
    private int option;

    /**
     * Overwrites all three fields at once. The pool calls this on every fetch, so values changed
     * through the setters last only until the next fetch with the same key.
     */
    public void init(int sessionId, int sessionType, int option) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.option = option;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public RecentSessionMaintainTaskMark() {
    }
}
