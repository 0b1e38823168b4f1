/*
 * Applies a group alias change: a ContactsTaskMark carrying a SetGroupAliasRequest is forwarded to
 * GroupReqAction.setGroupAlias, whose long result becomes the return value.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.SetGroupAliasRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 设置群别名
 */
public class SetGroupAliasHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			// The instanceof test guards the cast, so a wrong or null bean returns 0 instead of
			// throwing ClassCastException.
			if(contactsTaskMark.getRequestBean() instanceof SetGroupAliasRequest){
				return groupReqAction.setGroupAlias((SetGroupAliasRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
