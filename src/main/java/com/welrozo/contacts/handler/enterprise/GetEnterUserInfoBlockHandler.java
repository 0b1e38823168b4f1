/*
 * Gets an enterprise user's info block in one synchronous request. executeAction takes the
 * EnterIdAndUserIdRequest from a ContactsTaskMark and calls getEnterUserInfoBlock, which returns
 * JSON text. It then parses that text into a UCSEnterUserInfoResultBlock and returns it inside an
 * EnterUserInfoResultBlockResponse. No reply callback is involved.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.result.enterprise.EnterUserInfoResultBlockResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfoResultBlock;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取企业用户信息摘要,存在异步操作,特殊处理
 */
public class GetEnterUserInfoBlockHandler extends AExecuteAsyncTaskHandler<EnterUserInfoResultBlockResponse> {
    /**
     * Returns null when action is not a ContactAction, taskMark is not a ContactsTaskMark, or the
     * bean is not an EnterIdAndUserIdRequest. The caller has to treat null as "no response".
     */
    @Override
    public EnterUserInfoResultBlockResponse executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        if (action instanceof ContactAction) {
            ContactAction contactAction = (ContactAction) action;
            EnterpriseReqAction contactRequest = contactAction.getEnterpriseReqAction();
            if (taskMark instanceof ContactsTaskMark) {
                ContactsTaskMark enterUserInfoMark = (ContactsTaskMark) taskMark;
                if (enterUserInfoMark.getRequestBean() instanceof EnterIdAndUserIdRequest) {
                    EnterIdAndUserIdRequest enterUserRequest = (EnterIdAndUserIdRequest) enterUserInfoMark.getRequestBean();
                    // The enterprise and user ids travel together in the one request object, and
                    // the call hands back the JSON body directly.
                    String enterUserInfoRequestResult = contactRequest.getEnterUserInfoBlock(enterUserRequest);
                    Gson gson = new Gson();
                    // The text is parsed without an emptiness check. A null or empty string makes
                    // Gson return null, which is then set as the result.
                    UCSEnterUserInfoResultBlock enterUserInfoResultBlock = gson.fromJson(enterUserInfoRequestResult, UCSEnterUserInfoResultBlock.class);
                    // Code 200 and an empty message are fixed, because this path receives no
                    // server status.
                    EnterUserInfoResultBlockResponse getEnterUserInfoBlock = new EnterUserInfoResultBlockResponse(200, "");
                    getEnterUserInfoBlock.setResult(enterUserInfoResultBlock);
                    return getEnterUserInfoBlock;
                }
            }
        }
        return null;
    }
}
