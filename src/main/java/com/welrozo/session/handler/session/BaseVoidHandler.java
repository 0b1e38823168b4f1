/*
 * Base handler for session async tasks whose result carries no data, only success or failure.
 * Subclasses override execute to run their local operation and return a long; the inherited
 * callback path wraps the outcome in a UCSVoidResultBean.
 */
package com.welrozo.session.handler.session;

import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;

/**
 * @Description: 空返回异步任务处理对象基类（空只用于判断是否接口执行问题，没有返回结果）
 */
public class BaseVoidHandler extends ASessionCallbackReqIdAsyncTaskHandler<UCSVoidResultBean> {

    /**
     * 请求结束后，通过调用回调
     * @param what
     * @param resultBean
     * @param failMsg
     * @return
     * @throws Exception
     */
    @Override
    public UCSVoidResultBean doCallback(String what, int resultBean, String failMsg) throws Exception {
        // The what tag is not used; only the int code and the failure message are passed on to
        // build the void result bean.
        return doCallbackVoidResultBean(resultBean, failMsg);
    }

    /**
     * 执行本地
     */
    @Override
    public long execute(SessionAction sessionAction, UCSTaskMark taskMark) throws Exception {
        // The default does nothing and returns 0 without touching the session action, so a
        // subclass that forgets to override it still completes.
        return 0;
    }
}
