/*
 * Reorders friend groups: execute unwraps a SortFriendGroupRequest from a ContactsTaskMark, passes
 * it to sortFriendGroup and returns that value, falling back to 0 otherwise.
 */
package com.welrozo.contacts.handler.friend;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.SortFriendGroupRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SortFriendGroupHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		// A null action throws here before either type check runs.
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			// Any other request class, or null, skips sortFriendGroup.
			if (tmpMark.getRequestBean() instanceof SortFriendGroupRequest) {
				SortFriendGroupRequest tmpBean = (SortFriendGroupRequest)tmpMark.getRequestBean();
				return friendReqAction.sortFriendGroup(tmpBean);
			}
		}
		return 0;
	}

}
