/*
 * Covers the apply-to-join-group task: execute hands the ApplyUserJoinGroupRequest bean to
 * GroupReqAction.applyUserJoinGroup, and doCallback wraps the service reply in an
 * ApplyGroupResponse built from the code and message.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.ApplyGroupResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.ApplyUserJoinGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSApplyGroupResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class ApplyGroupHandler extends BaseContactsHandler<ApplyGroupResponse> {

    @Override
    public ApplyGroupResponse doCallback(String serviceResponseJson, int code, String message) throws Exception {

        // Built first so the code and message survive when the body is null or parses to nothing.
        ApplyGroupResponse response = new ApplyGroupResponse(code, message);
        //Gson解析
        if(serviceResponseJson!=null){
            // A new Gson is created on each call; malformed JSON throws out of doCallback because
            // it declares throws Exception.
            UCSApplyGroupResult result = new Gson().fromJson(serviceResponseJson, UCSApplyGroupResult.class);
            if(result!=null){
                response.setResult(result);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction action,UCSTaskMark taskMark) throws Exception {

        // Evaluated before the checks, so a null action fails even for unmatched marks.
        GroupReqAction groupReqAction = action.getGroupReqAction();
        if(taskMark instanceof ContactsTaskMark) {

            ContactsTaskMark mark = (ContactsTaskMark) taskMark;
            if(mark.getRequestBean() instanceof ApplyUserJoinGroupRequest) {
                return groupReqAction.applyUserJoinGroup((ApplyUserJoinGroupRequest) (mark.getRequestBean()));
            }
        }
        // applyUserJoinGroup is skipped when the mark or bean has the wrong type.
        return  0;
    }
}
