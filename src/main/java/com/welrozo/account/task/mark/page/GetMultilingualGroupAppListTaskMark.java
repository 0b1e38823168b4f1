package com.welrozo.account.task.mark.page;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the sid and language; the pool sets both on each call.
 */
public class GetMultilingualGroupAppListTaskMark extends UCSTaskMark {
    private String sid;
    private String language;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
