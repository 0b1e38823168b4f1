/*
 * Holds no data of its own; the pool creates one per call.
 */
package com.welrozo.session.task.mark.session;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SessionClearAllBadgeTaskMark extends UCSTaskMark {
    public SessionClearAllBadgeTaskMark() {
    }
}
