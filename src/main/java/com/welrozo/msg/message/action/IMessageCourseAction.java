/*
 * Declares the message operations that MessageCourseAction carries out through its inherited
 * remote-request helpers, plus access to the Application. Operations that build or change a
 * message (send, resend, forward, updateExtendData) take a UCSCreateMsgRequestBean. Deletion,
 * lookup, search, roaming and file-record queries take a UCSQueryMsgRequestBean. Methods returning
 * String pass back the reply text as they get it, methods returning long pass back a numeric
 * result, and getLastMessageBySession alone returns a parsed response object.
 */
package com.welrozo.msg.message.action;

import android.app.Application;

import com.welrozo.msg.message.bean.request.UCSCreateMsgRequestBean;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;

public interface IMessageCourseAction {

	/********************** class action ****************************/
	Application getApplication();

	/********************** message action ****************************/
	String deleteMessageBySession(UCSQueryMsgRequestBean requestBean);

	String getMessageByTime(UCSQueryMsgRequestBean requestBean);

	String getMessageById(UCSQueryMsgRequestBean requestBean);

	long deleteMessageById(UCSQueryMsgRequestBean requestBean);

	long sendMessage(UCSCreateMsgRequestBean requestBean);

	long sendTextMessage(UCSCreateMsgRequestBean requestBean);

	long sendImageMessage(UCSCreateMsgRequestBean requestBean);

	long sendCustomMessage(UCSCreateMsgRequestBean requestBean);
	
	/**
	 * Takes two ints rather than a bean; the implementation wraps them in a GetLastMessageRequest
	 * and parses the reply into a UCSMessageItem.
	 */
	GetMessageItemResponse getLastMessageBySession(int index, int err);

	long resendMessage(UCSCreateMsgRequestBean requestBean);

	long resendCustomMessage(UCSCreateMsgRequestBean requestBean);

	long recallMessage(UCSQueryMsgRequestBean requestBean);

	long getMessageRecord(UCSQueryMsgRequestBean requestBean);

	long getMessageImageRecord(UCSQueryMsgRequestBean requestBean);

	long searchMessage(UCSQueryMsgRequestBean requestBean);

	long searchMessageByTotal(UCSQueryMsgRequestBean requestBean);

	long getRoamingMessage(UCSQueryMsgRequestBean requestBean);

	long getRoamingContext(UCSQueryMsgRequestBean requestBean);

	long searchRoamingMessage(UCSQueryMsgRequestBean requestBean);

	long getFileRecordByTotal(UCSQueryMsgRequestBean requestBean);
	
	long forwardMessage(UCSCreateMsgRequestBean requestBean);
	
	long forwardMessageMerge(UCSCreateMsgRequestBean requestBean);

	String updateExtendData(UCSCreateMsgRequestBean requestBean);

	long forwardFile(UCSCreateMsgRequestBean requestBean);

	long getFileRecord(UCSQueryMsgRequestBean requestBean);
}
