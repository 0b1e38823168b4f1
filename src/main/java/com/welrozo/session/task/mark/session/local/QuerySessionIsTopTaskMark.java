package com.welrozo.session.task.mark.session.local;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Names the session whose top state is read; a new mark is made per request.
 */
public class QuerySessionIsTopTaskMark extends UCSTaskMark {
    private long sessionId;
    private int sessionType;

    public void init(long sessionId, int sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }
}
