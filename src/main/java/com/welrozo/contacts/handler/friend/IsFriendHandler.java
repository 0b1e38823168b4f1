/*
 * Checks friendship for an Integer request bean taken from a ContactsTaskMark by returning
 * isFriend's value. It returns 0 when the mark or bean type does not match.
 */
package com.welrozo.contacts.handler.friend;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class IsFriendHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			// A Long or String identifier fails this check and gives 0.
			if (tmpMark.getRequestBean() instanceof Integer) {
				Integer tmpBean = (Integer)tmpMark.getRequestBean();
				return friendReqAction.isFriend(tmpBean);
			}
		}
		return 0;
	}

}
