/*
 * Holds no data of its own; the pool creates one per call.
 */
package com.welrozo.session.task.mark.session.local;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class LoadUserChatSessionListTaskMark extends UCSTaskMark {

    public LoadUserChatSessionListTaskMark() {
    }
}
