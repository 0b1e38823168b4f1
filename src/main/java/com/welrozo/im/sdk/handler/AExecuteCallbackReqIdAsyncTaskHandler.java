package com.welrozo.im.sdk.handler;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.action.error.UCSActionException;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 回调 reqId 的异步任务处理类：
 * 1. executeAction 发起请求，返回 reqId
 * 2. 远程结果按 reqId 回来后，doCallback 把结果串解析为结果对象，交给接收者
 */
public abstract class AExecuteCallbackReqIdAsyncTaskHandler<T extends UCSResultBean> {

    private IResultReceiver<T> mResultReceiver;

    public abstract long executeAction(IAction action, UCSTaskMark taskMark) throws Exception;

    public abstract T doCallback(String result, int code, String message) throws Exception;

    public long executeReqIdAction(IAction action, UCSTaskMark taskMark) throws Exception {
        return executeAction(action, taskMark);
    }

    /**
     * Whether the request is already finished with this reqId alone. A reqId that is not positive
     * is no request at all (no service bound, unknown method or service, engine refusal): it is
     * thrown as an error with the reqId as its code.
     */
    public boolean checkExecuteReqId(long reqId) throws Exception {
        if (reqId <= 0) {
            throw new UCSActionException((int) reqId, "reqId=" + reqId);
        }
        return false;
    }

    public T remoteCallback(String result, int code, String message) throws Exception {
        return doCallback(result, code, message);
    }

    /**
     * 空返回的结果：只有结果码和信息
     */
    protected UCSVoidResultBean doCallbackVoidResultBean(int code, String message) {
        return new UCSVoidResultBean(code, message);
    }

    public void setResultReceiver(IResultReceiver<T> resultReceiver) {
        mResultReceiver = resultReceiver;
    }

    public void clearResultReceiver() {
        mResultReceiver = null;
    }

    public void cancelTask() {
    }

    public void complete(T result) {
        if (mResultReceiver != null) {
            mResultReceiver.complete(result);
        }
    }

    public void onError(Throwable t) {
        if (mResultReceiver != null) {
            mResultReceiver.onException(t);
        }
    }
}
