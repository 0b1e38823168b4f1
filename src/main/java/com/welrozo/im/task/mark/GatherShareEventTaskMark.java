/*
 * Task mark that carries one ShareEventRequest; the request is null until setEventRequest stores
 * it, and getEventRequest returns exactly the object stored.
 */
package com.welrozo.im.task.mark;

import com.welrozo.im.sdk.communication.course.bean.event.request.ShareEventRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 采集分享事件需要携带的公共信息
 */
public class GatherShareEventTaskMark extends UCSTaskMark {

    private ShareEventRequest mEventRequest;

    public ShareEventRequest getEventRequest() {
        return mEventRequest;
    }

    public void setEventRequest(ShareEventRequest eventRequest) {
        mEventRequest = eventRequest;
    }
}
