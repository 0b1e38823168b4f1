/*
 * Requests department info and turns the reply into a GetDepartmentInfoResponse. execute passes an
 * EnterIdAndDeptIdRequest from the contacts task mark to EnterpriseReqAction.getDepartmentInfo and
 * returns its long. doCallback later gets the reply JSON, error code and message and wraps them,
 * setting a parsed UCSDepartmentInfoResult only when one exists.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetDepartmentInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfoResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetDepartmentInfoHandler extends BaseContactsHandler<GetDepartmentInfoResponse> {

    @Override
    public GetDepartmentInfoResponse doCallback(String json, int errCode, String errMsg) throws Exception {
        GetDepartmentInfoResponse getDepartmentInfoResponse=new GetDepartmentInfoResponse(errCode,errMsg);
        // When SDTextUtil reports the JSON empty, the response keeps only the code and message.
        // For example, an error reply with no body still reaches the caller with its errCode.
        if(!SDTextUtil.isEmpty(json)){
            // Malformed JSON makes Gson throw out of doCallback. The JSON literal null gives null
            // and is skipped.
            UCSDepartmentInfoResult ucsDepartmentInfoResult=new Gson().fromJson(json,UCSDepartmentInfoResult.class);
            if(ucsDepartmentInfoResult!=null){
                getDepartmentInfoResponse.setResult(ucsDepartmentInfoResult);
            }
        }
        return getDepartmentInfoResponse;
    }

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            // The same EnterIdAndDeptIdRequest type also drives the tree and block lookups. Here
            // it goes only to getDepartmentInfo.
            if(contactsTaskMark.getRequestBean() instanceof EnterIdAndDeptIdRequest){
                return enterpriseReqAction.getDepartmentInfo(
                        (EnterIdAndDeptIdRequest)contactsTaskMark.getRequestBean());
            }
        }
        // Returned without calling the action when the mark or bean type does not match.
        return 0;
    }
}
