package com.welrozo.msg.message.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Names the session whose latest message is read; the pool sets both fields on every call.
 */
public class GetLastMessageBySessionTaskMark extends UCSTaskMark {
    private int sessionId;
    private int sessionType;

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
}
