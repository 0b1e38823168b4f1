/*
 * Runs the same-enterprise check synchronously. executeAction passes the IsInSameEnterRequest from
 * a ContactsTaskMark to isInSameEnter and decodes the JSON reply as a list of integers. The list
 * is returned in a response with code 200 and an empty message, or null when the action, mark or
 * bean has another type.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.IsInSameEnterRequest;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.List;

public class IsInSameEnterHandler extends AExecuteAsyncTaskHandler<BaseContactsResponse<List<Integer>>> {
    @Override
    public BaseContactsResponse<List<Integer>> executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        if (action instanceof ContactAction) {
            EnterpriseReqAction enterpriseReqAction = ((ContactAction) action).getEnterpriseReqAction();
            if (taskMark instanceof ContactsTaskMark) {
                ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
                if (((ContactsTaskMark) taskMark).getRequestBean() instanceof IsInSameEnterRequest) {
                    String result = enterpriseReqAction.isInSameEnter((IsInSameEnterRequest) contactsTaskMark.getRequestBean());
                    BaseContactsResponse<List<Integer>> response = new BaseContactsResponse<>(200, "");
                    // The anonymous TypeToken subclass keeps the List<Integer> element type past
                    // erasure, so Gson builds Integer elements rather than doubles. A reply of
                    // [3,7] becomes a two-element list, and a null or empty reply sets a null
                    // result.
                    response.setResult(new Gson().fromJson(result, new TypeToken<List<Integer>>() {
                    }.getType()));
                    return response;
                }
            }
        }
        return null;
    }
}
