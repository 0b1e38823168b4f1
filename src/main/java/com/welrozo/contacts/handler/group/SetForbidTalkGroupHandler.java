/*
 * Carries out a group mute setting by passing the task's SetForbidTalkGroupRequest to
 * GroupReqAction.setForbidTalkGroup and returning the long it yields.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.SetForbidTalkGroupRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 设置群组禁言
 * Package: com.welrozo.contacts.handler.group
 */
public class SetForbidTalkGroupHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		// The request bean is read only after the cast to ContactsTaskMark. Any other task mark
		// returns 0, though the group action has already been fetched.
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			if(contactsTaskMark.getRequestBean() instanceof SetForbidTalkGroupRequest){
				return groupReqAction.setForbidTalkGroup((SetForbidTalkGroupRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
