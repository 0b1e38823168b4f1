/*
 * Looks up one friend's details from an Integer request bean. execute passes that Integer to
 * getFriendInfo and returns its value, or 0 for any other mark or bean. doCallback builds a
 * GetFriendInfoResponse from code and reason and attaches a UCSFriendInfo parsed from the JSON
 * reply if parsing yields one.
 */
package com.welrozo.contacts.handler.friend;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.friend.GetFriendInfoResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class GetFriendInfoHandler extends BaseContactsHandler<GetFriendInfoResponse> {

	@Override
	public GetFriendInfoResponse doCallback(String result, int code, String reason) throws Exception {
		GetFriendInfoResponse response = new GetFriendInfoResponse(code, reason);
		if (result != null) {
			Gson gson = new Gson();
			// Invalid JSON throws out of doCallback, while a parse that yields null leaves the
			// result unset.
			UCSFriendInfo ucsResult = gson.fromJson(result, UCSFriendInfo.class);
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
			// The bean must be a boxed Integer: a Long or String id, or null, returns 0 without
			// calling getFriendInfo.
			if (tmpMark.getRequestBean() instanceof Integer) {
				Integer tmpBean = (Integer)tmpMark.getRequestBean();
				return friendReqAction.getFriendInfo(tmpBean);
			}
		}
		return 0;
	}

}
