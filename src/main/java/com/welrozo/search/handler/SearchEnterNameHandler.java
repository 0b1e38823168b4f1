/*
 * Runs the enterprise-name keyword search and parses its reply. execute forwards the
 * SearchParamRequest held by the task mark to SearchReqAction.searchEnterName and returns that
 * call's long. doCallback deserializes the JSON reply into UCSSearchEnterNameResult and copies its
 * result into a SearchEnterNameResponse.
 */
package com.welrozo.search.handler;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSSearchEnterNameResult;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.search.imp.SearchAction;
import com.welrozo.search.imp.course.SearchReqAction;
import com.welrozo.search.response.SearchEnterNameResponse;
import com.welrozo.search.task.SearchTaskMark;

public class SearchEnterNameHandler extends BaseSearchHandler<SearchEnterNameResponse> {
    @Override
    public SearchEnterNameResponse doCallback(String serviceResponse, int updateType, String errorMsg)
            throws Exception {
        SearchEnterNameResponse response = new SearchEnterNameResponse(updateType, errorMsg);
        if (!SDTextUtil.isEmpty(serviceResponse)) {
            // Takes its Gson from EnterpriseGsonBuilde instead of creating a default one, so
            // parsing follows whatever setup that builder applies.
            Gson gson = EnterpriseGsonBuilde.getEnterGson();
            UCSSearchEnterNameResult result = gson.fromJson(serviceResponse,  UCSSearchEnterNameResult.class);
            // A reply that Gson parses to null, such as the JSON literal null, leaves the response
            // without a result.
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
            // SearchGroupNameHandler accepts the same request class, so the handler chosen decides
            // which search is sent, not the bean type.
            if (searchTaskMark.getRequestBean() instanceof SearchParamRequest) {
                return searchReqAction.searchEnterName((SearchParamRequest) searchTaskMark.getRequestBean());
            }
        }
        return 0;

    }
}
