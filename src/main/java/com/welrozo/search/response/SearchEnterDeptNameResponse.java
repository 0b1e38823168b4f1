package com.welrozo.search.response;

import com.welrozo.im.sdk.communication.course.bean.search.result.UCSEnterDeptSearch;

import java.util.ArrayList;

/**
 * Typed search result whose data is an ArrayList of UCSEnterDeptSearch; the constructor only
 * forwards code and message to BaseSearchResponse.
 */
public class SearchEnterDeptNameResponse extends BaseSearchResponse<ArrayList<UCSEnterDeptSearch>> {

    public SearchEnterDeptNameResponse(int code, String message) {
        super(code, message);
    }

}
