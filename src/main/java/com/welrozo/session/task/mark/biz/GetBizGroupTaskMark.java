package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the code of the business group to fetch.
 */
public class GetBizGroupTaskMark extends UCSTaskMark {
    private String groupCode;

    public GetBizGroupTaskMark(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupCode() {
        return groupCode;
    }
}
