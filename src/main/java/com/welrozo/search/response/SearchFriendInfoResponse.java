package com.welrozo.search.response;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;

import java.util.ArrayList;

/**
 * Typed search result whose data is an ArrayList of UCSFriendInfo; the constructor only forwards
 * code and message to BaseSearchResponse.
 */
public class SearchFriendInfoResponse extends BaseSearchResponse<ArrayList<UCSFriendInfo>> {

    public SearchFriendInfoResponse(int code, String message) {
        super(code, message);
    }

}
