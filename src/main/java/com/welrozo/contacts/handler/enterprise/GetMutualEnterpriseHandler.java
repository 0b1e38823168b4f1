/*
 * Handles the mutual enterprise request. execute sends the Integer bean of a ContactsTaskMark to
 * getMutualEnterprise. doCallback parses the JSON reply as a UCSEnterMutualInfosResult object and
 * wraps it in a GetMutualEnterpriseResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetMutualEnterpriseResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterMutualInfosResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取共同企业接口结果处理
 */
public class GetMutualEnterpriseHandler extends BaseContactsHandler<GetMutualEnterpriseResponse> {
    /**
     * The reply is read as a single object here, not as the array parsed by the mutual enterprise
     * info handler. The result is set only when the reply is non-empty and parses to non-null.
     */
    @Override
    public GetMutualEnterpriseResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetMutualEnterpriseResponse mutualEnterpriseResponse = new GetMutualEnterpriseResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            UCSEnterMutualInfosResult mutualEnterInfosResult = gson.fromJson(result, UCSEnterMutualInfosResult.class);
            if (mutualEnterInfosResult != null) {
                mutualEnterpriseResponse.setResult(mutualEnterInfosResult);
            }
        }
        return mutualEnterpriseResponse;
    }

    /**
     * For an Integer bean of 7 this returns the value of getMutualEnterprise(7). A null or
     * non-Integer bean, or a mark of another type, gives 0.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark mutualEnterpriseMark = (ContactsTaskMark) taskMark;
            if (mutualEnterpriseMark.getRequestBean() instanceof Integer) {
            	return contactRequest.getMutualEnterprise((Integer)mutualEnterpriseMark.getRequestBean());
            }
        }
        return 0;
    }
}
