/*
 * Forwards a contacts task's UpdateJoinGroupNotificationStatusRequest bean to
 * GroupReqAction.updateLeaveGroupNotificationStatus and returns the long it produces. The leave
 * status is therefore set from the same request class used for the join status.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.UpdateJoinGroupNotificationStatusRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 设置群退群提醒状态
 * Package: com.welrozo.contacts.handler.group
 */
public class UpdateLeaveGroupNotifyStatusHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			// A null bean, a bean of another class, or a task mark that is not a ContactsTaskMark
			// all end at return 0.
			if(contactsTaskMark.getRequestBean() instanceof UpdateJoinGroupNotificationStatusRequest){
				return groupReqAction.updateLeaveGroupNotificationStatus((UpdateJoinGroupNotificationStatusRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
