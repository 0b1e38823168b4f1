/*
 * Removes a friend by passing the RemoveFriendRequest carried in a ContactsTaskMark to
 * removeFriend and returning that call's result. It returns 0 for any other mark or bean.
 */
package com.welrozo.contacts.handler.friend;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RemoveFriendRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class RemoveFriendHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			// instanceof is false for null, so a mark without a bean ends in return 0.
			if (tmpMark.getRequestBean() instanceof RemoveFriendRequest) {
				RemoveFriendRequest tmpBean = (RemoveFriendRequest)tmpMark.getRequestBean();
				return friendReqAction.removeFriend(tmpBean);
			}
		}
		return 0;
	}

}
