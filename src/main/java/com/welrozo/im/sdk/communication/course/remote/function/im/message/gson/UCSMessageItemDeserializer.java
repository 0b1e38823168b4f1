/*
 * Parses a JSON message object into a UCSMessageItem whose generic payload class is picked from
 * its integer messageType field, then attaches the extendData part by hand. The item is parsed
 * with a private Gson built once on first use. That Gson routes UCSMessageForwardMsgs through its
 * own deserializer and skips every field named extendData, so extendData is read afterwards from
 * either a JSON object or a JSON string. Both cached Gson instances are created lazily without
 * locking.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.communication.course.bean.message.UCSExtendData;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageForwardMsgs;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

import java.lang.reflect.Type;

/**
 * UCSMessageItem类的反序列化类
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class UCSMessageItemDeserializer implements JsonDeserializer<UCSMessageItem> {
    // Key names read directly from the incoming JSON; extendData keys are looked up inside the
    // extendData object.
    private static final String MESSAGE_TYPE = "messageType";
    private static final String EXTEND_DATA = "extendData";

    private static final String FILE_PATH = "filePath";

    private static final String SEND_STATUS = "sendStatus";
    private static final String IMAGE_PATH = "imagePath";
    private static final String IS_UNREAD = "isUnread";

    // Cached parser for the item body; created by getGson on first call and reused afterwards.
    private Gson mGson;
    // Cached unconfigured Gson, used only to parse extendData when it arrives as a JSON string.
    private Gson mGsonDefault;

    // Builds the body parser once; because it skips extendData, Gson never fills that field, and
    // deserialize sets it afterwards from the raw JSON.
    private Gson getGson() {
        if (mGson == null) {
            // 序列化
            mGson = new GsonBuilder()
                    .registerTypeAdapter(UCSMessageForwardMsgs.class, new UCSMessageForwardMsgsDeserializer())
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // Matches by field name in every class this Gson parses, including
                            // nested payload classes, not only UCSMessageItem.
                            return EXTEND_DATA.equals(f.getName());
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .create();
        }
        return mGson;
    }

    private Gson getGsonDefault() {
        if (mGsonDefault == null) {
            mGsonDefault = new Gson();
        }
        return mGsonDefault;
    }

    @Override
    public UCSMessageItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A missing or JSON-null element yields null instead of an exception.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // The element must be a JSON object with a numeric messageType, otherwise Gson throws here
        // or on the next line.
        JsonObject jsonObject = json.getAsJsonObject();
        // 注意：这里使用jsonObject.get(MESSAGE_TYPE)获取值不使用context，防止参数传的是UCSMessageItem.class，造成死循环
        int messageType = jsonObject.get(MESSAGE_TYPE).getAsInt();
        TypeToken<?> tToken;
        UCSMessageItem ucsMessageItem;
        switch (messageType) {
            case UCSMessageType.MSG_TYPE_RICH_TEXT:
                // The anonymous TypeToken subclass keeps the full generic type, so Gson knows
                // which payload class to build; each case below does the same for its own payload
                // class.
                tToken = new TypeToken<UCSMessageItem<UCSMessageRichText>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
                tToken = new TypeToken<UCSMessageItem<UCSMessageAudioOffline>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
                tToken = new TypeToken<UCSMessageItem<UCSMessageVideoOffline>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_LOCATION:
                tToken = new TypeToken<UCSMessageItem<UCSMessageLocation>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
                tToken = new TypeToken<UCSMessageItem<UCSMessageOfflineFile>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_LINK:
                tToken = new TypeToken<UCSMessageItem<UCSMessageLink>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
                // The payload here goes through the registered UCSMessageForwardMsgsDeserializer.
                tToken = new TypeToken<UCSMessageItem<UCSMessageForwardMsgs>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_RECALL:
                tToken = new TypeToken<UCSMessageItem<UCSMessageRecall>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_BIZ:
                tToken = new TypeToken<UCSMessageItem<UCSMessageBiz>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            case UCSMessageType.MSG_TYPE_CUSTOM:
                tToken = new TypeToken<UCSMessageItem<UCSMessageCustom>>() {
                };
                ucsMessageItem = getUCSMessageItem(json, tToken.getType());
                break;
            default:
                // Unknown types are parsed as raw UCSMessageItem, so the payload gets no concrete
                // class.
                ucsMessageItem = getUCSMessageItem(json, UCSMessageItem.class);
                break;
        }

        if (ucsMessageItem == null) {
            return null;
        }

        // Absent or JSON-null extendData leaves the item's extendData as parsed, which the
        // exclusion keeps from being filled.
        if (jsonObject.has(EXTEND_DATA) && !jsonObject.get(EXTEND_DATA).isJsonNull()) {
            UCSExtendData extendData = new UCSExtendData();

            // Object form: only filePath, sendStatus, imagePath and isUnread are copied; other
            // keys are ignored and absent ones keep the UCSExtendData defaults.
            if (jsonObject.get(EXTEND_DATA).isJsonObject()) {
                JsonObject extendDataObject = jsonObject.getAsJsonObject(EXTEND_DATA);

                if (extendDataObject.has(FILE_PATH)) {
                    extendData.setFilePath(extendDataObject.get(FILE_PATH).getAsString());
                }

                if (extendDataObject.has(SEND_STATUS)) {
                    extendData.setSendStatus(extendDataObject.get(SEND_STATUS).getAsInt());
                }

                if (extendDataObject.has(IMAGE_PATH)) {
                    extendData.setImagePath(extendDataObject.get(IMAGE_PATH).getAsString());
                }

                if (extendDataObject.has(IS_UNREAD)) {
                    extendData.setUnread(extendDataObject.get(IS_UNREAD).getAsBoolean());
                }
            } else {
                // String form holds JSON text, e.g. "{\"sendStatus\":1}", which is parsed again
                // with the plain Gson; a non-string primitive is read through getAsString.
                String stringExtendData = jsonObject.get(EXTEND_DATA).getAsString();
                extendData = getGsonDefault().fromJson(stringExtendData, UCSExtendData.class);
            }

            ucsMessageItem.setExtendData(extendData);
        }

        return ucsMessageItem;
    }

    // Parses through the private Gson instead of the deserialization context, so no adapter for
    // UCSMessageItem is involved and parsing does not re-enter this class.
    private UCSMessageItem getUCSMessageItem(JsonElement json, Type type) {
        return getGson().fromJson(json, type);
    }
}
