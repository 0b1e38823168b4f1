/*
 * Runs an add-department request and turns the reply into an AddDepartmentResponse. execute passes
 * the request bean held by the contacts task mark to EnterpriseReqAction.addDepartment. doCallback
 * later gets the reply JSON with its error code and message and wraps them in one response object.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.AddDepartmentResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AddDepartmentRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSAddDepartmentResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AddDepartmentHandler extends BaseContactsHandler<AddDepartmentResponse> {

    @Override
    public AddDepartmentResponse doCallback(String json, int errCode, String errMsg) throws Exception {
        AddDepartmentResponse addDepartmentResponse=new AddDepartmentResponse(errCode,errMsg);
        // The error code and message are kept even when no JSON came back. For example, code 0
        // with empty text gives a response whose result is never set.
        if(!SDTextUtil.isEmpty(json)){
            // Malformed JSON makes Gson throw, and the exception leaves doCallback through its
            // throws clause. The JSON literal null parses to null, which the check below skips.
            UCSAddDepartmentResult ucsAddDepartmentResult=new Gson().fromJson(json,UCSAddDepartmentResult.class);
            if(ucsAddDepartmentResult!=null){
                addDepartmentResponse.setResult(ucsAddDepartmentResult);
            }
        }
        return addDepartmentResponse;
    }

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            if(contactsTaskMark.getRequestBean() instanceof AddDepartmentRequest){
                return enterpriseReqAction.addDepartment((AddDepartmentRequest)contactsTaskMark.getRequestBean());
            }
        }
        // Reached when the mark or its request bean has another type. The handler returns 0
        // instead of calling the action.
        return 0;
    }
}
