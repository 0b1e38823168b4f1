/*
 * Sends each of six searches through the inherited requestReqIdRemote. Every public method passes
 * its typed request bean, along with a name string equal to its own method name, and returns the
 * long that call gives back. getDefaultActionClass names UCSSearchEngineFunction as the action
 * class.
 */
package com.welrozo.search.imp.course;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterDeptNameRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterUserRequst;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchFriendInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchGroupMemberRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.im.sdk.communication.course.remote.function.search.UCSSearchEngineFunction;
import com.welrozo.search.imp.ISearchReqAction;

public class SearchReqAction extends ACourseRequestAction implements ISearchReqAction {

    /**
     * Supplies UCSSearchEngineFunction as the default action class used by the inherited request
     * machinery.
     */
    @Override
    protected Class getDefaultActionClass() {
        return UCSSearchEngineFunction.class;
    }

    @Override
    public long searchFriendInfo(SearchFriendInfoRequest param) {
        // Editing this string changes the name requestReqIdRemote receives, while the bean is
        // passed on as given; the other five methods follow the same pattern.
        return requestReqIdRemote("searchFriendInfo", param);
    }

    @Override
    public long searchGroupName(SearchParamRequest param) {
        // Takes the plain SearchParamRequest with no extra id field, as searchEnterName also does.
        return requestReqIdRemote("searchGroupName", param);
    }

    @Override
    public long searchGroupMember(SearchGroupMemberRequest param) {
        return requestReqIdRemote("searchGroupMember", param);
    }

    @Override
    public long searchEnterName(SearchParamRequest param) {
        return requestReqIdRemote("searchEnterName", param);
    }

    @Override
    public long searchEnterDeptName(SearchEnterDeptNameRequest param) {
        return requestReqIdRemote("searchEnterDeptName", param);
    }

    @Override
    public long searchEnterUser(SearchEnterUserRequst param) {
        return requestReqIdRemote("searchEnterUser", param);
    }
}
