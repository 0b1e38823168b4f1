/*
 * Runs the group-name keyword search and parses its reply. execute forwards the mark's
 * SearchParamRequest to SearchReqAction.searchGroupName. doCallback parses the JSON reply with the
 * group Gson into UCSSearchGroupNameResult and stores its groups in a SearchGroupNameResponse.
 */
package com.welrozo.search.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSSearchGroupNameResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.search.imp.SearchAction;
import com.welrozo.search.imp.course.SearchReqAction;
import com.welrozo.search.response.SearchGroupNameResponse;
import com.welrozo.search.task.SearchTaskMark;

public class SearchGroupNameHandler extends BaseSearchHandler<SearchGroupNameResponse> {
    @Override
    public SearchGroupNameResponse doCallback(String serviceResponse, int updateType, String errorMsg)
            throws Exception {
        SearchGroupNameResponse response = new SearchGroupNameResponse(updateType, errorMsg);
        // An empty reply skips Gson entirely; malformed JSON instead throws out of doCallback.
        if (!SDTextUtil.isEmpty(serviceResponse)) {
            Gson gson = GroupGsonBuilde.getGoupGson();
            UCSSearchGroupNameResult result = gson.fromJson(serviceResponse,  UCSSearchGroupNameResult.class);
            if (result != null) {
                // The response's result comes from getGroups here, not from getResult.
                response.setResult(result.getGroups());
            }
        }
        return response;
    }

    @Override
    public long execute(SearchAction searchAction, UCSTaskMark mark) throws Exception {
        SearchReqAction searchReqAction = searchAction.getSearchReqAction();
        if (mark instanceof SearchTaskMark) {
            SearchTaskMark searchTaskMark = (SearchTaskMark) mark;
            // SearchEnterNameHandler checks for the same SearchParamRequest class, so one bean can
            // feed either search; this handler always routes it to searchGroupName.
            if (searchTaskMark.getRequestBean() instanceof SearchParamRequest) {
                return searchReqAction.searchGroupName((SearchParamRequest) searchTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
