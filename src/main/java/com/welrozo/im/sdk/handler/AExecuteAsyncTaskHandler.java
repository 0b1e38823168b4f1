package com.welrozo.im.sdk.handler;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 异步任务的处理类：在工作线程执行 action 得到结果，在主线程交给接收者
 */
public abstract class AExecuteAsyncTaskHandler<T extends UCSResultBean> {

    private IResultReceiver<T> mResultReceiver;

    public abstract T executeAction(IAction action, UCSTaskMark taskMark) throws Exception;

    public void setResultReceiver(IResultReceiver<T> resultReceiver) {
        mResultReceiver = resultReceiver;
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
