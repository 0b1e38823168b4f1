/*
 * Reports capture and share events through remote calls on EventAppears. Each method returns the
 * long that requestReqIdRemote gives back for its request.
 */
package com.welrozo.im.action.imp;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.event.request.CaptureEventRequest;
import com.welrozo.im.sdk.communication.course.bean.event.request.ShareEventRequest;
import com.welrozo.im.sdk.communication.course.remote.function.event.EventAppears;

public class UCSEventAppearsAction extends ACourseRequestAction{

    @Override
    protected Class getDefaultActionClass() {
        return EventAppears.class;
    }

    public long appearCaptureEvent(CaptureEventRequest captureEventRequest){
        return requestReqIdRemote("appearCaptureEvent",captureEventRequest);
    }

    public long appearShareEvent(ShareEventRequest shareEventRequest){
        return requestReqIdRemote("appearShareEvent",shareEventRequest);
    }

}
