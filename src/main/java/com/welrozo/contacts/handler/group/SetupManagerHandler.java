/*
 * Forwards the task's GroupIdAUserIDRequest to GroupReqAction.setupManager and returns its long
 * result, or 0 when the task or bean type does not match.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAUserIDRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 设置管理员
 */
public class SetupManagerHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			// This bean type is shared with RemoveMenberFromGroupHandler, so routing the task to
			// this class is what selects setupManager.
			if(contactsTaskMark.getRequestBean() instanceof GroupIdAUserIDRequest){
				return groupReqAction.setupManager((GroupIdAUserIDRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
