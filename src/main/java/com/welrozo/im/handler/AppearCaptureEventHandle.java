/*
 * Sends a capture event. execute copies the sId, content and event code from the task mark into a
 * CaptureEventRequest and returns the request id from appearCaptureEvent. When the reply arrives,
 * doCallback puts only its code and message into a plain UCSResultBean and ignores the result
 * string.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.event.request.CaptureEventRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.task.mark.AppearCaptureEventTaskMark;

/**
 * 采集事件
 */
public class AppearCaptureEventHandle extends AUCSChatCallbackReqIdAsyncTaskHandler {

    @Override
    public long execute(UCSChatAction action, UCSTaskMark mark) throws Exception {
        // Throws ClassCastException for any other mark type, unlike GatherShareEventHandler, which
        // checks the type first.
        AppearCaptureEventTaskMark mAppearCaptureEventTaskMark = ((AppearCaptureEventTaskMark) mark);

        CaptureEventRequest captureEventRequest = new CaptureEventRequest();
        captureEventRequest.setsId(mAppearCaptureEventTaskMark.getsId());
        captureEventRequest.setContent(mAppearCaptureEventTaskMark.getContent());
        captureEventRequest.setEventCode(mAppearCaptureEventTaskMark.getEventCode());

        return action.appearCaptureEvent(captureEventRequest);
    }

    @Override
    public UCSResultBean doCallback(String result, int resultCode, String resultMsg) throws Exception {
        UCSResultBean mUCSResultBean = new UCSResultBean();
        mUCSResultBean.setCode(resultCode);
        mUCSResultBean.setMessage(resultMsg);

        return mUCSResultBean;
    }
}
