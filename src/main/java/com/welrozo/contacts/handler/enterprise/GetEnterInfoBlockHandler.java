/*
 * Gets the enterprise info block in a single call instead of through a reply callback.
 * executeAction asks getEnterInfoBlock for the JSON text directly, parses it into a
 * UCSEnterInfoResultBlock and wraps that in an EnterInfoResultBlockResponse for the task machinery
 * of AExecuteAsyncTaskHandler.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.result.enterprise.EnterInfoResultBlockResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfoResultBlock;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取企业信息摘要,存在异步操作,特殊处理
 */
public class GetEnterInfoBlockHandler extends AExecuteAsyncTaskHandler<EnterInfoResultBlockResponse> {
    /**
     * Returns null unless three conditions hold: action is a ContactAction, taskMark is a
     * ContactsTaskMark, and its bean is an Integer. That Integer is passed on as the enterprise
     * serial.
     */
    @Override
    public EnterInfoResultBlockResponse executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        if (action instanceof ContactAction) {
            ContactAction contactAction = (ContactAction) action;
            EnterpriseReqAction contactRequest = contactAction.getEnterpriseReqAction();
            if (taskMark instanceof ContactsTaskMark) {
                ContactsTaskMark enterInfoMark = (ContactsTaskMark) taskMark;
                if (enterInfoMark.getRequestBean() instanceof Integer) {
                    Integer eSerial = (Integer) enterInfoMark.getRequestBean();
                    String enterInfoRequestResult = contactRequest.getEnterInfoBlock(eSerial);
                    Gson gson = new Gson();
                    // No emptiness check comes before parsing. Gson returns null for a null or
                    // empty string, so in that case the response holds a null result.
                    UCSEnterInfoResultBlock enterInfoResultBlock = gson.fromJson(enterInfoRequestResult, UCSEnterInfoResultBlock.class);
                    // Code 200 and an empty message are set as fixed values here, because this
                    // path has no server code or message to copy.
                    EnterInfoResultBlockResponse getEnterInfo = new EnterInfoResultBlockResponse(200, "");
                    getEnterInfo.setResult(enterInfoResultBlock);
                    return getEnterInfo;
                }
            }
        }
        return null;
    }
}
