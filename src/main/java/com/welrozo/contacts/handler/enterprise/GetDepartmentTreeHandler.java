/*
 * Requests a department tree and converts the reply into a GetDepartmentTreeResponse. execute
 * sends the EnterIdAndDeptIdRequest held by the contacts task mark to
 * EnterpriseReqAction.getDepartmentTree and returns its long. doCallback builds the response from
 * the error code and message and attaches a parsed UCSDepartmentTreeResult when the JSON yields
 * one.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetDepartmentTreeResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentTreeResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetDepartmentTreeHandler extends BaseContactsHandler<GetDepartmentTreeResponse> {

    @Override
    public GetDepartmentTreeResponse doCallback(String json, int errCode, String errMsg) throws Exception {
        // The code and message are stored first, so they survive even when the JSON is empty or
        // parses to null.
        GetDepartmentTreeResponse getDepartmentTreeResponse=new GetDepartmentTreeResponse(errCode,errMsg);
        if(!SDTextUtil.isEmpty(json)){
            // Gson throws on malformed text, and the exception propagates through the throws
            // clause. The JSON literal null yields null, and no result is set.
            UCSDepartmentTreeResult ucsDepartmentTreeResult=new Gson().fromJson(json,UCSDepartmentTreeResult.class);
            if(ucsDepartmentTreeResult!=null){
                getDepartmentTreeResponse.setResult(ucsDepartmentTreeResult);
            }
        }
        return getDepartmentTreeResponse;
    }

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            // A null bean fails instanceof, so the tree is only requested with a real
            // EnterIdAndDeptIdRequest.
            if(contactsTaskMark.getRequestBean() instanceof EnterIdAndDeptIdRequest){
                return enterpriseReqAction.getDepartmentTree(
                        (EnterIdAndDeptIdRequest)contactsTaskMark.getRequestBean());
            }
        }
        // Reached for a non-contacts mark or a mismatched bean. The action is not called.
        return 0;
    }
}
