package com.welrozo.search.response;

import com.welrozo.im.sdk.communication.course.bean.search.result.UCSGroupMemberSearch;

import java.util.ArrayList;

/**
 * Typed search result whose data is an ArrayList of UCSGroupMemberSearch; the constructor only
 * forwards code and message to BaseSearchResponse.
 */
public class SearchGroupMemberResponse extends BaseSearchResponse<ArrayList<UCSGroupMemberSearch>> {

    public SearchGroupMemberResponse(int code, String message) {
        super(code, message);
    }
}
