/*
 * Checks whether a user belongs to an enterprise. executeAction takes the EnterIdAndUserIdRequest
 * from a ContactsTaskMark and calls isEnterExistsUser on the ContactAction's enterprise request
 * action. The string reply is returned as a Boolean in a response with code 200 and an empty
 * message.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class IsEnterExistsUserHandler extends AExecuteAsyncTaskHandler<BaseContactsResponse<Boolean>> {
    @Override
    public BaseContactsResponse<Boolean> executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        if (action instanceof ContactAction) {
            EnterpriseReqAction reqAction = ((ContactAction) action).getEnterpriseReqAction();
            if (taskMark instanceof ContactsTaskMark) {
                ContactsTaskMark tsTaskMark = (ContactsTaskMark) taskMark;
                if (((ContactsTaskMark) taskMark).getRequestBean() instanceof EnterIdAndUserIdRequest) {
                    String result = reqAction.isEnterExistsUser((EnterIdAndUserIdRequest) tsTaskMark.getRequestBean());
                    BaseContactsResponse<Boolean> response = new BaseContactsResponse<>(200, "");
                    // Only "true", ignoring case, maps to true; a null or any other reply gives
                    // false with the code still 200.
                    response.setResult(Boolean.parseBoolean(result));
                    return response;
                }
            }
        }
        // Returned when the action, mark or bean has another type, so no request was made.
        return null;
    }
}
