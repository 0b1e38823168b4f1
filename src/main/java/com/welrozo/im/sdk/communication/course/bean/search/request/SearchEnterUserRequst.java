/*
 * Request bean for an enterprise-user search, carrying the search parameters, an enterprise id and
 * an option code.
 */
package com.welrozo.im.sdk.communication.course.bean.search.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SearchEnterUserRequst implements RequestBean {


    private SearchParamRequest param;
    private int enterId;
    /**
     * Left unset, this is 0, which equals SEARCH_ENTER_USER_ALL. Nothing here limits it to the
     * defined codes.
     */
    private int option;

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

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
