/*
 * Handles the request for a list of enterprise users. execute sends the GetEnterUserInfosRequest
 * from a ContactsTaskMark through getEnterUserInfos. doCallback parses the JSON reply into a
 * UCSEnterUserInfosResult held by a GetEnterUserInfosResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetEnterUserInfosResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetEnterUserInfosRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfosResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取企业用户信息列表接口结果处理
 */
public class GetEnterUserInfosHandler extends BaseContactsHandler<GetEnterUserInfosResponse> {
    /**
     * The code and message are kept whatever the reply contains. The parsed list result is
     * attached only for a non-empty reply that Gson turns into a non-null object.
     */
    @Override
    public GetEnterUserInfosResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetEnterUserInfosResponse getEnterUserInfosResponse = new GetEnterUserInfosResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            UCSEnterUserInfosResult userInfosResult = gson.fromJson(result, UCSEnterUserInfosResult.class);
            if (userInfosResult != null) {
                getEnterUserInfosResponse.setResult(userInfosResult);
            }
        }
        return getEnterUserInfosResponse;
    }
    /**
     * Uses a local variable instead of early returns, but the outcome is the same as in the
     * sibling handlers: the request call's value, or 0 when the types do not match.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        // Stays 0 unless both type checks pass, so 0 is what the method returns for an
        // unrecognized mark or bean.
        long result = 0;
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark enterUserInfoMark = (ContactsTaskMark) taskMark;
            if (enterUserInfoMark.getRequestBean() instanceof GetEnterUserInfosRequest) {
                result = contactRequest.getEnterUserInfos((GetEnterUserInfosRequest)enterUserInfoMark.getRequestBean());
            }
        }
        return result;
    }
}
