package com.welrozo.account.task.mark.status;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the user whose status is asked for.
 */
public class GetUserStatusTaskMark extends UCSTaskMark {
    private int userId;

    public void init(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
