/*
 * Handles the department member list request. execute forwards the EnterIdAndDeptIdRequest found
 * in a ContactsTaskMark to getDeptMembers on the enterprise request action. doCallback turns the
 * JSON reply into a GetDeptMembersResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetDeptMembersResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfosResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:部门成员列表接口结果处理
 */
public class GetDeptMembersHandler extends BaseContactsHandler<GetDeptMembersResponse> {
    /**
     * The reply is read as a UCSDeptMemberInfosResult, which is the same body type the member info
     * handler parses. An empty reply, or one that parses to null, leaves the response with only
     * its code and message.
     */
    @Override
    public GetDeptMembersResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetDeptMembersResponse deptMembersResponse = new GetDeptMembersResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            // If the JSON is malformed, Gson throws and the exception propagates to the caller.
            UCSDeptMemberInfosResult deptInfosResult = gson.fromJson(result, UCSDeptMemberInfosResult.class);
            if (deptInfosResult != null) {
                deptMembersResponse.setResult(deptInfosResult);
            }
        }
        return deptMembersResponse;
    }

    /**
     * Returns the value from getDeptMembers. It returns 0 when the mark or its request bean has
     * another type; a null bean fails instanceof and also gives 0.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark deptMembersMark = (ContactsTaskMark) taskMark;
            if (deptMembersMark.getRequestBean() instanceof EnterIdAndDeptIdRequest) {
                return contactRequest.getDeptMembers((EnterIdAndDeptIdRequest)deptMembersMark.getRequestBean());
            }
        }
        return 0;
    }
}
