/*
 * Searches for groups in two steps: execute sends a search built from the task's String bean, and
 * doCallback turns the reply's JSON text into a SearchGroupResponse. That response always carries
 * the error code and message.
 */
package com.welrozo.contacts.handler.group;

import com.google.gson.Gson;
import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseContactsHandler;
import com.welrozo.contacts.result.group.SearchGroupResponse;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSSearchGroupResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 查找群组
 * Package: com.welrozo.contacts.handler.group
 */
public class SearchGroupHandler extends BaseContactsHandler<SearchGroupResponse> {

	@Override
	public SearchGroupResponse doCallback(String resultContent, int errorCode,
			String errMsg) throws Exception {
		SearchGroupResponse searchGroupResultResponse = new SearchGroupResponse(errorCode, errMsg);
		// A null body leaves the result unset. Malformed JSON makes Gson throw, and the exception
		// leaves through the throws clause.
		if(resultContent != null){
			Gson gson = new Gson();
			UCSSearchGroupResult searchGroupResult = gson.fromJson(resultContent, UCSSearchGroupResult.class);
			// The parsed result is attached only when Gson actually produced an object.
			if(searchGroupResult != null){
				searchGroupResultResponse.setResult(searchGroupResult);
			}
		}

		return searchGroupResultResponse;

	}

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			// Any bean other than a non-null String returns 0 without searching.
			if(contactsTaskMark.getRequestBean() instanceof String){
				return groupReqAction.searchGroup((String)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
