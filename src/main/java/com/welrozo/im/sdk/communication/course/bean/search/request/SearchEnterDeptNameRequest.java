/*
 * Request bean that pairs the shared search parameters with the id of the enterprise to search in.
 */
package com.welrozo.im.sdk.communication.course.bean.search.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SearchEnterDeptNameRequest implements RequestBean {
    private SearchParamRequest param;
    /**
     * Plain int that stays 0 if setEnterId is never called, and has no range check.
     */
    private int enterId;

    public SearchParamRequest getParam() {
        return param;
    }

    public void setParam(SearchParamRequest param) {
        this.param = param;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }
}
