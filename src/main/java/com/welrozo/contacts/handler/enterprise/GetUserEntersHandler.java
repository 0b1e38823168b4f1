/*
 * Fetches the enterprises of a user in the two steps BaseContactsHandler defines. execute starts
 * the request with an Integer bean from the ContactsTaskMark and returns the long from
 * getUserEnters. doCallback later turns the JSON reply into a GetUserEntersResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetUserEntersHandler extends BaseContactsHandler<GetUserEntersResponse> {

    @Override
    public GetUserEntersResponse doCallback(String result, int resultCode, String countInVisibleUsers) throws Exception {
        GetUserEntersResponse response = new GetUserEntersResponse(resultCode, countInVisibleUsers);
        if (!SDTextUtil.isEmpty(result)) {
            UCSUserEntersResult userEnterResult = new Gson().fromJson(result, UCSUserEntersResult.class);
            if (userEnterResult != null) {
                response.setResult(userEnterResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction enterpriseReqAction = contactAction.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
            // A null or non-Integer bean fails this test, so execute returns 0 and sends nothing.
            if (contactsTaskMark.getRequestBean() instanceof Integer) {
                return enterpriseReqAction.getUserEnters((Integer) contactsTaskMark.getRequestBean());
            }
        }
        return 0;
    }
}
