package com.welrozo.account.task.mark.status;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import java.util.ArrayList;

/**
 * Holds the users whose status is asked for; replaced on each call.
 */
public class GetUsersStatusTaskMark extends UCSTaskMark {
    private ArrayList<Integer> listUserId;

    public void init(ArrayList<Integer> listUserId) {
        this.listUserId = listUserId;
    }

    public ArrayList<Integer> getListUserId() {
        return listUserId;
    }
}
