/*
 * Fetches the public info of one group. execute passes an Integer request bean from the task mark
 * to GroupReqAction.getGroupPublicInfo and returns its long value. doCallback turns the code,
 * message and JSON text into a GroupPublicInfoResponse, carrying a UCSGroupPublicInfoResult when
 * Gson produces one.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.GroupPublicInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfoResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GroupPublicInfoHandler extends BaseContactsHandler<GroupPublicInfoResponse> {
    @Override
    public GroupPublicInfoResponse doCallback(String result, int code, String msg) throws Exception {
        GroupPublicInfoResponse response = new GroupPublicInfoResponse(code, msg);
        // Null text skips Gson entirely, and the response still holds the code and message.
        if (null != result) {
            UCSGroupPublicInfoResult groupResult = new Gson().fromJson(result, UCSGroupPublicInfoResult.class);
            if (null != groupResult) {
                response.setResult(groupResult);
            }
        }
        return response;
    }

    @Override
    public long execute(ContactAction contactAction, UCSTaskMark taskMark) throws Exception {
        GroupReqAction groupReqAction = contactAction.getGroupReqAction();
        if (taskMark instanceof ContactsTaskMark && ((ContactsTaskMark) taskMark).getRequestBean() instanceof Integer) {
            return groupReqAction.getGroupPublicInfo((int) ((ContactsTaskMark) taskMark).getRequestBean());
        }
        // Zero is returned for a mark that is not a ContactsTaskMark or a bean that is not an
        // Integer.
        return 0;
    }
}
