/*
 * Request bean for a friend search, carrying the shared search parameters and an int option code.
 */
package com.welrozo.im.sdk.communication.course.bean.search.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SearchFriendInfoRequest implements RequestBean {


    private SearchParamRequest param;

    public SearchParamRequest getParam() {
        return param;
    }

    public void setParam(SearchParamRequest param) {
        this.param = param;
    }

    /**
     * Defaults to 0, which is the value of SEARCH_FRIEND_ALL. Any int is accepted.
     */
    private int option;

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
