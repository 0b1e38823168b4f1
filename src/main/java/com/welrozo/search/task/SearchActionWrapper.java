/*
 * Starts asynchronous search tasks. Each of the six public methods hands the caller's
 * SearchTaskMark and IResultReceiver, plus a freshly built handler of the matching kind, to the
 * inherited requestTakeoverExistTaskCallbackReqId. It then returns the
 * AsyncOperationCallbackReqIdTask that call yields. The ILocalAction given at construction goes to
 * the superclass and is read back through mIAction.
 */
package com.welrozo.search.task;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.search.handler.SearchEnterDeptNameHandler;
import com.welrozo.search.handler.SearchEnterNameHandler;
import com.welrozo.search.handler.SearchEnterUserHandler;
import com.welrozo.search.handler.SearchFriendInfoHandler;
import com.welrozo.search.handler.SearchGroupMemberHandler;
import com.welrozo.search.handler.SearchGroupNameHandler;
import com.welrozo.search.imp.ILocalAction;

public class SearchActionWrapper extends AActionWrapper {

    public SearchActionWrapper(ILocalAction action) {
        super(action);
    }

    /**
     * Casts the inherited mIAction back to ILocalAction, which holds as long as mIAction is the
     * action passed to the constructor.
     */
    private ILocalAction getContactLocalAction() {
        return (ILocalAction) mIAction;
    }

    /**
     * 搜索好友信息
     */
    public AsyncOperationCallbackReqIdTask searchFriendInfo(SearchTaskMark taskMark, IResultReceiver resultReceiver) {
        // A new handler is made on every call, so no handler instance is shared between searches;
        // the other five methods differ only in the handler type.
        return requestTakeoverExistTaskCallbackReqId(taskMark,
                resultReceiver, new SearchFriendInfoHandler());
    }

    /**
     * 搜索群名
     */
    public AsyncOperationCallbackReqIdTask searchGroupName(SearchTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark,
                resultReceiver, new SearchGroupNameHandler());
    }

    /**
     * 搜索群成员
     */
    public AsyncOperationCallbackReqIdTask searchGroupMember(SearchTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark,
                resultReceiver, new SearchGroupMemberHandler());
    }

    /**
     * 搜索企业名称
     */
    public AsyncOperationCallbackReqIdTask searchEnterName(SearchTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark,
                resultReceiver, new SearchEnterNameHandler());
    }

    /**
     * 搜索企业部门
     */
    public AsyncOperationCallbackReqIdTask searchEnterDeptName(SearchTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark,
                resultReceiver, new SearchEnterDeptNameHandler());
    }

    /**
     * 搜索企业成员
     */
    public AsyncOperationCallbackReqIdTask searchEnterUser(SearchTaskMark taskMark, IResultReceiver resultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(taskMark,
                resultReceiver, new SearchEnterUserHandler());
    }
}
