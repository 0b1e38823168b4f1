/*
 * Hands the GroupIdAUserIDRequest bean carried by a ContactsTaskMark to
 * GroupReqAction.removeMemberFromGroup and returns its long result, or 0 when either type does not
 * match.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAUserIDRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 删除指定群成员
 * Package: com.welrozo.contacts.handler.group
 */
public class RemoveMenberFromGroupHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			// SetupManagerHandler checks for the same GroupIdAUserIDRequest bean type, so the
			// handler class chosen for the task, not the bean, decides which action runs.
			if(contactsTaskMark.getRequestBean() instanceof GroupIdAUserIDRequest){
				return groupReqAction.removeMemberFromGroup((GroupIdAUserIDRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
