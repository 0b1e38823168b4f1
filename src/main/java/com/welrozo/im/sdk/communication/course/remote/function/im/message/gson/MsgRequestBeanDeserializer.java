/*
 * Parses a create-message request into CreateMsgRequestBean and chooses the generic content type
 * from the integer messageType, so Gson can build the right MessageContent subclass. Most types
 * parse with the shared enum Gson from MessageGsonBuilder. Forwarded messages use a local Gson
 * that adds MessageForwardMsgsDeserializer, so their nested items go through
 * MessageItemDeserializer. A request without messageType, or with an unlisted value, is parsed as
 * the raw bean.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.communication.course.bean.message.request.CreateMsgRequestBean;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.FileListType;
import com.welrozo.imsdk.types.MessageAudioOffline;
import com.welrozo.imsdk.types.MessageBiz;
import com.welrozo.imsdk.types.MessageCustom;
import com.welrozo.imsdk.types.MessageForwardMsgs;
import com.welrozo.imsdk.types.MessageLink;
import com.welrozo.imsdk.types.MessageLocation;
import com.welrozo.imsdk.types.MessageOfflineFile;
import com.welrozo.imsdk.types.MessageRecall;
import com.welrozo.imsdk.types.MessageRichText;
import com.welrozo.imsdk.types.MessageType;
import com.welrozo.imsdk.types.MessageVideoOffline;
import com.welrozo.imsdk.types.OfflineFileOption;
import com.welrozo.imsdk.types.RichTextItemType;

import java.lang.reflect.Type;

public class MsgRequestBeanDeserializer implements JsonDeserializer<CreateMsgRequestBean> {
    /**
     * Lazily built per instance. It has the same enum adapters as MessageGsonBuilder's enum Gson,
     * plus the forward-messages deserializer.
     */
    private Gson sGsonContentItem;

    private Gson getGsonContentItem() {
        if(sGsonContentItem == null) {
            sGsonContentItem = new GsonBuilder()
                    .registerTypeAdapter(FileListType.class, new FileListTypeSerialization())
                    .registerTypeAdapter(MessageType.class, new MessageTypeSerialization())
                    .registerTypeAdapter(RichTextItemType.class, new RichTextItemTypeSerialization())
                    .registerTypeAdapter(OfflineFileOption.class, new OfflineFileOptionSerialization())
                    .registerTypeAdapter(DeviceType.class, new DeviceTypeSerialization())
                    .registerTypeAdapter(MessageForwardMsgs.class, new MessageForwardMsgsDeserializer())
                    .disableHtmlEscaping()
                    .create();
        }
        return sGsonContentItem;
    }

    @Override
    public CreateMsgRequestBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // Null or JSON null input yields a null bean.
        if (json == null || json.isJsonNull())
            return null;

        // The input must be a JSON object; getAsJsonObject throws IllegalStateException for an
        // array or primitive.
        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement messageTypeElement = jsonObject.get("messageType");
        // With no messageType key, the bean is parsed with the raw class, so no content subclass
        // is chosen.
        if (messageTypeElement == null) {
            CreateMsgRequestBean msgDataBean = getMessageContent(json, CreateMsgRequestBean.class);
            return msgDataBean;
        }
        // getAsInt also accepts a numeric string, so "5" and 5 select the same case.
        int messageType = messageTypeElement.getAsInt();

        CreateMsgRequestBean msgDataBean;
        // Each anonymous TypeToken captures the full parameterized type, which tells Gson which
        // class to build for the content. For example, a messageType equal to MSG_TYPE_LINK gives
        // CreateMsgRequestBean<MessageLink>. A plain Class argument would lose the type argument.
        switch (messageType) {
            case UCSMessageType.MSG_TYPE_RICH_TEXT:
                msgDataBean = getMessageContent(json, new TypeToken<CreateMsgRequestBean<MessageRichText>>() {
                }.getType());
                break;
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
                msgDataBean =
                        getMessageContent(json, new TypeToken<CreateMsgRequestBean<MessageAudioOffline>>() {}.getType());
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
                msgDataBean =
                        getMessageContent(json, new TypeToken<CreateMsgRequestBean<MessageVideoOffline>>() {}.getType());
                break;
            case UCSMessageType.MSG_TYPE_LOCATION:
                msgDataBean =
                        getMessageContent(json, new TypeToken<CreateMsgRequestBean<MessageLocation>>() {}.getType());
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
                msgDataBean = getMessageContent(json,
                        new TypeToken<CreateMsgRequestBean<MessageOfflineFile>>() {}.getType());
                break;
            case UCSMessageType.MSG_TYPE_LINK:
                msgDataBean = getMessageContent(json, new TypeToken<CreateMsgRequestBean<MessageLink>>() {}.getType());
                break;
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
                // This case alone skips getMessageContent, because the enum Gson has no adapter
                // for MessageForwardMsgs; the local Gson sends it through
                // MessageForwardMsgsDeserializer.
                msgDataBean = getGsonContentItem().fromJson(json, new TypeToken<CreateMsgRequestBean<MessageForwardMsgs>>() {}.getType());
                break;
            case UCSMessageType.MSG_TYPE_CUSTOM:
                msgDataBean =
                        getMessageContent(json, new TypeToken<CreateMsgRequestBean<MessageCustom>>() {}.getType());
                break;
            case UCSMessageType.MSG_TYPE_RECALL:
                msgDataBean = getMessageContent(json, new TypeToken<CreateMsgRequestBean<MessageRecall>>() {}.getType
                        ());
                break;
            case UCSMessageType.MSG_TYPE_BIZ:
                msgDataBean =
                        getMessageContent(json, new TypeToken<CreateMsgRequestBean<MessageBiz>>() {}.getType());
                break;
            default:
                // Unknown types fall back to the raw bean, the same as when messageType is absent.
                msgDataBean = getMessageContent(json, CreateMsgRequestBean.class);
                break;
        }
        return msgDataBean;
    }

    private CreateMsgRequestBean getMessageContent(JsonElement json, Type typeOfT) {
        // The enum Gson does not bind CreateMsgRequestBean to this class, so parsing here cannot
        // recurse back into deserialize. The cast narrows the inferred result to the raw bean
        // type.
        return (CreateMsgRequestBean) MessageGsonBuilder.getGsonBuilderEnumType().fromJson(json, typeOfT);
    }
}
