/*
 * Handles the single enterprise user info request. execute sends the EnterIdAndUserIdRequest from
 * a ContactsTaskMark through getEnterUserInfo. doCallback builds a GetEnterUserInfoResponse from
 * the JSON reply, parsed as a UCSEnterUserInfoResult.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetEnterUserInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfoResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取企业用户信息接口结果处理
 */
public class GetEnterUserInfoHandler extends BaseContactsHandler<GetEnterUserInfoResponse> {
    /**
     * The response always carries the code and message. A result is set only when the reply is
     * non-empty and parses to a non-null object, and a parse error from Gson propagates to the
     * caller.
     */
    @Override
    public GetEnterUserInfoResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetEnterUserInfoResponse getEnterUserInfoResponse = new GetEnterUserInfoResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            UCSEnterUserInfoResult userInfoResult = gson.fromJson(result, UCSEnterUserInfoResult.class);
            if (userInfoResult != null) {
                getEnterUserInfoResponse.setResult(userInfoResult);
            }
        }
        return getEnterUserInfoResponse;
    }

    /**
     * Returns getEnterUserInfo's value for a matching bean. It returns 0 when the mark is not a
     * ContactsTaskMark or the bean is not an EnterIdAndUserIdRequest, including when the bean is
     * null.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark enterUserInfoMark = (ContactsTaskMark) taskMark;
            if (enterUserInfoMark.getRequestBean() instanceof EnterIdAndUserIdRequest) {
                return contactRequest.getEnterUserInfo((EnterIdAndUserIdRequest)enterUserInfoMark.getRequestBean());
            }
        }
        return 0;
    }
}
