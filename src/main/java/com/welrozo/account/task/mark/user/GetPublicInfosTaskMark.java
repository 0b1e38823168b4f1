package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import java.util.ArrayList;

/**
 * Holds the users whose public info is asked for.
 */
public class GetPublicInfosTaskMark extends UCSTaskMark {
    private ArrayList<Integer> userIds;

    public void init(ArrayList<Integer> userIds) {
        this.userIds = userIds;
    }

    public ArrayList<Integer> getUserIds() {
        return userIds;
    }
}
