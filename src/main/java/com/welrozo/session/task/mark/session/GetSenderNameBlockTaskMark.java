package com.welrozo.session.task.mark.session;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the group and the member whose name is looked up; the pool sets both on each call.
 */
public class GetSenderNameBlockTaskMark extends UCSTaskMark {
    private int groupId;
    private int memberId;

    public void init(int groupId, int memberId) {
        this.groupId = groupId;
        this.memberId = memberId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getMemberId() {
        return memberId;
    }
}
