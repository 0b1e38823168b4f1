/*
 * Holds no data of its own; the pool creates one per call.
 */
package com.welrozo.session.task.mark.biz;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetBizGroupsTaskMark extends UCSTaskMark {

    public GetBizGroupsTaskMark() {
    }
}
