/*
 * Handles the get-group-info task: execute passes an Integer bean to GroupReqAction.getGroupInfo,
 * and doCallback parses the reply JSON into a UCSGetGroupInfoResult held by a
 * GetGroupInfoResponse.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGetGroupInfoResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetGroupInfoHandler extends BaseContactsHandler<GetGroupInfoResponse> {

    @Override
    public GetGroupInfoResponse doCallback(String serviceResponseJson, int code, String message) throws Exception {
        // Created before parsing, so code and message are returned even without a body.
        GetGroupInfoResponse response = new GetGroupInfoResponse(code, message);
        //Gson解析
        if(serviceResponseJson!=null){
            // Gson throws on malformed JSON, and the exception propagates to the caller of
            // doCallback.
            UCSGetGroupInfoResult result = new Gson().fromJson(serviceResponseJson , UCSGetGroupInfoResult.class);
            // A null parse leaves the response carrying only the code and message.
            if(result!=null){
                response.setResult(result);
            }
        }

        return response;
    }

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            // Only a non-null Integer passes; any other bean type leads to the 0 return.
            if(mark.getRequestBean() instanceof Integer) {
                return groupReqAction.getGroupInfo((Integer)(mark.getRequestBean()));
            }
        }
        return  0;
    }
}
