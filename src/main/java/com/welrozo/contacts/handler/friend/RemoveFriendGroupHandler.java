/*
 * Deletes a friend group identified by an Integer bean in a ContactsTaskMark, returning
 * removeFriendGroup's value. It gives 0 when the mark or bean type is wrong.
 */
package com.welrozo.contacts.handler.friend;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RemoveFriendGroupHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			// Only a boxed Integer qualifies; null or any other numeric type returns 0.
			if (tmpMark.getRequestBean() instanceof Integer) {
				Integer tmpBean = (Integer)tmpMark.getRequestBean();
				return friendReqAction.removeFriendGroup(tmpBean);
			}
		}
		return 0;
	}

}
