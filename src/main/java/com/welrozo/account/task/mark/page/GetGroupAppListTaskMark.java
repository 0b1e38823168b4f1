package com.welrozo.account.task.mark.page;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the sid the group app list is loaded for; a new mark is made per request.
 */
public class GetGroupAppListTaskMark extends UCSTaskMark {
    private String sid;

    public GetGroupAppListTaskMark(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }
}
