/*
 * Handles the enterprise info request, which is keyed by an Integer. execute reads that number
 * from a ContactsTaskMark and passes it to getEnterInfo. doCallback parses the JSON reply into a
 * UCSEnterInfoResult held by a GetEnterInfoResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetEnterInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfoResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取企业信息接口结果处理
 */
public class GetEnterInfoHandler extends BaseContactsHandler<GetEnterInfoResponse> {
    /**
     * The response is created first, so the code and message are kept even when the reply is empty
     * or parses to null. Only a non-null parse result is set on the response.
     */
    @Override
    public GetEnterInfoResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetEnterInfoResponse getEnterInfo = new GetEnterInfoResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            UCSEnterInfoResult enterInfoResult = gson.fromJson(result, UCSEnterInfoResult.class);
            if (enterInfoResult != null) {
                getEnterInfo.setResult(enterInfoResult);
            }
        }
        return getEnterInfo;
    }

    /**
     * For a bean of 12 this returns the value of getEnterInfo(12). A bean that is null or not an
     * Integer, or a mark of another type, gives 0.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark enterInfoMark = (ContactsTaskMark) taskMark;
            if (enterInfoMark.getRequestBean() instanceof Integer) {
                Integer requestBean = (Integer) enterInfoMark.getRequestBean();
                return contactRequest.getEnterInfo(requestBean);
            }
        }
        return 0;
    }

}
