/*
 * Handles the department member info request in two parts. execute takes the
 * GetDeptMemberInfosRequest carried by a ContactsTaskMark and sends it through the enterprise
 * request action. doCallback then turns the raw JSON reply into a GetDeptMemberInfosResponse. The
 * two methods share no state, and each callback builds its own Gson instance.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetDeptMemberInfosResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetDeptMemberInfosRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfosResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:部门成员信息接口结果处理
 */
public class GetDeptMemberInfosHandler extends BaseContactsHandler<GetDeptMemberInfosResponse> {
    /**
     * The code and message are always copied into the response. The body is attached only when the
     * reply is non-empty and Gson maps it to a non-null object. Malformed JSON makes Gson throw,
     * and that exception leaves this method.
     */
    @Override
    public GetDeptMemberInfosResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetDeptMemberInfosResponse deptMemberInfosResponse = new GetDeptMemberInfosResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            UCSDeptMemberInfosResult deptInfosResult = gson.fromJson(result, UCSDeptMemberInfosResult.class);
            if (deptInfosResult != null) {
                deptMemberInfosResponse.setResult(deptInfosResult);
            }
        }
        return deptMemberInfosResponse;
    }

    /**
     * Passes through the value from getDeptMemberInfos. It returns 0 when the mark is not a
     * ContactsTaskMark or its bean is not a GetDeptMemberInfosRequest, and a null bean counts as
     * the wrong type. action is dereferenced before any check, so it must not be null.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark deptInfosMark = (ContactsTaskMark) taskMark;
            if (deptInfosMark.getRequestBean() instanceof GetDeptMemberInfosRequest) {
                return contactRequest.getDeptMemberInfos((GetDeptMemberInfosRequest)deptInfosMark.getRequestBean());
            }
        }
        return 0;
    }
}
