/*
 * Dispatches a contacts task whose bean is a GroupIdAReqUserIdListRequest to
 * GroupReqAction.removeBlacklist and returns that method's long value unchanged.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.GroupIdAReqUserIdListRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 移除黑名单
 */
public class RemoveBlackListHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		// Both checks must pass before the casts, so a different task mark type or bean type
		// returns 0 without calling removeBlacklist.
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			if(contactsTaskMark.getRequestBean() instanceof GroupIdAReqUserIdListRequest){
				return groupReqAction.removeBlacklist((GroupIdAReqUserIdListRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
