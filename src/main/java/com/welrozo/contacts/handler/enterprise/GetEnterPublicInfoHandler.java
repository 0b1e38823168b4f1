/*
 * Handles the enterprise public info request. execute passes the Integer bean of a
 * ContactsTaskMark to getEnterPublicInfo. doCallback maps the JSON reply to a
 * UCSEnterPublicInfoResult inside a GetEnterPublicInfoResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetEnterPublicInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterPublicInfoResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取企业公共信息接口结果处理
 */
public class GetEnterPublicInfoHandler extends BaseContactsHandler<GetEnterPublicInfoResponse> {
    /**
     * The code and message go into the response unconditionally. The parsed body is added only
     * when the reply is non-empty and Gson yields a non-null object, and invalid JSON throws out
     * of this method.
     */
    @Override
    public GetEnterPublicInfoResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetEnterPublicInfoResponse getEnterPublicInfoResponse = new GetEnterPublicInfoResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            UCSEnterPublicInfoResult publicInfoResult = gson.fromJson(result, UCSEnterPublicInfoResult.class);
            if (publicInfoResult != null) {
                getEnterPublicInfoResponse.setResult(publicInfoResult);
            }
        }
        return getEnterPublicInfoResponse;
    }

    /**
     * The bean is cast inline only after the instanceof check, so a null or non-Integer bean never
     * reaches getEnterPublicInfo and the method returns 0.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark enterPublicInfoMark = (ContactsTaskMark) taskMark;
            if (enterPublicInfoMark.getRequestBean() instanceof Integer) {
                return contactRequest.getEnterPublicInfo((Integer) enterPublicInfoMark.getRequestBean());
            }
        }
        return 0;
    }
}
