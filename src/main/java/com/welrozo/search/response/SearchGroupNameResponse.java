package com.welrozo.search.response;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

import java.util.ArrayList;

/**
 * Typed search result whose data is an ArrayList of UCSGroupInfo; the constructor only forwards
 * code and message to BaseSearchResponse.
 */
public class SearchGroupNameResponse extends BaseSearchResponse<ArrayList<UCSGroupInfo>> {

    public SearchGroupNameResponse(int code, String message) {
        super(code, message);
    }

}
