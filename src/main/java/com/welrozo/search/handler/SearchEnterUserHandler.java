/*
 * Runs the keyword search over the user's enterprise contacts and parses its reply. execute sends
 * the mark's SearchEnterUserRequst through SearchReqAction.searchEnterUser. doCallback reads the
 * JSON reply with the Gson from FriendGsonBuilde and stores its result in a
 * SearchEnterUserResponse.
 */
package com.welrozo.search.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterUserRequst;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSSearchEnterUserResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.FriendGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.search.imp.SearchAction;
import com.welrozo.search.imp.course.SearchReqAction;
import com.welrozo.search.response.SearchEnterUserResponse;
import com.welrozo.search.task.SearchTaskMark;

public class SearchEnterUserHandler extends BaseSearchHandler<SearchEnterUserResponse> {
    @Override
    public SearchEnterUserResponse doCallback(String serviceResponse, int updateType, String errorMsg)
            throws Exception {
        SearchEnterUserResponse response = new SearchEnterUserResponse(updateType, errorMsg);
        // Text that SDTextUtil.isEmpty reports as empty skips parsing, so the response holds only
        // updateType and errorMsg.
        if (!SDTextUtil.isEmpty(serviceResponse)) {
            Gson gson = FriendGsonBuilde.getFriendGson();
            // Malformed JSON makes fromJson throw, and the exception leaves doCallback instead of
            // a partial response being returned.
            UCSSearchEnterUserResult searchEnterNameResult = gson.fromJson(serviceResponse, UCSSearchEnterUserResult.class);
            if (searchEnterNameResult != null) {
                response.setResult(searchEnterNameResult.getResult());
            }
        }
        return response;
    }

    @Override
    public long execute(SearchAction searchAction, UCSTaskMark mark) throws Exception {
        SearchReqAction searchReqAction = searchAction.getSearchReqAction();
        if (mark instanceof SearchTaskMark) {
            SearchTaskMark searchTaskMark = (SearchTaskMark) mark;
            if (searchTaskMark.getRequestBean() instanceof SearchEnterUserRequst) {
                return searchReqAction.searchEnterUser((SearchEnterUserRequst) searchTaskMark.getRequestBean());
            }
        }
        // Reached when the mark is not a SearchTaskMark or its bean is not a
        // SearchEnterUserRequst. In that case 0 is returned without calling SearchReqAction.
        return 0;
    }
}
