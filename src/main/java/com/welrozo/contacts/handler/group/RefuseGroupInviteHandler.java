/*
 * Routes a queued contacts task to GroupReqAction.refuseGroupInviteUser, which refuses a group
 * invitation. It returns the long that method gives back, or 0 when the task does not carry a
 * RefuseGroupInviteUserRequest.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.RefuseGroupInviteUserRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 拒绝邀请加群
 * Package: com.welrozo.contacts.handler.group
 */
public class RefuseGroupInviteHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		// The group action is fetched before any type check, so it is obtained even when the task
		// is then rejected and 0 is returned.
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			if(contactsTaskMark.getRequestBean() instanceof RefuseGroupInviteUserRequest){
				return groupReqAction.refuseGroupInviteUser((RefuseGroupInviteUserRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
