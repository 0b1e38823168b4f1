package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the code of the business group whose types are fetched.
 */
public class GetBizTypesByGroupTaskMark extends UCSTaskMark {
    private String groupCode;

    public GetBizTypesByGroupTaskMark(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupCode() {
        return groupCode;
    }
}
