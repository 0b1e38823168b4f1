/*
 * Sends a friend application through the friend request action. execute unwraps an
 * ApplyForFriendRequest from a ContactsTaskMark, passes it to applyForFriend and returns that
 * value. It returns 0 when the mark or bean has another type.
 */
package com.welrozo.contacts.handler.friend;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.ApplyForFriendRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class ApplyForFriendHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		// getFriendReqAction is called before the type checks, so a null action throws even for a
		// mark that would otherwise return 0.
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			if (tmpMark.getRequestBean() instanceof ApplyForFriendRequest) {
				ApplyForFriendRequest tmpBean = (ApplyForFriendRequest)tmpMark.getRequestBean();
				return friendReqAction.applyForFriend(tmpBean);
			}
		}
		return 0;
	}

}
