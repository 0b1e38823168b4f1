package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the id of the business notification template to fetch.
 */
public class GetBizTemplateTaskMark extends UCSTaskMark {
    private String templateCode;

    public GetBizTemplateTaskMark(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }
}
