/*
 * Creates a friend group from a String request bean and turns the JSON reply into an
 * AddFriendGroupResponse. execute hands the bean to addFriendGroup and returns that call's value.
 * doCallback builds the response from code and reason, then attaches a UCSAddFriendGroupResult
 * when Gson produces one.
 */
package com.welrozo.contacts.handler.friend;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.friend.AddFriendGroupResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSAddFriendGroupResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class AddFriendGroupHandler extends BaseContactsHandler<AddFriendGroupResponse> {

	@Override
	public AddFriendGroupResponse doCallback(String result, int code, String reason) throws Exception {
		// Code and reason are set first, so a response is returned even when result is null or
		// parses to nothing.
		AddFriendGroupResponse response = new AddFriendGroupResponse(code, reason);
		if (result != null) {
			Gson gson = new Gson();
			// Malformed JSON makes Gson throw, and doCallback passes that exception to its caller
			// instead of returning a partial response.
			UCSAddFriendGroupResult ucsResult = gson.fromJson(result, UCSAddFriendGroupResult.class);
			if (ucsResult != null) {
				response.setResult(ucsResult);
			}
			
		}
		return response;
	}

	@Override
	public long execute(ContactAction action, UCSTaskMark mark) throws Exception {
		FriendReqAction friendReqAction = action.getFriendReqAction();	
		if (mark instanceof ContactsTaskMark) {
			ContactsTaskMark tmpMark = (ContactsTaskMark) mark;
			// A null or non-String bean skips addFriendGroup and falls through to return 0.
			if (tmpMark.getRequestBean() instanceof String) {
				String tmpBean = (String)tmpMark.getRequestBean();
				return friendReqAction.addFriendGroup(tmpBean);
			}
		}
		return 0;
	}

}
