/*
 * Runs the friend-information search and parses its reply. execute sends the
 * SearchFriendInfoRequest held by the task mark via SearchReqAction.searchFriendInfo. doCallback
 * parses the JSON reply with the friend Gson into UCSSearchFriendInfoResult and puts its friends
 * into a SearchFriendInfoResponse.
 */
package com.welrozo.search.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchFriendInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSSearchFriendInfoResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.FriendGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.search.imp.SearchAction;
import com.welrozo.search.imp.course.SearchReqAction;
import com.welrozo.search.response.SearchFriendInfoResponse;
import com.welrozo.search.task.SearchTaskMark;

public class SearchFriendInfoHandler extends BaseSearchHandler<SearchFriendInfoResponse> {
    @Override
    public SearchFriendInfoResponse doCallback(String serviceResponse, int updateType, String errorMsg)
            throws Exception {
        // updateType and errorMsg go into the response whether or not any reply text arrived.
        SearchFriendInfoResponse response = new SearchFriendInfoResponse(updateType, errorMsg);
        if (!SDTextUtil.isEmpty(serviceResponse)) {
            Gson gson = FriendGsonBuilde.getFriendGson();
            UCSSearchFriendInfoResult result = gson.fromJson(serviceResponse,  UCSSearchFriendInfoResult.class);
            if (result != null) {
                // Unlike most sibling handlers, this one reads getFriends rather than getResult to
                // fill the response.
                response.setResult(result.getFriends());
            }
        }
        return response;
    }

    @Override
    public long execute(SearchAction searchAction, UCSTaskMark mark) throws Exception {
        SearchReqAction searchReqAction = searchAction.getSearchReqAction();
        // Both type checks must pass; otherwise the method returns 0 and no friend search is
        // started.
        if (mark instanceof SearchTaskMark) {
            SearchTaskMark searchTaskMark = (SearchTaskMark) mark;
            if (searchTaskMark.getRequestBean() instanceof SearchFriendInfoRequest) {
                return searchReqAction.searchFriendInfo((SearchFriendInfoRequest) searchTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
