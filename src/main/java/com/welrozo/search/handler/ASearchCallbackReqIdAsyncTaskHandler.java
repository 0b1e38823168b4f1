/*
 * Adapts the generic action call to search handlers: executeAction casts the IAction to
 * SearchAction and passes it, with the mark, to the subclass's execute, returning that long
 * unchanged.
 */
package com.welrozo.search.handler;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.search.imp.SearchAction;

/**
 * 执行Action回调反馈有请求Id的Handle
 */
public abstract class ASearchCallbackReqIdAsyncTaskHandler<T extends UCSResultBean> extends AExecuteCallbackReqIdAsyncTaskHandler<T> {

    @Override
    public long executeAction(IAction action, UCSTaskMark mark) throws Exception {
        // Any IAction that is not a SearchAction throws ClassCastException here.
        return execute((SearchAction) action, mark);
    }

    public abstract long execute(SearchAction searchAction, UCSTaskMark mark) throws Exception;
}
