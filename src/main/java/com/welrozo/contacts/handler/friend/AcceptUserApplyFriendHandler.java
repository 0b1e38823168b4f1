/*
 * Passes an accept-friend-application request on to the friend request action. execute takes the
 * request bean from a ContactsTaskMark and, only when it is an AcceptUserApplyFriendRequest,
 * returns what acceptUserApplyFriend returns; everything else is inherited from BaseResultHandler.
 */
package com.welrozo.contacts.handler.friend;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.AcceptUserApplyFriendRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AcceptUserApplyFriendHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		// action must be non-null, because the FriendReqAction is fetched before either type check
		// runs.
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			if (tmpMark.getRequestBean() instanceof AcceptUserApplyFriendRequest) {
				AcceptUserApplyFriendRequest tmpBean = (AcceptUserApplyFriendRequest)tmpMark.getRequestBean();
				return friendReqAction.acceptUserApplyFriend(tmpBean);
			}
		}
		// Reached when the mark is not a ContactsTaskMark or its bean is null or another type,
		// since instanceof is false for null.
		return 0;
	}

}
