/*
 * Searches for friends with a String request bean and parses the reply. execute passes the String
 * from a ContactsTaskMark to searchFriend and returns its value, or 0 when types do not match.
 * doCallback creates a SearchFriendResponse from code and reason and attaches a
 * UCSSearchFriendResult when Gson returns one.
 */
package com.welrozo.contacts.handler.friend;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.friend.SearchFriendResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSSearchFriendResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class SearchFriendHandler extends BaseContactsHandler<SearchFriendResponse> {

	@Override
	public SearchFriendResponse doCallback(String result, int code, String reason) throws Exception {
		// Building the response before parsing means a null result still produces a response with
		// code and reason.
		SearchFriendResponse response = new SearchFriendResponse(code, reason);
		if (result != null) {
			Gson gson = new Gson();
			// A JSON syntax error surfaces as an exception from doCallback, not as an empty
			// result.
			UCSSearchFriendResult ucsResult = gson.fromJson(result, UCSSearchFriendResult.class);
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
			// A null or non-String bean returns 0 and searchFriend is never called.
			if (tmpMark.getRequestBean() instanceof String) {
				String tmpBean = (String)tmpMark.getRequestBean();
				return friendReqAction.searchFriend(tmpBean);
			}
		}
		return 0;
	}

}
