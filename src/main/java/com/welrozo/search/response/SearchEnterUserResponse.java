package com.welrozo.search.response;

import com.welrozo.im.sdk.communication.course.bean.search.result.UCSEnterUserSearch;

import java.util.ArrayList;

/**
 * Typed search result whose data is an ArrayList of UCSEnterUserSearch; the constructor only
 * forwards code and message to BaseSearchResponse.
 */
public class SearchEnterUserResponse extends BaseSearchResponse<ArrayList<UCSEnterUserSearch>> {
    public SearchEnterUserResponse(int code, String message) {
        super(code, message);
    }

}
