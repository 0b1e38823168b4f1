package com.welrozo.search.response;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;

import java.util.ArrayList;

/**
 * Typed search result whose data is an ArrayList of UCSEnterInfo; the constructor only forwards
 * code and message to BaseSearchResponse.
 */
public class SearchEnterNameResponse extends BaseSearchResponse<ArrayList<UCSEnterInfo>> {

    public SearchEnterNameResponse(int code, String message) {
        super(code, message);
    }
}
