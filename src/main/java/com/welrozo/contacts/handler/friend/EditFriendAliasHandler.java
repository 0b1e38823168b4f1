/*
 * Edits a friend's alias by forwarding an EditFriendAliasRequest, taken from a ContactsTaskMark,
 * to editFriendAlias and returning its result. It falls back to 0 when the bean is absent or of
 * another class.
 */
package com.welrozo.contacts.handler.friend;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendAliasRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class EditFriendAliasHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			// A null bean fails this test, so no call is made with a null request.
			if (tmpMark.getRequestBean() instanceof EditFriendAliasRequest) {
				EditFriendAliasRequest tmpBean = (EditFriendAliasRequest)tmpMark.getRequestBean();
				return friendReqAction.editFriendAlias(tmpBean);
			}
		}
		return 0;
	}

}
