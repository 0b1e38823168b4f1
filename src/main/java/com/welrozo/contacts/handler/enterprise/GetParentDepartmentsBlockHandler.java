/*
 * Gets the parent departments block in one synchronous step. executeAction reads the
 * EnterIdAndDeptIdRequest from a ContactsTaskMark and calls getParentDepartmentsBlock, which
 * returns JSON text. It then parses that text into a UCSParentDepartmentsBlock and returns it
 * inside a ParentDepartmentsBlockResponse, with no reply callback.
 */
package com.welrozo.contacts.handler.enterprise;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.result.enterprise.ParentDepartmentsBlockResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSParentDepartmentsBlock;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * des:获取上级部门摘要接口结果处理,存在异步操作,特殊处理
 */
public class GetParentDepartmentsBlockHandler extends AExecuteAsyncTaskHandler<ParentDepartmentsBlockResponse> {
    /**
     * Returns null unless action is a ContactAction, taskMark is a ContactsTaskMark, and the bean
     * is an EnterIdAndDeptIdRequest. A null bean fails the last check.
     */
    @Override
    public ParentDepartmentsBlockResponse executeAction(IAction action, UCSTaskMark taskMark) throws Exception {
        if (action instanceof ContactAction) {
            ContactAction contactAction = (ContactAction) action;
            EnterpriseReqAction contactRequest = contactAction.getEnterpriseReqAction();
            if (taskMark instanceof ContactsTaskMark) {
                ContactsTaskMark parentDeptBlockMark = (ContactsTaskMark) taskMark;
                if (parentDeptBlockMark.getRequestBean() instanceof EnterIdAndDeptIdRequest) {
                    EnterIdAndDeptIdRequest enterIdAndDeptIdRequest = (EnterIdAndDeptIdRequest) parentDeptBlockMark.getRequestBean();
                    // The same request object carries both the enterprise id and the department
                    // id, and the JSON body comes straight back as the return value.
                    String parentDeptBlockRequestResult = contactRequest.getParentDepartmentsBlock(enterIdAndDeptIdRequest);
                    Gson gson = new Gson();
                    // There is no guard on the text before parsing. Gson gives null for a null or
                    // empty string, and malformed text throws out of executeAction.
                    UCSParentDepartmentsBlock parentDeptBlock = gson.fromJson(parentDeptBlockRequestResult, UCSParentDepartmentsBlock.class);
                    // Code 200 and an empty message are constants here, because this path has no
                    // server status to pass on.
                    ParentDepartmentsBlockResponse parentDeptBlockResponse = new ParentDepartmentsBlockResponse(200, "");
                    parentDeptBlockResponse.setResult(parentDeptBlock);
                    return parentDeptBlockResponse;
                }
            }
        }
        return null;
    }
}
