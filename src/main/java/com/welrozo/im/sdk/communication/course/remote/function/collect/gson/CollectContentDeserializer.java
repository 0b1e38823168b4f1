/*
 * Deserializes a BaseCollectContent into the concrete content subclass chosen by its numeric
 * messageType field, so a Gson that registers this adapter can read mixed collect contents. Codes
 * 1 to 9 each select one subclass. Any other code, a missing field or a JSON null messageType
 * yields a plain BaseCollectContent. Most subclasses are parsed by a plain Gson, while record
 * content (code 8) uses a second Gson with MultiMsgDeserializer registered for BaseCollectContent.
 * Both Gson instances are built on first use and reused by this deserializer instance.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectAudioContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectVideoContent;

import java.lang.reflect.Type;

/**
 * 收藏的详情内容类型
 */
public class CollectContentDeserializer implements JsonDeserializer<BaseCollectContent> {

    private static final String CONTENT_TYPE = "messageType";
    /**
     * Plain Gson with no adapters. Parsing BaseCollectContent through the deserialization context
     * instead would call this deserializer again for the fallback cases.
     */
    private Gson mGsonDefault;
    /**
     * 可以解析多重消息
     */
    private Gson mGson;

    private Gson getGsonDefault() {
        if (mGsonDefault == null) {
            mGsonDefault = new Gson();
        }
        return mGsonDefault;
    }

    /**
     * Built lazily; only messageType 8 uses it.
     */
    private Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder().registerTypeAdapter(BaseCollectContent.class, new MultiMsgDeserializer())
                    .disableHtmlEscaping().create();
        }
        return mGson;
    }

    @Override
    public BaseCollectContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null gives null, not an empty content object.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        BaseCollectContent collectItem = null;
        // getAsJsonObject throws for arrays and primitives, so the element must be a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has(CONTENT_TYPE) && !jsonObject.get(CONTENT_TYPE).isJsonNull()) {
            // For example, 6 selects CollectLinkContent and 42 falls to the default branch. A
            // messageType that is not numeric makes getAsInt throw.
            switch (jsonObject.get(CONTENT_TYPE).getAsInt()) {
                case 1:
                    collectItem = getCollectItem(json, new TypeToken<CollectRichTextContent>() {
                    }.getType());
                    break;
                case 2:
                    collectItem = getCollectItem(json, new TypeToken<CollectAudioContent>() {
                    }.getType());
                    break;
                case 3:
                    collectItem = getCollectItem(json, new TypeToken<CollectVideoContent>() {
                    }.getType());
                    break;
                case 4:
                    collectItem = getCollectItem(json, new TypeToken<CollectLocationContent>() {
                    }.getType());
                    break;
                case 5:
                    collectItem = getCollectItem(json, new TypeToken<CollectFileContent>() {
                    }.getType());
                    break;
                case 6:
                    collectItem = getCollectItem(json, new TypeToken<CollectLinkContent>() {
                    }.getType());
                    break;
                case 7:
                    collectItem = getCollectItem(json, new TypeToken<CollectImageContent>() {
                    }.getType());
                    break;
                // Record content is parsed with the Gson that has MultiMsgDeserializer registered,
                // so any BaseCollectContent values nested in the record go through that adapter.
                case 8:
                    collectItem = getGson().fromJson(json, new TypeToken<CollectRecordContent>() {
                    }.getType());
                    break;
                case 9:
                    collectItem = getCollectItem(json, new TypeToken<CollectBusinessCardContent>() {
                    }.getType());
                    break;
                default:
                    collectItem = getCollectItem(json, BaseCollectContent.class);
                    break;
            }
        }else{
            collectItem = getCollectItem(json, BaseCollectContent.class);
        }
        return collectItem;
    }

    /**
     * Uses the plain Gson, so BaseCollectContent values nested inside these types are read as the
     * base class with no dispatch by messageType.
     */
    private BaseCollectContent getCollectItem(JsonElement json, Type type) {
        return getGsonDefault().fromJson(json, type);
    }
}
