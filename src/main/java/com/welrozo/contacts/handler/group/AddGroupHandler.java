/*
 * Handles the add-group task in two steps: execute forwards the AddGroupRequest bean to
 * GroupReqAction.addGroup, and doCallback turns the service reply into an AddGroupResponse.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.AddGroupResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.AddGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSAddGroupResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AddGroupHandler extends BaseContactsHandler<AddGroupResponse> {

    @Override
    public AddGroupResponse doCallback(String serviceResponseJson, int code, String message) throws Exception {
        // Code and message are stored first, so callers get a response object even when no body
        // arrives.
        AddGroupResponse response = new AddGroupResponse(code, message);
        //Gson解析
        if(serviceResponseJson!=null){
            // Malformed JSON makes Gson throw, and the exception leaves doCallback, since it
            // declares throws Exception.
            UCSAddGroupResult result = new Gson().fromJson(serviceResponseJson, UCSAddGroupResult.class);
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
            if(mark.getRequestBean() instanceof AddGroupRequest) {
                return groupReqAction.addGroup((AddGroupRequest)(mark.getRequestBean()));
            }
        }
        // Returned when the mark or its bean type does not match; addGroup is not called.
        return  0;
    }
}
