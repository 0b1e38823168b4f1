/*
 * Handles the request for enterprises shared with another user. execute passes the Integer bean of
 * a ContactsTaskMark to getMutualEnterInfos. doCallback parses the JSON reply as a top-level array
 * of UCSEnterUserInfo and stores that list in a GetMutualEnterInfosResponse.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.enterprise.GetMutualEnterInfosResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.ArrayList;
import java.util.List;

/**
 * des:获取共同企业信息列表接口结果处理
 */
public class GetMutualEnterInfosHandler extends BaseContactsHandler<GetMutualEnterInfosResponse> {
    /**
     * Unlike the other callbacks, the reply body is a JSON array rather than an object. An empty
     * reply, or one that parses to null, leaves only the code and message in the response.
     */
    @Override
    public GetMutualEnterInfosResponse doCallback(String result, int responseCode, String responseMsg) throws Exception {
        GetMutualEnterInfosResponse getMutualEnterInfos = new GetMutualEnterInfosResponse(responseCode, responseMsg);
        if (!SDTextUtil.isEmpty(result)) {
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the element type, so each entry becomes a
            // UCSEnterUserInfo instead of a generic map. For a List target Gson builds an
            // ArrayList by default, which is why assigning the result to ArrayList works at
            // runtime.
            ArrayList<UCSEnterUserInfo> mutualEnterInfos = gson.fromJson(result, new TypeToken<List<UCSEnterUserInfo>>() {
            }.getType());
            if (mutualEnterInfos != null) {
                getMutualEnterInfos.setResult(mutualEnterInfos);
            }
        }
        return getMutualEnterInfos;
    }

    /**
     * Returns the value of getMutualEnterInfos for an Integer bean, and 0 for any other or null
     * bean, or for a mark that is not a ContactsTaskMark.
     */
    @Override
    public long execute(ContactAction action, UCSTaskMark taskMark) throws Exception {
        EnterpriseReqAction contactRequest = action.getEnterpriseReqAction();
        if (taskMark instanceof ContactsTaskMark) {
            ContactsTaskMark mutualEnterInfoMark = (ContactsTaskMark) taskMark;
            if (mutualEnterInfoMark.getRequestBean() instanceof Integer) {
            	return contactRequest.getMutualEnterInfos((Integer)mutualEnterInfoMark.getRequestBean());
            }
        }
        return 0;
    }

}
