/*
 * Turns each search request into an asynchronous task in two steps. First it asks the module's
 * task mark pool to build a SearchTaskMark from the request plus any extra ids. Then it passes
 * that mark and the caller's result receiver to the module's action wrapper. The wrapper's
 * AsyncOperationCallbackReqIdTask is returned unchanged, so the caller decides what to do with it.
 * doInitModule supplies the SearchModule that getModule() returns to every method.
 */
package com.welrozo.search;

import com.welrozo.im.sdk.AService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.search.response.SearchEnterDeptNameResponse;
import com.welrozo.search.response.SearchEnterNameResponse;
import com.welrozo.search.response.SearchEnterUserResponse;
import com.welrozo.search.response.SearchFriendInfoResponse;
import com.welrozo.search.response.SearchGroupMemberResponse;
import com.welrozo.search.response.SearchGroupNameResponse;
import com.welrozo.search.task.SearchTaskMark;

/**
 * 搜索服务类
 */
public class SearchService extends AService<SearchModule> {
    @Override
    protected SearchModule doInitModule() {
        return new SearchModule();
    }

    /**
     * No service-level setup is done; all the state the search methods use lives in the module.
     */
    @Override
    protected void doInitService() {

    }

    /**
     * searchType goes through to the pool unchanged, and the resulting mark is the only thing the
     * wrapper receives besides the receiver, so the type matters only through the mark.
     */
    public AsyncOperationCallbackReqIdTask searchFriendInfo(SearchParamRequest searchParamRequest, int searchType, IResultReceiver<SearchFriendInfoResponse> resultReceiver){
        SearchTaskMark markObj = getModule().getTaskMarkPool().searchFriendInfo(searchParamRequest, searchType);
        AsyncOperationCallbackReqIdTask observer = getModule().getActionWrapper().searchFriendInfo(markObj, resultReceiver);
        return observer;
    }

    /**
     * Needs no ids beyond the request, so the mark is built from searchParamRequest alone.
     */
    public AsyncOperationCallbackReqIdTask searchGroupName(SearchParamRequest searchParamRequest, IResultReceiver<SearchGroupNameResponse> resultReceiver){
        SearchTaskMark markObj = getModule().getTaskMarkPool().searchGroupName(searchParamRequest);
        AsyncOperationCallbackReqIdTask observer = getModule().getActionWrapper().searchGroupName(markObj, resultReceiver);
        return observer;
    }

    /**
     * groupId is stored in the mark by the pool; the wrapper does not take it directly.
     */
    public AsyncOperationCallbackReqIdTask searchGroupMember(SearchParamRequest searchParamRequest, int groupId, IResultReceiver<SearchGroupMemberResponse> resultReceiver){
        SearchTaskMark markObj = getModule().getTaskMarkPool().searchGroupMember(searchParamRequest, groupId);
        AsyncOperationCallbackReqIdTask observer = getModule().getActionWrapper().searchGroupMember(markObj, resultReceiver);
        return observer;
    }

    /**
     * Follows the same build-mark-then-wrap order; the wrapper cannot run without the mark built
     * first.
     */
    public AsyncOperationCallbackReqIdTask searchEnterName(SearchParamRequest searchParamRequest, IResultReceiver<SearchEnterNameResponse> resultReceiver){
        SearchTaskMark markObj = getModule().getTaskMarkPool().searchEnterName(searchParamRequest);
        AsyncOperationCallbackReqIdTask observer = getModule().getActionWrapper().searchEnterName(markObj, resultReceiver);
        return observer;
    }

    /**
     * enterId is folded into the mark, so a wrong id reaches the wrapper only through that mark.
     */
    public AsyncOperationCallbackReqIdTask searchEnterDeptName(SearchParamRequest searchParamRequest, int enterId, IResultReceiver<SearchEnterDeptNameResponse> resultReceiver){
        SearchTaskMark markObj = getModule().getTaskMarkPool().searchEnterDeptName(searchParamRequest, enterId);
        AsyncOperationCallbackReqIdTask observer = getModule().getActionWrapper().searchEnterDeptName(markObj, resultReceiver);
        return observer;
    }

    /**
     * Both enterId and enterDeptId go into the mark together, in that order, before the wrapper is
     * called.
     */
    public AsyncOperationCallbackReqIdTask searchEnterUser(SearchParamRequest searchParamRequest, int enterId, int enterDeptId, IResultReceiver<SearchEnterUserResponse> resultReceiver){
        SearchTaskMark markObj = getModule().getTaskMarkPool().searchEnterUser(searchParamRequest, enterId, enterDeptId);
        AsyncOperationCallbackReqIdTask observer = getModule().getActionWrapper().searchEnterUser(markObj, resultReceiver);
        return observer;
    }
}
