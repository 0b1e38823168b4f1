/*
 * Implements IMessageCourseAction by forwarding each message operation to helpers inherited from
 * ACourseRequestAction, passing a string operation name plus the request bean.
 * getDefaultActionClass hands UCSMessageFunction.class to the base class. Operations declared to
 * return String call requestStringRemote and return its text unchanged, while long-returning
 * operations call requestReqIdRemote. getLastMessageBySession is the only method that works on a
 * reply, deserializing it into a UCSMessageItem wrapped in a GetMessageItemResponse.
 */
package com.welrozo.msg.message.action.imp;

import android.app.Application;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.request.GetLastMessageRequest;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.UCSMessageFunction;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.request.UCSCreateMsgRequestBean;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;

public class MessageCourseAction extends ACourseRequestAction implements IMessageCourseAction {
	
	/**
	 * Set in the constructor and returned by getApplication; nothing else in this class reads it.
	 */
	protected Application mApplication;
	
	public MessageCourseAction(Application application) {
		this.mApplication = application;
	}

	@Override
	protected Class getDefaultActionClass() {
		return UCSMessageFunction.class;
	}
	
	@Override
	public Application getApplication() {
		return mApplication;
	}

	@Override
	public String updateExtendData(UCSCreateMsgRequestBean requestBean) {
		return requestStringRemote("updateExtendData", requestBean);
	}

	@Override
	public String deleteMessageBySession(UCSQueryMsgRequestBean requestBean) {
		return requestStringRemote("deleteMessageBySession", requestBean);
	}

	@Override
	public String getMessageByTime(UCSQueryMsgRequestBean requestBean) {
		return requestStringRemote("getMessageByTime", requestBean);
	}

	@Override
	public String getMessageById(UCSQueryMsgRequestBean requestBean) {
		return requestStringRemote("getMessageById", requestBean);
	}

	@Override
	public GetMessageItemResponse getLastMessageBySession(int index, int err) {

		// The two ints reach the remote side wrapped in a GetLastMessageRequest instead of a
		// request bean, and the reply comes back as a string to be parsed below.
		String responseStr = requestStringRemote("getLastMessageBySession",new GetLastMessageRequest(index, err));

		GetMessageItemResponse response = new GetMessageItemResponse();
		response.setResult(MessageJsonUtils.fromJsonDeserializerUCSMessageItem(responseStr, UCSMessageItem.class));
		// The success code is set only when parsing yields an item. On a null result the caller
		// gets a response whose result is null and whose code is whatever a new
		// GetMessageItemResponse starts with, so callers must check the code or the result before
		// use.
		if (response.getResult() != null) {
			response.setCode(CommonCode.COMMON_CODE_SUCCESS);
		}
		return response;
	}

	@Override
	public long deleteMessageById(UCSQueryMsgRequestBean requestBean) {
		// From here to the end, every operation returns the long from requestReqIdRemote for its
		// named operation and neither checks nor changes the bean.
		return requestReqIdRemote("deleteMessageById", requestBean);
	}

	@Override
	public long sendMessage(UCSCreateMsgRequestBean requestBean) {
		return requestReqIdRemote("sendMessage", requestBean);
	}

	@Override
	public long forwardFile(UCSCreateMsgRequestBean requestBean){
		return requestReqIdRemote("forwardFile", requestBean);
	}

	@Override
	public long sendTextMessage(UCSCreateMsgRequestBean requestBean) {
		return requestReqIdRemote("sendTextMessage", requestBean);
	}

	@Override
	public long sendImageMessage(UCSCreateMsgRequestBean requestBean) {
		return requestReqIdRemote("sendImageMessage", requestBean);
	}

	@Override
	public long forwardMessage(UCSCreateMsgRequestBean requestBean) {
		return requestReqIdRemote("forwardMessage", requestBean);
	}

	@Override
	public long forwardMessageMerge(UCSCreateMsgRequestBean requestBean) {
		return requestReqIdRemote("forwardMessageMerge", requestBean);
	}

	@Override
	public long sendCustomMessage(UCSCreateMsgRequestBean requestBean) {
		return requestReqIdRemote("sendCustomMessage", requestBean);
	}

	@Override
	public long resendMessage(UCSCreateMsgRequestBean requestBean) {
		return requestReqIdRemote("resendMessage", requestBean);
	}

	@Override
	public long resendCustomMessage(UCSCreateMsgRequestBean requestBean) {
		return requestReqIdRemote("resendCustomMessage", requestBean);
	}

	@Override
	public long recallMessage(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("recallMessage", requestBean);
	}

	@Override
	public long getMessageRecord(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("getMessageRecord", requestBean);
	}

	@Override
	public long getMessageImageRecord(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("getMessageImageRecord", requestBean);
	}

	@Override
	public long searchMessage(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("searchMessage", requestBean);
	}

	@Override
	public long searchMessageByTotal(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("searchMessageByTotal", requestBean);
	}

	@Override
	public long getRoamingMessage(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("getRoamingMessage", requestBean);
	}

	@Override
	public long getRoamingContext(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("getRoamingContext", requestBean);
	}

	@Override
	public long searchRoamingMessage(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("searchRoamingMessage", requestBean);
	}

	@Override
	public long getFileRecord(UCSQueryMsgRequestBean requestBean){
		return requestReqIdRemote("getFileRecord", requestBean);
	}

	@Override
	public long getFileRecordByTotal(UCSQueryMsgRequestBean requestBean) {
		return requestReqIdRemote("getFileRecordByTotal", requestBean);
	}

}
