/*
 * Builds send-style callback results. doCallback deserializes the event JSON into
 * SendMessageResponse<UCSMessageItem> through the message-item deserializer and does not overwrite
 * the status fields.
 */
package com.welrozo.msg.message.handler;

import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.bean.response.SendMessageResponse;

import java.lang.reflect.Type;

/**
 * 功能描述：发送消息回调的逻辑处理基类
 */
public class BaseSendMessageHandler extends BaseMessageIReqIdHandler<SendMessageResponse<UCSMessageItem>> {


    @Override
    public SendMessageResponse<UCSMessageItem> doCallback(String eventInfo ,int responseStatusCode, String responseStatusReason) throws Exception{

        // The anonymous TypeToken subclass keeps the UCSMessageItem type argument, which a class
        // literal would lose to erasure.
        Type type = new TypeToken<SendMessageResponse<UCSMessageItem>>() {
        }.getType();
        return (SendMessageResponse<UCSMessageItem>) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(eventInfo, type);
    }
}
