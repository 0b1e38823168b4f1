package com.welrozo.session.task.mark.session.local;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Names the call record to load and its status; a new mark is made per request.
 */
public class LoadCallRecordDetailTaskMark extends UCSTaskMark {
    private long id;
    private int status;

    public void init(long id, int status) {
        this.id = id;
        this.status = status;
    }
}
