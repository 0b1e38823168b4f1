/*
 * Runs the XiaoMi subscribe request for a queued task and turns its callback into a result bean.
 * executeAction reads the settings from the task mark, hands them to PushAction and returns the
 * request id it gets back. doCallback later builds the bean from the callback's code and message.
 */
package com.welrozo.push.handler;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.push.action.imp.PushAction;
import com.welrozo.push.bean.SubscribePushByXiaoMiResultBean;
import com.welrozo.push.task.mark.SubscribePushByXiaoMiTaskMark;

public class SubscribePushByXiaoMiHandler
        extends AExecuteCallbackReqIdAsyncTaskHandler<SubscribePushByXiaoMiResultBean> {

    @Override
    public SubscribePushByXiaoMiResultBean doCallback(String resultJson, int resultCode, String resultMsg) throws Exception {
        // resultJson is never read here, so the bean carries only the code and the message.
        SubscribePushByXiaoMiResultBean resultBean = new SubscribePushByXiaoMiResultBean();
        resultBean.setCode(resultCode);
        resultBean.setMessage(resultMsg);
        return resultBean;
    }

    @Override
    public long executeAction(IAction iAction, UCSTaskMark ucsTaskMark) throws Exception {
        // Both casts throw ClassCastException unless they get a PushAction and a XiaoMi task mark.
        PushAction action = (PushAction) iAction;
        SubscribePushByXiaoMiTaskMark taskMark = (SubscribePushByXiaoMiTaskMark) ucsTaskMark;

        return action.subscribePushByXiaoMi(taskMark.getAlias(), taskMark.getPackageName(), taskMark.isPushDetail(),
                taskMark.getMuteBegin(), taskMark.getMuteEnd(), taskMark.isMuteWhenPcOnline(), taskMark.isRepeatNotify());
    }
}
