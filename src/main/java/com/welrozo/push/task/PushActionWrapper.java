/*
 * Starts each push operation as an asynchronous request-id task, pairing the caller's task mark
 * and result receiver with the handler for that operation. Each call creates a new handler
 * instance. The handlers cast the task mark to the type that matches their operation. Callers must
 * therefore pass a mark built by the matching PushTaskMarkPool factory, or execution fails with a
 * ClassCastException.
 */
package com.welrozo.push.task;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.push.action.IPushAction;
import com.welrozo.push.handler.SubscribePushByHuaWeiHandler;
import com.welrozo.push.handler.SubscribePushByOtherHandler;
import com.welrozo.push.handler.SubscribePushByXiaoMiHandler;
import com.welrozo.push.handler.UnSubscribePushHandler;

/**
 * <pre>
 * PushActionWrapper wraps IPushAction,
 * It delegates the push action's operations to AsyncOperationCallbackReqIdTask.
 *
 * </pre>
 */
public class PushActionWrapper extends AActionWrapper {

    /**
     * Expects a SubscribePushByXiaoMiTaskMark; its handler reads every subscription setting from
     * it.
     */
    public AsyncOperationCallbackReqIdTask subscribePushByXiaoMi(
            UCSTaskMark ucsTaskMark, IResultReceiver callback) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, callback,
                new SubscribePushByXiaoMiHandler());
    }


    /**
     * Expects a SubscribePushByOtherTaskMark; its handler forwards the settings to
     * PushAction.subscribePushOther.
     */
    public AsyncOperationCallbackReqIdTask subscribePushOther(
            UCSTaskMark ucsTaskMark, IResultReceiver callback) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, callback,
                new SubscribePushByOtherHandler());
    }


    /**
     * Expects a SubscribePushByHuaWeiTaskMark; its handler reads every subscription setting from
     * it.
     */
    public AsyncOperationCallbackReqIdTask subscribePushByHuaWei(
            UCSTaskMark ucsTaskMark, IResultReceiver callback) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, callback,
                new SubscribePushByHuaWeiHandler());
    }



    /**
     * Any mark type is accepted here, because the unsubscribe handler never casts or reads the
     * mark.
     */
    public AsyncOperationCallbackReqIdTask unSubscribePush(
            UCSTaskMark ucsTaskMark, IResultReceiver callback) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, callback,
                new UnSubscribePushHandler());
    }
    /**
     * The handlers cast the action they receive to PushAction, not just to IPushAction.
     */
    public PushActionWrapper(IPushAction action) {
        super(action);
    }



}
