/*
 * Turns the outcome of one message send into results for the caller. The SDK calls onSendSucceeded
 * or onSendError, and both funnel into doCallback with the request bean and message item captured
 * at construction. doCallback fills a UCSSendMessage, updates the message item, pushes the full
 * result through JsonUtils.updateProgressSendMessage, and then answers the request by its MyReqId
 * through IMRemoteServiceBusiness. On success, a forwarded message with extra text triggers a
 * separate text send instead of that answer. Thread and upload events do nothing here beyond
 * onUploadFailed returning false.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.callback;

import android.text.TextUtils;

import com.brameto.base.BaseApplication;
import com.welrozo.im.sdk.R;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSExtendData;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSendMessage;
import com.welrozo.im.sdk.communication.course.bean.message.request.CreateMsgRequestBean;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageSendStatus;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.UCSMessageSender;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.imsdk.handler.ISendMessageHandler;
import com.welrozo.imsdk.service.Message;
import com.welrozo.imsdk.service.MyPage;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageLink;

/**
 * Description: 消息发送回调
 */
public class UCSISendMessageHandler implements ISendMessageHandler {
    private CreateMsgRequestBean bean;
    /**
     * May be null at construction; doCallback then looks the item up by message ID and keeps
     * whatever it finds in this field.
     */
    private MessageItem messageItem;

    public UCSISendMessageHandler(CreateMsgRequestBean bean, MessageItem messageItem) {
        this.bean = bean;
        this.messageItem = messageItem;
    }

    @Override
    public void onThreadAttach(int threadId, String threadName) {

    }

    @Override
    public void onSendSucceeded(int threadId, String messageId, long timestamp) {
        doCallback(messageId, 200, null, timestamp);
    }

    @Override
    public void onUploadProgress(int threadId, String sid, String filePath, int persentage, long totalSize, long uploadSize) {
    }

    @Override
    public boolean onUploadFailed(int threadId, String sid, String filePath, int httpCode, int errorCode, String reason) {
        return false;
    }

    @Override
    public void onUploadSucceeded(int threadId, String sid, String filePath, int httpCode) {
    }

    @Override
    public void onSendError(int threadId, String messageId, int errorCode, String errMsg) {
        // Passes status 1, the error text and a timestamp of -1, so both timestamp > 0 checks in
        // doCallback skip and no timestamp is written.
        doCallback(messageId, 1, errMsg, -1L);
    }

    /**
     * 回调
     */
    private void doCallback(String messageId, int sendStatus, String errorMessage, long timestamp) {
        UCSResultBean resultBean = new UCSResultBean();
        UCSSendMessage sendMessage = new UCSSendMessage();
        // Success labels the result onSendSucceeded with the common success code, after an
        // optional link report; any other status is labelled onSendError with code -1.
        if (sendStatus == UCSMessageSendStatus.SEND_MSG_SUCCESS) {
            if (bean!=null&&bean.isNeedToReport()) {
                if (bean.getContent() instanceof MessageLink) {
                    MessageLink messageLink = (MessageLink) bean.getContent();
                    //获取具体的Appid
                    String appId = BaseApplication.mContext.getString(R.string.custom_client_sid);
                    //群会话上报2,其他上报1
                    int sessionType = bean.getSessionType() == UCSSessionType.GROUP ? 2 : 1;
                    // Reports only link messages whose request asked for it; a GROUP session
                    // reports 2 and any other type 1, so a USER session gives 1. The empty
                    // callback means a failed report leaves the send outcome unchanged.
                    MyPage.gatherShareEvent(appId, messageLink.getLinkUrl(), 1, sessionType, bean.getSessionId(), new BaseResultCallback() {
                        @Override
                        public void onCompleted(int code, BaseResult result) {
                        }
                    });
                }
            }
            sendMessage.setMethodName("onSendSucceeded");
            resultBean.setCode(CommonCode.COMMON_CODE_SUCCESS);
        } else {
            sendMessage.setMethodName("onSendError");
            resultBean.setCode(-1);
        }
        //设置MyReqId
        sendMessage.setReqId(bean.getMyReqId());
        //设置回消息的ID
        sendMessage.setMsgId(messageId);
        //设置会话ID
        sendMessage.setSessionId(bean.getSessionId());
        //设置会话类型
        sendMessage.setSessionType(bean.getSessionType());
        //设置消息发送状态
        sendMessage.setSendStatus(sendStatus);
        //设置回消息文本内容
        sendMessage.setErrorMessage(errorMessage);
        //如果时间戳有效
        if (timestamp > 0) {
            //设置时间戳
            sendMessage.setTimestamp(timestamp);
        }
        //未传入消息时按ID查询消息
        messageItem = messageItem != null ? messageItem : Message.getMessageById(messageId);
        //更新extendData
        String extendData = JsonUtils.toJsonDefault(new UCSExtendData(sendStatus, bean.getOriginalFilePath(), bean.getOriginalFilePath()));
        // When an item is known, its send code, extend data and valid timestamp are set on the
        // object, but only the extend data goes to Message.updateExtendData.
        if (messageItem != null) {
            //设置消息发送结果
            messageItem.setSendCode(sendStatus);
            //设置附加数据
            messageItem.setExtendData(extendData);
            //如果时间戳有效
            if (timestamp > 0)
                //设置消息时间戳
                messageItem.setTimestamp(timestamp);
            //更新消息
            Message.updateExtendData(messageId, extendData);
        }
        //将MessageItem设置到消息对象中
        sendMessage.setMessageItem(messageItem);
        //设置消息到回调属性中
        resultBean.setResult(sendMessage);
        //更新发送进度
        JsonUtils.updateProgressSendMessage(resultBean, MessageGsonBuilder.getGsonBuilderEnumType());
        // The request is answered here on failure, or on success when no forward text was sent;
        // because || short-circuits, forwardSubjoinText runs only on success, and when it starts a
        // text send this answer is skipped.
        if (sendStatus != UCSMessageSendStatus.SEND_MSG_SUCCESS || !forwardSubjoinText(bean)) {
            // Clearing the result first means the JSON given to callbackByReqId carries the code
            // but no UCSSendMessage.
            resultBean.setResult(null);
            //按请求ID回调结果
            IMRemoteServiceBusiness.getInstance().callbackByReqId(bean.getMyReqId(), MessageGsonBuilder.getGsonBuilderEnumType().toJson(resultBean), resultBean.getCode(), errorMessage);
        }

    }

    /**
     * 转发附带文本
     */
    private boolean forwardSubjoinText(CreateMsgRequestBean bean) {
        if (bean.getForwardType() != UCSForwardType.FORWARD_NO && !TextUtils.isEmpty(bean.getContentText())) {
            // The same bean is reused for the text send, so its forward type is reset and its
            // device set to Unknown; with FORWARD_NO the check above returns false for this bean
            // from then on.
            bean.setForwardType(UCSForwardType.FORWARD_NO);
            bean.setDevice(DeviceType.Unknown);
            //转发文本消息
            UCSMessageSender.sendTextMessage(bean);
            return true;
        }
        return false;
    }
}
