/*
 * Looks up a department member and turns the reply into a GetDeptMemberInfoResponse. execute
 * passes an EnterIdAndDeptIdAndUserIdRequest from the contacts task mark to
 * EnterpriseReqAction.getDeptMemberInfo and returns its long. doCallback wraps the reply's error
 * code, message and any UCSDeptMemberInfoResult parsed from the JSON.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetDeptMemberInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfoResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetDeptMemberInfoHandler extends BaseContactsHandler<GetDeptMemberInfoResponse> {

    @Override
    public GetDeptMemberInfoResponse doCallback(String json, int errCode, String errMsg) throws Exception {
        // The error code and message are kept even without a body. For example, code 0 with empty
        // JSON gives a response whose result stays unset.
        GetDeptMemberInfoResponse getDeptMemberInfoResponse=new GetDeptMemberInfoResponse(errCode,errMsg);
        if(!SDTextUtil.isEmpty(json)){
            // Gson throws on malformed JSON, and the exception leaves doCallback through its
            // throws clause. The JSON literal null parses to null and is skipped.
            UCSDeptMemberInfoResult ucsDeptMemberInfoResult=new Gson().fromJson(json,UCSDeptMemberInfoResult.class);
            if(ucsDeptMemberInfoResult!=null){
                getDeptMemberInfoResponse.setResult(ucsDeptMemberInfoResult);
            }
        }
        return getDeptMemberInfoResponse;
    }

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            // This lookup needs the user-id variant of the request. A plain
            // EnterIdAndDeptIdRequest, unless it is an instance of this type, is rejected and
            // gives 0.
            if(contactsTaskMark.getRequestBean() instanceof EnterIdAndDeptIdAndUserIdRequest){
                return enterpriseReqAction.getDeptMemberInfo(
                        (EnterIdAndDeptIdAndUserIdRequest)contactsTaskMark.getRequestBean());
            }
        }
        // Returned when the mark or its bean has another type. getDeptMemberInfo is not invoked in
        // that case.
        return 0;
    }
}
