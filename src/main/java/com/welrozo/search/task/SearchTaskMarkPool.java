/*
 * Builds SearchTaskMark objects for the six searches. Each mark holds a request bean whose type
 * matches the parameter of the same-named SearchReqAction method. Every call returns a new mark;
 * reset clears the weak record map, and none of the builders read or write it.
 */
package com.welrozo.search.task;

import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterDeptNameRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterUserRequst;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchFriendInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchGroupMemberRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.im.sdk.task.ATaskMarkPool;

import java.util.WeakHashMap;

public class SearchTaskMarkPool extends ATaskMarkPool {

    /**
     * Weak keys let entries disappear once their String keys are no longer referenced elsewhere.
     */
    private WeakHashMap<String, SearchTaskMark> mTaskMarkRecordMap = new WeakHashMap<>();

    @Override
    protected void reset() {
        mTaskMarkRecordMap.clear();
    }

    /**
     * 搜索好友信息
     */
    public SearchTaskMark searchFriendInfo(SearchParamRequest param,int option) {
        // Example: searchFriendInfo(p, 2) yields a mark whose bean is a SearchFriendInfoRequest
        // with option 2 and param p.
        SearchFriendInfoRequest request = new SearchFriendInfoRequest();
        request.setOption(option);
        request.setParam(param);
        return new SearchTaskMark<>(request);
    }

    /**
     * 搜索群名
     */
    public SearchTaskMark searchGroupName(SearchParamRequest param) {
        // searchGroupName and searchEnterName use the given SearchParamRequest itself as the bean
        // instead of nesting it in a new request object.
        return new SearchTaskMark<>(param);
    }

    /**
     * 搜索群成员
     */
    public SearchTaskMark searchGroupMember(SearchParamRequest param, int groupId) {
        SearchGroupMemberRequest request = new SearchGroupMemberRequest();
        request.setGroupId(groupId);
        request.setParam(param);
        return new SearchTaskMark<>(request);
    }

    /**
     * 搜索企业名称
     */
    public SearchTaskMark searchEnterName(SearchParamRequest param) {
        return new SearchTaskMark<>(param);
    }

    /**
     * 搜索企业部门
     */
    public SearchTaskMark searchEnterDeptName(SearchParamRequest param, int enterId) {
        SearchEnterDeptNameRequest request = new SearchEnterDeptNameRequest();
        request.setEnterId(enterId);
        request.setParam(param);
        return new SearchTaskMark<>(request);
    }

    /**
     * 搜索企业成员
     */
    public SearchTaskMark searchEnterUser(SearchParamRequest param, int enterId, int option) {
        // The two ints go into separate fields; swapping the enterId and option arguments at a
        // call site still compiles but sends them crossed.
        SearchEnterUserRequst request = new SearchEnterUserRequst();
        request.setEnterId(enterId);
        request.setOption(option);
        request.setParam(param);
        return new SearchTaskMark<>(request);
    }

}
