/*
 * Sends the share event request built in the task mark and answers the callback with a
 * UCSVoidResultBean that carries only the code and message.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.task.mark.GatherShareEventTaskMark;

/**
 * 采集分享事件
 */
public class GatherShareEventHandler extends AUCSChatCallbackReqIdAsyncTaskHandler<UCSVoidResultBean> {
    @Override
    public UCSVoidResultBean doCallback(String result, int mResultCode, String mResultMsg) throws Exception {
        return new UCSVoidResultBean(mResultCode, mResultMsg);
    }

    @Override
    public long execute(UCSChatAction action, UCSTaskMark mark) throws Exception {
        long responseCode;

        // A null mark or one of the wrong type is never cast; it yields -203 in place of a request
        // id.
        if (!(mark instanceof GatherShareEventTaskMark)) {
            responseCode = -203;
        } else {
            GatherShareEventTaskMark mGatherShareEventTaskMark = ((GatherShareEventTaskMark) mark);
            responseCode = action.appearShareEvent(mGatherShareEventTaskMark.getEventRequest());
        }

        return responseCode;
    }
}
