/*
 * Loads the friend list. execute calls getFriends and returns its value, and doCallback wraps code
 * and reason in a GetFriendResponse and parses the JSON reply into a UCSFriendsResult when one is
 * given.
 */
package com.welrozo.contacts.handler.friend;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendsResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetFriendHandler extends BaseContactsHandler<GetFriendResponse> {

	@Override
	public GetFriendResponse doCallback(String result, int code, String reason) throws Exception {
		GetFriendResponse response = new GetFriendResponse(code, reason);
		// A null result skips Gson entirely, leaving only code and reason in the response.
		if (result != null) {
			Gson gson = new Gson();
			UCSFriendsResult ucsResult = gson.fromJson(result, UCSFriendsResult.class);
			if (ucsResult != null) {
				response.setResult(ucsResult);
			}
			
		}
		return response;
	}

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		// Unlike most of the friend handlers, execute never reads the request bean; only the
		// mark's type decides between calling getFriends and returning 0.
		if (mark instanceof ContactsTaskMark) {
			return friendReqAction.getFriends();
		}
		return 0;
	}

}
