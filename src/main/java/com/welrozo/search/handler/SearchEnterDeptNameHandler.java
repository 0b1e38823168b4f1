/*
 * Runs the enterprise department-name search and parses its reply. execute takes a
 * SearchEnterDeptNameRequest out of the task mark and passes it to
 * SearchReqAction.searchEnterDeptName. doCallback turns the service's JSON text into a
 * SearchEnterDeptNameResponse. Neither method keeps state between calls.
 */
package com.welrozo.search.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterDeptNameRequest;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSSearchEnterDeptNameResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.search.imp.SearchAction;
import com.welrozo.search.imp.course.SearchReqAction;
import com.welrozo.search.response.SearchEnterDeptNameResponse;
import com.welrozo.search.task.SearchTaskMark;

public class SearchEnterDeptNameHandler extends BaseSearchHandler<SearchEnterDeptNameResponse> {
    @Override
    public SearchEnterDeptNameResponse doCallback(String serviceResponse, int updateType, String errorMsg)
            throws Exception {
        // Built first so that an empty reply still returns updateType and errorMsg, with no result
        // set.
        SearchEnterDeptNameResponse response = new SearchEnterDeptNameResponse(updateType, errorMsg);
        if (!SDTextUtil.isEmpty(serviceResponse)) {
            Gson gson = new Gson();
            // Parsed with a fresh default Gson. Malformed JSON throws JsonSyntaxException out of
            // this method.
            UCSSearchEnterDeptNameResult result = gson.fromJson(serviceResponse,  UCSSearchEnterDeptNameResult.class);
            if (result != null) {
                response.setResult(result.getResult());
            }
        }
        return response;
    }

    @Override
    public long execute(SearchAction searchAction, UCSTaskMark mark) throws Exception {
        SearchReqAction searchReqAction = searchAction.getSearchReqAction();
        if (mark instanceof SearchTaskMark) {
            SearchTaskMark searchTaskMark = (SearchTaskMark) mark;
            // A mark of another type, or a request bean of another class, skips the call and
            // returns 0.
            if (searchTaskMark.getRequestBean() instanceof SearchEnterDeptNameRequest) {
                return searchReqAction.searchEnterDeptName((SearchEnterDeptNameRequest) searchTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
