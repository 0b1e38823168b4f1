package com.welrozo.session.task.mark.session.local;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Names the session whose last stored message is loaded; a new mark is made per request.
 */
public class LoadLastMsgTaskMark extends UCSTaskMark {
    private long sessionId;
    private int sessionType;

    public void init(long sessionId, int sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }
}
