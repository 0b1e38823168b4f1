package com.welrozo.account.task.mark.status;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the status to change to.
 */
public class ChangeStatusTaskMark extends UCSTaskMark {
    private int status;

    public void init(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
