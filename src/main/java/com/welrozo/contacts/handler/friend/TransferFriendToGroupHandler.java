/*
 * Moves a friend into a group by forwarding the TransferFriendToGroupRequest held in a
 * ContactsTaskMark to transferFriendToGroup and returning its result. Otherwise it returns 0.
 */
package com.welrozo.contacts.handler.friend;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.TransferFriendToGroupRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class TransferFriendToGroupHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		// The action is used before the mark is checked, so it must be non-null on every call.
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			// A missing bean or one of another type leads to return 0 without contacting the
			// friend request action.
			if (tmpMark.getRequestBean() instanceof TransferFriendToGroupRequest) {
				TransferFriendToGroupRequest tmpBean = (TransferFriendToGroupRequest)tmpMark.getRequestBean();
				return friendReqAction.transferFriendToGroup(tmpBean);
			}
		}
		return 0;
	}

}
