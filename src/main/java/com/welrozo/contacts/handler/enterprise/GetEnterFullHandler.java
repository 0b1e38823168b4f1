/*
 * Handles the full enterprise info request. execute sends the GetEnterFullRequest carried by a
 * ContactsTaskMark through getEnterFull on the enterprise request action. doCallback parses the
 * JSON reply into a UCSEnterFullResult and wraps it in a GetEnterFullResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetEnterFullResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetEnterFullRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterFullResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取企业完整信息接口结果处理
 */
public class GetEnterFullHandler extends BaseContactsHandler<GetEnterFullResponse> {
    /**
     * A new Gson is built on each call. The response always keeps the code and message, and gains
     * a result only when the reply text is non-empty and parses to a non-null object.
     */
    @Override
    public GetEnterFullResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetEnterFullResponse getEnterFullResponse = new GetEnterFullResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            UCSEnterFullResult enterFullResult = gson.fromJson(result, UCSEnterFullResult.class);
            if (enterFullResult != null) {
                getEnterFullResponse.setResult(enterFullResult);
            }
        }
        return getEnterFullResponse;
    }

    /**
     * Falls back to 0 when taskMark is not a ContactsTaskMark or its bean is not a
     * GetEnterFullRequest. Otherwise the value from getEnterFull is passed straight through.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark enterFullMark = (ContactsTaskMark) taskMark;
            if (enterFullMark.getRequestBean() instanceof GetEnterFullRequest) {
                return contactRequest.getEnterFull((GetEnterFullRequest) enterFullMark.getRequestBean());
            }
        }
        return 0;
    }
}
