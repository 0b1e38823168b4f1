/*
 * Runs the user-departments-block query synchronously inside an async task handler. executeAction
 * checks three things: the action is a ContactAction, the mark is a ContactsTaskMark, and the mark
 * carries an EnterIdAndUserIdRequest. It then calls getUserDepartmentsBlock with that bean and
 * parses the JSON string it returns into a UCSUserDepartmentsBlock. The block goes into a response
 * with code 200 and an empty message.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.result.enterprise.UserDepartmentsBlockResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserDepartmentsBlock;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetUserDepartmentsBlockHandler extends AExecuteAsyncTaskHandler<UserDepartmentsBlockResponse> {
    @Override
    public UserDepartmentsBlockResponse executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        if (action instanceof ContactAction) {
            EnterpriseReqAction enterpriseReqAction = ((ContactAction) action).getEnterpriseReqAction();
            if (taskMark instanceof ContactsTaskMark) {
                ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
                if (((ContactsTaskMark) taskMark).getRequestBean() instanceof EnterIdAndUserIdRequest) {
                    String result = enterpriseReqAction.getUserDepartmentsBlock((EnterIdAndUserIdRequest) contactsTaskMark.getRequestBean());
                    // Gson returns null for a null or empty result string, so the response can
                    // still report 200 while holding a null block.
                    UCSUserDepartmentsBlock block = new Gson().fromJson(result, UCSUserDepartmentsBlock.class);
                    UserDepartmentsBlockResponse response = new UserDepartmentsBlockResponse(200, "");
                    response.setResult(block);
                    return response;
                }
            }
        }
        // Reached when the action, mark or bean is of another type, so no request is made and the
        // caller gets null instead of a response.
        return null;
    }
}
