/*
 * Fetches department info and builds the response in a single step rather than through a later
 * callback. executeAction checks the action, the mark and the request bean in turn. It calls
 * getDepartmentInfoBlock, which hands back JSON directly, parses that JSON with Gson and wraps it
 * in a DepartmentInfoResultBlockResponse. It returns null when any type check fails.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.result.enterprise.DepartmentInfoResultBlockResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfoResultBlock;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetDepartmentInfoBlockHandler extends AExecuteAsyncTaskHandler<DepartmentInfoResultBlockResponse> {

    @Override
    public DepartmentInfoResultBlockResponse executeAction(IAction action, UCSTaskMark mark) throws Exception {
        // Unlike the BaseContactsHandler subclasses, this handler receives a plain IAction and
        // must check that it is a ContactAction before reaching the enterprise action.
        if (action instanceof ContactAction) {
            ContactAction contactAction = (ContactAction) action;
            EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
            if (mark instanceof ContactsTaskMark) {
                ContactsTaskMark contactsTaskMark = (ContactsTaskMark) mark;
                if (contactsTaskMark.getRequestBean() instanceof EnterIdAndDeptIdRequest) {
                    // The JSON string is returned by the call itself, so parsing happens right
                    // here instead of in a separate doCallback.
                    String json = enterpriseReqAction.getDepartmentInfoBlock(
                            (EnterIdAndDeptIdRequest) contactsTaskMark.getRequestBean());
                    // There is no emptiness check before parsing. Gson returns null for a null or
                    // literal-null input, and it throws on malformed text.
                    UCSDepartmentInfoResultBlock ucsDepartmentInfoResultBlock = new Gson().fromJson(json, UCSDepartmentInfoResultBlock.class);
                    // The status code 200 and the empty message are fixed values. They are set
                    // regardless of what the JSON contained.
                    DepartmentInfoResultBlockResponse departmentInfoResultBlockResponse = new DepartmentInfoResultBlockResponse(200, "");
                    departmentInfoResultBlockResponse.setResult(ucsDepartmentInfoResultBlock);
                    return departmentInfoResultBlockResponse;
                }
            }
        }
        // Null tells the caller that the action, mark or bean type did not match.
        return null;
    }
}
