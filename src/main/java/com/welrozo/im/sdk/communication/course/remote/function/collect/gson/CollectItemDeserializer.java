/*
 * Deserializes the collect data bean, choosing its generic content type from the numeric
 * contentType field so the content is parsed as the matching subclass. Codes 1 to 9 select a
 * parameterized UCSCollectDataBean, and any other code falls back to the raw type. After parsing,
 * a content whose messageType is zero or negative takes the value of contentType.
 * CollectInfoDeserializer uses this class to read its string-encoded data field, and
 * CollectJsonUtils registers it in the shared collect Gson.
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
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;

import java.lang.reflect.Type;

/**
 * 收藏消息的data类型
 */
public class CollectItemDeserializer implements JsonDeserializer<UCSCollectDataBean> {
    private static final String CONTENT_TYPE = "contentType";
    /**
     * Plain Gson used for every code except 8. It has no adapters, so content is parsed directly
     * into the subclass named by the type token.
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
     * Lazily built Gson for record data (code 8), with MultiMsgDeserializer registered for
     * BaseCollectContent so that contents nested in a record are resolved by it.
     */
    private Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder().registerTypeAdapter(BaseCollectContent.class, new MultiMsgDeserializer())
                    .disableHtmlEscaping().create();
        }
        return mGson;
    }

    @Override
    public UCSCollectDataBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        UCSCollectDataBean collectItem = null;
        JsonObject jsonObject = json.getAsJsonObject();
        // Requires a numeric contentType. Unlike CollectContentDeserializer, there is no fallback
        // for a missing field. For example, 3 selects UCSCollectDataBean<CollectVideoContent>.
        switch (jsonObject.get(CONTENT_TYPE).getAsInt()) {
            case 1:
                // The type token carries the generic argument, so Gson parses the bean's content
                // as CollectRichTextContent rather than as the type parameter's bound.
                collectItem = getCollectItem(json, new TypeToken<UCSCollectDataBean<CollectRichTextContent>>() {
                }.getType());
                break;
            case 2:
                collectItem = getCollectItem(json, new TypeToken<UCSCollectDataBean<CollectAudioContent>>() {
                }.getType());
                break;
            case 3:
                collectItem = getCollectItem(json, new TypeToken<UCSCollectDataBean<CollectVideoContent>>() {
                }.getType());
                break;
            case 4:
                collectItem = getCollectItem(json, new TypeToken<UCSCollectDataBean<CollectLocationContent>>() {
                }.getType());
                break;
            case 5:
                collectItem = getCollectItem(json, new TypeToken<UCSCollectDataBean<CollectFileContent>>() {
                }.getType());
                break;
            case 6:
                collectItem = getCollectItem(json, new TypeToken<UCSCollectDataBean<CollectLinkContent>>() {
                }.getType());
                break;
            case 7:
                collectItem = getCollectItem(json, new TypeToken<UCSCollectDataBean<CollectImageContent>>() {
                }.getType());
                break;
            case 8:
                collectItem = getGson().fromJson(json, new TypeToken<UCSCollectDataBean<CollectRecordContent>>() {
                }.getType());
                break;
            case 9:
                collectItem = getCollectItem(json, new TypeToken<UCSCollectDataBean<CollectBusinessCardContent>>() {
                }.getType());
                break;
            default:
                //默认的类型
                collectItem = getCollectItem(json, UCSCollectDataBean.class);
                break;
        }
        // For example, contentType 5 with a content messageType of 0 sets messageType to 5. A
        // positive messageType such as 2 is kept even when contentType differs.
        if (collectItem != null && collectItem.getContent() != null && collectItem.getContent().getMessageType() <= 0) {
            collectItem.getContent().setMessageType(collectItem.getContentType());
        }
        return collectItem;
    }

    private UCSCollectDataBean getCollectItem(JsonElement json, Type type) {
        return getGsonDefault().fromJson(json, type);
    }
}
