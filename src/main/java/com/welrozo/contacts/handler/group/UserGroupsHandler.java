/*
 * Fetches the groups a user belongs to: execute starts the request through
 * GroupReqAction.getUserGroups, and doCallback converts the JSON reply into a UserGroupsResponse.
 * That response holds the error code and message, plus the parsed result when parsing succeeds.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.UserGroupsResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSUserGroupsResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 获取用户所属群
 * Package: com.welrozo.contacts.handler.group
 */
public class UserGroupsHandler extends BaseContactsHandler<UserGroupsResponse> {

	@Override
	public UserGroupsResponse doCallback(String resultContent, int errorCode,
			String errMsg) throws Exception {
		UserGroupsResponse userGroupsResultResponse = new UserGroupsResponse(errorCode, errMsg);
		// With a null body the response carries only the error code and message. Gson throws on
		// malformed JSON.
		if(resultContent != null){
			Gson gson = new Gson();
			UCSUserGroupsResult userGroupsResult = gson.fromJson(resultContent, UCSUserGroupsResult.class);
			if(userGroupsResult != null){
				userGroupsResultResponse.setResult(userGroupsResult);
			}
		}

		return userGroupsResultResponse;
	}

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		// Unlike the other handlers here, no request bean is read; only the task mark type is
		// checked before the call.
		if(taskMark instanceof ContactsTaskMark){
			return groupReqAction.getUserGroups();
		}
		return 0;
	}

}
