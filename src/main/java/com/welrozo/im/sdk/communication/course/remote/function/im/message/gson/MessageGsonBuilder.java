/*
 * Keeps two lazily built static Gson instances for message requests: one maps the SDK's enum types
 * to integers, and one sends CreateMsgRequestBean to MsgRequestBeanDeserializer. That deserializer
 * parses with the enum Gson, so a create or send request string passes through both. Each parse
 * helper returns null for a null or empty string before Gson is used.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrozo.im.sdk.communication.course.bean.message.request.CreateMsgRequestBean;
import com.welrozo.im.sdk.communication.course.bean.message.request.QueryMsgRequestBean;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.FileListType;
import com.welrozo.imsdk.types.MessageType;
import com.welrozo.imsdk.types.OfflineFileOption;
import com.welrozo.imsdk.types.RichTextItemType;

/**
 * Description:消息相关的Gson序列化工具类
 */
public class MessageGsonBuilder {

    /**
     * Despite its name, holds the enum-mapping Gson returned by getGsonBuilderEnumType;
     * MsgRequestBeanDeserializer parses through it as well.
     */
    private static Gson sGsonMessageItem;
    private static Gson sGsonCreateMsgRequest;

    /**
     * Description:获取相关枚举类的序列化工具
     *
     * @return Gson
     */
    public static Gson getGsonBuilderEnumType() {
        if (sGsonMessageItem == null) {
            // Built on the first call and reused afterwards; the five adapters make each listed
            // enum travel as its int value in both directions.
            sGsonMessageItem = new GsonBuilder()
                    .registerTypeAdapter(FileListType.class, new FileListTypeSerialization())
                    .registerTypeAdapter(MessageType.class, new MessageTypeSerialization())
                    .registerTypeAdapter(RichTextItemType.class, new RichTextItemTypeSerialization())
                    .registerTypeAdapter(OfflineFileOption.class, new OfflineFileOptionSerialization())
                    .registerTypeAdapter(DeviceType.class, new DeviceTypeSerialization())
                    .disableHtmlEscaping()
                    .create();
        }
        return sGsonMessageItem;
    }


    /**
     * Description: 获取发送消息Gson
     *
     * @return Gson
     */
    public static Gson getGsonBuilderMsgRequestBean() {
        if (sGsonCreateMsgRequest == null) {
            // Only the raw CreateMsgRequestBean class is bound, so fromJson with that class
            // reaches the custom deserializer, which picks the content type from messageType.
            sGsonCreateMsgRequest = new GsonBuilder()
                    .registerTypeAdapter(CreateMsgRequestBean.class, new MsgRequestBeanDeserializer())
                    .disableHtmlEscaping()
                    .create();
        }
        return sGsonCreateMsgRequest;
    }

    /**
     * 构建消息内容类
     *
     * @param jsonStr 消息内容JSON字符串
     * @return CreateMsgRequestBean<MessageContent> 消息内容类
     */
    public static CreateMsgRequestBean getCreateMsgRequestBean(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;
        return getGsonBuilderMsgRequestBean().fromJson(jsonStr, CreateMsgRequestBean.class);

    }


    /**
     * 构建消息内容类
     *
     * @param jsonStr 消息内容JSON字符串
     * @return CreateMsgRequestBean<MessageContent> 消息内容类
     */
    public static CreateMsgRequestBean getSendRequestBean(String jsonStr) {
        // Takes the same parse path as getCreateMsgRequestBean.
        if (TextUtils.isEmpty(jsonStr))
            return null;
        return getGsonBuilderMsgRequestBean().fromJson(jsonStr, CreateMsgRequestBean.class);
    }


    public static QueryMsgRequestBean getQueryMsgRequestBean(String json) {

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // Parsed with the enum Gson, so fields of the five registered enum types are read from
        // integers.
        QueryMsgRequestBean msgRequestBean = getGsonBuilderEnumType().fromJson(json, QueryMsgRequestBean.class);

        return msgRequestBean;

    }


}
