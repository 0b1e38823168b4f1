/*
 * Creates an enterprise and converts the reply into a CreateEnterResponse. execute passes the
 * CreateEnterRequest held by the contacts task mark to EnterpriseReqAction.createEnter. doCallback
 * receives the reply JSON, error code and message and builds one response from them.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.CreateEnterResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.CreateEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSCreateEnterResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class CreateEnterHandler extends  BaseContactsHandler<CreateEnterResponse> {

    @Override
    public CreateEnterResponse doCallback(String json, int errCode, String errMsg) throws Exception {
        // The response always carries the error code and message, whether or not the JSON parses
        // to a result.
        CreateEnterResponse createEnterResponse=new CreateEnterResponse(errCode,errMsg);
        if(!SDTextUtil.isEmpty(json)){
            // Gson throws on malformed JSON, and the exception propagates through the throws
            // clause. The JSON literal null yields null, which keeps the result unset.
            UCSCreateEnterResult createEnterResult=new Gson().fromJson(json,UCSCreateEnterResult.class);
            if(createEnterResult!=null){
                createEnterResponse.setResult(createEnterResult);
            }
        }
        return createEnterResponse;
    }

    @Override
    public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
        EnterpriseReqAction enterpriseReqAction=action.getEnterpriseReqAction();
        if(mark instanceof ContactsTaskMark){
            ContactsTaskMark contactsTaskMark= (ContactsTaskMark) mark;
            if(contactsTaskMark.getRequestBean() instanceof CreateEnterRequest){
                return enterpriseReqAction.createEnter((CreateEnterRequest)contactsTaskMark.getRequestBean());
            }
        }
        // Returned when the mark is not a ContactsTaskMark or its bean is not a
        // CreateEnterRequest. In that case createEnter is not called.
        return 0;
    }
}
