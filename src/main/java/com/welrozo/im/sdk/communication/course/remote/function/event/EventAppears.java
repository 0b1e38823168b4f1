/*
 * Routes a named event-collection request to MyPage. The JSON parameter is parsed into the request
 * bean for that method, and its fields go to MyPage with a new UCSBaseResultCallback. The int
 * MyPage returns is handed back unchanged.
 */
package com.welrozo.im.sdk.communication.course.remote.function.event;

import com.welrozo.im.sdk.communication.course.bean.event.request.CaptureEventRequest;
import com.welrozo.im.sdk.communication.course.bean.event.request.ShareEventRequest;
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.MyPage;

/**
 * 采集事件
 */

public class EventAppears {

    /**
     * 根据用户操作返回reqId  并调用sdk相应法方法
     * @param methodName  函数名
     * @param jsonParam   请求参数
     * @return
     */
    public static int doMethodReturnReqId(String methodName, String jsonParam){
        //界面事件采集
        if ("appearCaptureEvent".equals(methodName)) {
            // The bean type follows the method name, so "appearCaptureEvent" expects JSON shaped
            // as a CaptureEventRequest; a null methodName matches neither branch because equals is
            // called on the literal.
            CaptureEventRequest request = JsonUtils.fromJson(jsonParam, CaptureEventRequest.class);
            return appearCaptureEvent(request);
            //分享事件采集
        }else if ( "appearShareEvent".equals(methodName)){
            ShareEventRequest request = JsonUtils.fromJson(jsonParam, ShareEventRequest.class);
            return  appearShareEvent(request);
        }

        // Any other name never reaches MyPage and yields the fixed code -101.
        return -101;
    }






    /**
     * 界面事件采集
     * @param request
     * @return
     */
  public static  int  appearCaptureEvent( CaptureEventRequest request){
        // The request must be non-null, since its getters are called directly.
        return MyPage.gatherCaptureEvent(request.getsId(), request.getContent(), request.getEventCode(), new UCSBaseResultCallback());
    }


    /**
     * 分享事件采集
     * @param request
     * @return
     */
    public static int   appearShareEvent(ShareEventRequest request){
       return   MyPage.gatherShareEvent(request.getsId(), request.getUrl(), request.getEventCode(), request.getObjectType(), request.getObjectValue(),  new UCSBaseResultCallback());

    }
}
