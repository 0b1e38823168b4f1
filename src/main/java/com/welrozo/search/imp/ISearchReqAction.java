/*
 * Declares six search operations, each taking a request bean and returning a long. The
 * enterprise-name and group-name searches both take SearchParamRequest as their parameter. The
 * handlers call methods of the same names on SearchReqAction.
 */
package com.welrozo.search.imp;

import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterDeptNameRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterUserRequst;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchFriendInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchGroupMemberRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;

public interface ISearchReqAction {


    /**
     * 关键字搜索用户的通讯录
     * @param enterUserRequst
     * @return
     */
    long searchEnterUser(SearchEnterUserRequst enterUserRequst);

    /**
     * Takes the same parameter type as searchGroupName, so only the method chosen separates the
     * two searches.
     */
    long searchEnterName(SearchParamRequest enterNameRequest);

    long searchGroupName(SearchParamRequest enterNameRequest);

    long searchEnterDeptName(SearchEnterDeptNameRequest enterDeptNameRequest);

    long searchGroupMember(SearchGroupMemberRequest groupMemberRequest);

    long searchFriendInfo(SearchFriendInfoRequest searchFriendInfoRequest);

}
