/*
 * Answers whether a user is in a department within a single executeAction call. Given a
 * ContactAction and a ContactsTaskMark holding an EnterIdAndDeptIdAndUserIdRequest, it calls
 * isDepartmentExistsUser. The returned string becomes a Boolean in a response with code 200 and an
 * empty message, and null comes back if any type check fails.
 */
package com.welrozo.contacts.handler.enterprise;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdAndUserIdRequest;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class IsDepartmentExistsUserHandler extends AExecuteAsyncTaskHandler<BaseContactsResponse<Boolean>> {
    @Override
    public BaseContactsResponse<Boolean> executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        if (action instanceof ContactAction) {
            EnterpriseReqAction enterpriseReqAction = ((ContactAction) action).getEnterpriseReqAction();
            if (taskMark instanceof ContactsTaskMark) {
                ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
                if (((ContactsTaskMark) taskMark).getRequestBean() instanceof EnterIdAndDeptIdAndUserIdRequest) {
                    String result = enterpriseReqAction.isDepartmentExistsUser((EnterIdAndDeptIdAndUserIdRequest) contactsTaskMark.getRequestBean());
                    BaseContactsResponse<Boolean> response = new BaseContactsResponse<>(200, "");
                    // Boolean.parseBoolean is true only for "true" in any letter case. A null, "1"
                    // or any other text becomes false, while the code still reads 200.
                    response.setResult(Boolean.parseBoolean(result));
                    return response;
                }
            }
        }
        return null;
    }
}
