/*
 * Passes a reminder setting, held as an Integer bean on a contacts task, to
 * GroupReqAction.setupReminder and returns the long it gives back.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 设置群提醒
 * Package: com.welrozo.contacts.handler.group
 */
public class SetupReminderHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			// instanceof is false for null, so the Integer handed on below is never null. Any
			// other bean type returns 0.
			if(contactsTaskMark.getRequestBean() instanceof Integer){
				return groupReqAction.setupReminder((Integer)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}
}
