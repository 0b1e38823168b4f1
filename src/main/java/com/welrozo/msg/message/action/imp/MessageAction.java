/*
 * Bundles one IMessageCourseAction and one IMessageLocalAction, given once at construction, behind
 * the IAction type so callers can fetch either; the fields are private with no setters, so the
 * pair stays fixed.
 */
package com.welrozo.msg.message.action.imp;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.action.IMessageLocalAction;

public class MessageAction implements IAction {

	private IMessageCourseAction mMessageCourseAction;
	private IMessageLocalAction mMessageLocalAction;

	public MessageAction(IMessageCourseAction messageCourseAction, IMessageLocalAction messageLocalAction) {
		mMessageCourseAction = messageCourseAction;
		mMessageLocalAction = messageLocalAction;
	}

	public IMessageCourseAction getMessageCourseAction() {
		return mMessageCourseAction;
	}

	public IMessageLocalAction getMessageLocalAction() {
		return mMessageLocalAction;
	}
}
