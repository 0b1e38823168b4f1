package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import java.util.ArrayList;

/**
 * Holds the users whose binding info is asked for.
 */
public class GetUserBindingInfosTaskMark extends UCSTaskMark {
    private ArrayList<Integer> reqUserIds;

    public void init(ArrayList<Integer> reqUserIds) {
        this.reqUserIds = reqUserIds;
    }

    public ArrayList<Integer> getReqUserIds() {
        return reqUserIds;
    }
}
