/*
 * Runs the custom subscribe request for a queued task and turns its callback into a result bean.
 * executeAction forwards the task mark's settings to PushAction.subscribePushOther and returns the
 * request id it gets back. doCallback later builds the bean from the callback's code and message.
 */
package com.welrozo.push.handler;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.push.action.imp.PushAction;
import com.welrozo.push.bean.SubscribePushByOtherResultBean;
import com.welrozo.push.task.mark.SubscribePushByOtherTaskMark;

public class SubscribePushByOtherHandler
        extends AExecuteCallbackReqIdAsyncTaskHandler<SubscribePushByOtherResultBean> {

    @Override
    public SubscribePushByOtherResultBean doCallback(String resultJson, int resultCode, String resultMsg) throws Exception {
        // resultJson is never read here, so the bean carries only the code and the message.
        SubscribePushByOtherResultBean resultBean = new SubscribePushByOtherResultBean();
        resultBean.setCode(resultCode);
        resultBean.setMessage(resultMsg);
        return resultBean;
    }

    @Override
    public long executeAction(IAction iAction, UCSTaskMark ucsTaskMark) throws Exception {
        // Both casts throw ClassCastException unless they get a PushAction and a custom-push task
        // mark.
        PushAction action = (PushAction) iAction;
        SubscribePushByOtherTaskMark taskMark = (SubscribePushByOtherTaskMark) ucsTaskMark;

        return action.subscribePushOther(taskMark.getAlias(), taskMark.getPackageName(), taskMark.isPushDetail(),
                taskMark.getMuteBegin(), taskMark.getMuteEnd(), taskMark.isMuteWhenPcOnline(), taskMark.isRepeatNotify());
    }
}
