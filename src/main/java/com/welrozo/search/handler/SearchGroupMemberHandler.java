/*
 * Runs the group-member search and parses its reply. execute hands the mark's
 * SearchGroupMemberRequest to SearchReqAction.searchGroupMember and passes back the long it
 * returns. doCallback reads the JSON reply with the Gson from GroupGsonBuilde and wraps its result
 * in a SearchGroupMemberResponse.
 */
package com.welrozo.search.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchGroupMemberRequest;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSSearchGroupMemberResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.search.imp.SearchAction;
import com.welrozo.search.imp.course.SearchReqAction;
import com.welrozo.search.response.SearchGroupMemberResponse;
import com.welrozo.search.task.SearchTaskMark;

public class SearchGroupMemberHandler extends BaseSearchHandler<SearchGroupMemberResponse> {
    @Override
    public SearchGroupMemberResponse doCallback(String serviceResponse, int updateType, String errorMsg)
            throws Exception {
        SearchGroupMemberResponse response = new SearchGroupMemberResponse(updateType, errorMsg);
        if (!SDTextUtil.isEmpty(serviceResponse)) {
            // Uses the same group Gson as SearchGroupNameHandler, so any change to that builder
            // affects both parsers.
            Gson gson = GroupGsonBuilde.getGoupGson();
            UCSSearchGroupMemberResult result = gson.fromJson(serviceResponse,  UCSSearchGroupMemberResult.class);
            // A null parse result leaves the response carrying only updateType and errorMsg.
            if (result != null) {
                response.setResult(result.getResult());
            }
        }
        return response;
    }

    @Override
    public long execute(SearchAction searchAction, UCSTaskMark mark) throws Exception {
        // The SearchReqAction is read before the type checks, so it is fetched even when the
        // method ends up returning 0.
        SearchReqAction searchReqAction = searchAction.getSearchReqAction();
        if (mark instanceof SearchTaskMark) {
            SearchTaskMark searchTaskMark = (SearchTaskMark) mark;
            if (searchTaskMark.getRequestBean() instanceof SearchGroupMemberRequest) {
                return searchReqAction.searchGroupMember((SearchGroupMemberRequest) searchTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
