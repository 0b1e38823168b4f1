/*
 * Runs the unsubscribe request and turns its callback into a result bean. The response body is
 * parsed unless the callback code is -204. No task-mark fields are read, because unsubscribing
 * takes no arguments.
 */
package com.welrozo.push.handler;

import com.google.gson.Gson;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.push.response.UCSPushResponse;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.push.action.imp.PushAction;
import com.welrozo.push.bean.UnSubscribePushResultBean;

public class UnSubscribePushHandler
        extends AExecuteCallbackReqIdAsyncTaskHandler<UnSubscribePushResultBean> {

    @Override
    public UnSubscribePushResultBean doCallback(String resultJson, int resultCode, String resultMsg) throws Exception {
        UnSubscribePushResultBean resultBean = new UnSubscribePushResultBean();
        resultBean.setCode(resultCode);
        resultBean.setMessage(resultMsg);
        // With code -204 the JSON is skipped and the bean holds only the code and the message.
        // Every other code is parsed with Gson, and a parse failure propagates out of doCallback.
        if (resultCode != -204) {
            UCSPushResponse courseBean =
                    new Gson().fromJson(resultJson, UCSPushResponse.class);
            resultBean.setResult(courseBean);//数据封装
        }

        return resultBean;
    }

    @Override
    public long executeAction(IAction iAction, UCSTaskMark ucsTaskMark) throws Exception {
        // Only the action is cast; the task mark is not used.
        PushAction action = (PushAction) iAction;

        return action.unSubscribePush();
    }
}
