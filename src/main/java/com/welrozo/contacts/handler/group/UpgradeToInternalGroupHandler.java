/*
 * Upgrades a group to an internal group: the UpgradeToInternalGroupRequest stored on a
 * ContactsTaskMark goes to GroupReqAction.upgradeToInternalGroup, whose long result is returned.
 */
package com.welrozo.contacts.handler.group;

import com.welrozo.contacts.action.imp.ContactAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;
import com.welrozo.contacts.handler.BaseResultHandler;
import com.welrozo.contacts.task.ContactsTaskMark;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.group.UpgradeToInternalGroupRequest;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * 升级到企业内群组
 * Package: com.welrozo.contacts.handler.group
 */
public class UpgradeToInternalGroupHandler extends BaseResultHandler {

	@Override
	public long execute(ContactAction contactAction, UCSTaskMark taskMark)
			throws Exception {
		GroupReqAction groupReqAction = contactAction.getGroupReqAction();
		if(taskMark instanceof ContactsTaskMark){
			ContactsTaskMark contactsTaskMark = (ContactsTaskMark) taskMark;
			// Without a matching bean no upgrade is attempted and 0 is returned. Exceptions from
			// the action propagate through the throws clause.
			if(contactsTaskMark.getRequestBean() instanceof UpgradeToInternalGroupRequest){
				return groupReqAction.upgradeToInternalGroup((UpgradeToInternalGroupRequest)contactsTaskMark.getRequestBean());
			}
		}
		return 0;
	}

}
