/*
 * Holds no data of its own; the pool creates one per call.
 */
package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetNotificationsTaskMark extends UCSTaskMark{
    public GetNotificationsTaskMark() {
    }
}
