/*
 * Turns a contacts task holding a RefuseUserApplyGroupRequest into a call on
 * GroupReqAction.refuseUserApplyGroup, which refuses a user's application to join. It passes back
 * that call's long result.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.RefuseUserApplyGroupRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 拒绝用户申请加群
 */
public class RefuseUserApplyGroupHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			// A missing request bean fails instanceof just as a bean of another type does, so both
			// cases skip the call and return 0.
			if(contactsTaskMark.getRequestBean() instanceof RefuseUserApplyGroupRequest){
				return groupReqAction.refuseUserApplyGroup((RefuseUserApplyGroupRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
