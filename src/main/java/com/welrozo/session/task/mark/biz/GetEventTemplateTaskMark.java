package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the id of the event template to fetch.
 */
public class GetEventTemplateTaskMark extends UCSTaskMark {
    private String eventCode;

    public GetEventTemplateTaskMark(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventCode() {
        return eventCode;
    }
}
