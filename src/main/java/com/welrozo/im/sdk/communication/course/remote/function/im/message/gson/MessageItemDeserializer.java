/*
 * Parses a message item in two passes: first the whole object into a MessageItem, then, when a
 * content object is present, that object again into the MessageContent subclass chosen by the
 * integer messageType. Parsing uses a private Gson that maps the enum types to integers and sends
 * forwarded-message content to MessageForwardMsgsDeserializer. That deserializer's own Gson uses
 * this class for the nested items, so forwarded messages are read recursively. An item whose id is
 * empty gets a generated UUID.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.FileListType;
import com.welrozo.imsdk.types.MessageAudioOffline;
import com.welrozo.imsdk.types.MessageBiz;
import com.welrozo.imsdk.types.MessageContent;
import com.welrozo.imsdk.types.MessageCustom;
import com.welrozo.imsdk.types.MessageForwardMsgs;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageLink;
import com.welrozo.imsdk.types.MessageLocation;
import com.welrozo.imsdk.types.MessageOfflineFile;
import com.welrozo.imsdk.types.MessageRecall;
import com.welrozo.imsdk.types.MessageRichText;
import com.welrozo.imsdk.types.MessageType;
import com.welrozo.imsdk.types.MessageVideoOffline;
import com.welrozo.imsdk.types.OfflineFileOption;
import com.welrozo.imsdk.types.RichTextItemType;
import com.welrozo.imsdk.utils;

import java.lang.reflect.Type;

public class MessageItemDeserializer implements JsonDeserializer<MessageItem> {

    private static final String MESSAGE_TYPE = "messageType";
    private static final String MESSAGE_CONTENT = "content";
    /**
     * Built on first use and kept per deserializer instance.
     */
    private Gson mGson;

    private Gson getGson() {
        if (mGson == null) {
            // This class is not registered here, so the first-pass parse of MessageItem uses
            // Gson's reflection instead of calling back into deserialize without end.
            mGson = new GsonBuilder().registerTypeAdapter(FileListType.class, new FileListTypeSerialization())
                                     .registerTypeAdapter(MessageType.class, new MessageTypeSerialization())
                                     .registerTypeAdapter(RichTextItemType.class, new RichTextItemTypeSerialization())
                                     .registerTypeAdapter(OfflineFileOption.class, new OfflineFileOptionSerialization())
                                     .registerTypeAdapter(DeviceType.class, new DeviceTypeSerialization())
                                     .registerTypeAdapter(MessageForwardMsgs.class, new MessageForwardMsgsDeserializer())
                                     .disableHtmlEscaping()
                                     .create();
        }
        return mGson;
    }


    @Override
    public MessageItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {


        // An absent or JSON null element yields null before any parsing.
        if (json == null || json.isJsonNull()) return null;


        MessageItem messageItem = getMessageItem(json, MessageItem.class);

        if (messageItem == null) {
            return null;
        }

        // An id that SDTextUtil reports as empty is replaced by utils.createUUID, so every
        // returned item has one.
        if (SDTextUtil.isEmpty(messageItem.getMsgid())) {
            messageItem.setMsgid(utils.createUUID());
        }

        JsonObject jsonObject = json.getAsJsonObject();
        // The messageType key must be present and numeric; its value picks the content class
        // below.
        int messageType = jsonObject.get(MESSAGE_TYPE).getAsInt();

        // Content is re-parsed only when it is a JSON object; a string, array, null or missing
        // content keeps whatever the first pass assigned.
        if (jsonObject.has(MESSAGE_CONTENT) && !jsonObject.get(MESSAGE_CONTENT).isJsonNull() && jsonObject.get(MESSAGE_CONTENT)
                .isJsonObject()) {

            JsonObject messageTypeObject = jsonObject.get(MESSAGE_CONTENT).getAsJsonObject();

            // Each case parses the same content object into a concrete subclass and overwrites the
            // content set in the first pass. For example, a messageType equal to
            // UCSMessageType.MSG_TYPE_LOCATION yields a MessageLocation.
            switch (messageType) {
                case UCSMessageType.MSG_TYPE_RICH_TEXT:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageRichText.class));
                    break;
                case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageAudioOffline.class));
                    break;
                case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageVideoOffline.class));
                    break;
                case UCSMessageType.MSG_TYPE_LOCATION:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageLocation.class));
                    break;
                case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageOfflineFile.class));
                    break;
                case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
                    // The registered MessageForwardMsgsDeserializer handles this case, so the
                    // forwarded items are parsed again by a MessageItemDeserializer.
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageForwardMsgs.class));
                    break;
                case UCSMessageType.MSG_TYPE_LINK:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageLink.class));
                    break;
                case UCSMessageType.MSG_TYPE_CUSTOM:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageCustom.class));
                    break;
                case UCSMessageType.MSG_TYPE_RECALL:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageRecall.class));
                    break;
                case UCSMessageType.MSG_TYPE_BIZ:
                    messageItem.setContent((MessageContent) getMessageItem(messageTypeObject, MessageBiz.class));
                    break;
                // Unlisted types keep the content from the first pass unchanged.
                default:
                    break;
            }
        }

        return messageItem;
    }


    /**
     * The return type is inferred from the caller, while the class actually built comes only from
     * typeOfT.
     */
    private <T> T getMessageItem(JsonElement json, Type typeOfT) {
        return getGson().fromJson(json, typeOfT);
    }


}
