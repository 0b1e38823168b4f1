/*
 * Request bean for searching within one group, carrying the group id and the shared search
 * parameters.
 */
package com.welrozo.im.sdk.communication.course.bean.search.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SearchGroupMemberRequest implements RequestBean {


    /**
     * Defaults to 0 when setGroupId is never called. No check is made that the id exists.
     */
    private int groupId;
    private SearchParamRequest param;

    public SearchParamRequest getParam() {
        return param;
    }

    public void setParam(SearchParamRequest param) {
        this.param = param;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
