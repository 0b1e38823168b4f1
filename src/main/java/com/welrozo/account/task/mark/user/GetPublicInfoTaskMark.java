package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the user whose public info is asked for.
 */
public class GetPublicInfoTaskMark extends UCSTaskMark {
    private int userId;

    public void init(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
