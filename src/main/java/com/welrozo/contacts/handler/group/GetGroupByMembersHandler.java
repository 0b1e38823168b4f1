/*
 * Handles the get-group-by-members task: execute forwards the GetGroupByMembersRequest bean to
 * GroupReqAction.getGroupByMembers, and doCallback builds a GetGroupByMembersResponse whose result
 * is an ArrayList of UCSGroupByMembersResult, decoded through MessageJsonUtils instead of a plain
 * Gson instance.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.reflect.TypeToken;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GetGroupByMembersResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GetGroupByMembersRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupByMembersResult;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetGroupByMembersHandler extends BaseContactsHandler<GetGroupByMembersResponse> {

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            if(mark.getRequestBean() instanceof GetGroupByMembersRequest) {
                return groupReqAction.getGroupByMembers((GetGroupByMembersRequest)(mark.getRequestBean()));
            }
        }
        // Returned without calling getGroupByMembers when the mark or its bean has another type.
        return  0;
    }

    @Override
    public GetGroupByMembersResponse doCallback(String serviceResponseJson, int code, String message) throws Exception {

        // Code and message are set up front, so they reach the caller even when there is no body.
        GetGroupByMembersResponse response = new GetGroupByMembersResponse(code, message);
        //Gson解析
        if(serviceResponseJson!=null){
            // The anonymous TypeToken subclass keeps the element type that erasure would drop from
            // ArrayList, so the full generic type can be passed to the decoder.
            Type type = new TypeToken<ArrayList<UCSGroupByMembersResult>>(){}.getType();
            // The returned Object is cast without an element check; at runtime only the ArrayList
            // part is verified.
            ArrayList<UCSGroupByMembersResult> result = (ArrayList<UCSGroupByMembersResult>) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(serviceResponseJson, type);
            // A null decode leaves the response with only code and message.
            if(result!=null){
                response.setResult(result);
            }
        }

        return response;
    }
}
