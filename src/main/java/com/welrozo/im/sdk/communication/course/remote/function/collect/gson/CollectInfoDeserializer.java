/*
 * Deserializes a collected-message info entry in two passes. The first pass reads every field
 * except ones named data. The second reads data itself, which arrives as a JSON string containing
 * another JSON document and is parsed with CollectItemDeserializer. The result is the info bean
 * with its data set from that second parse.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;

import java.lang.reflect.Type;

/**
 * 收藏的列表类型
 */
public class CollectInfoDeserializer implements JsonDeserializer<UCSColletMessageInfo> {
    private static final String CONTENT_DATA = "data";
    /**
     * 默认的解析
     */
    private Gson mGsonDefault;
    /**
     * 详情内容实体的解析
     */
    private Gson mGson;

    private Gson getGsonDefault() {
        if (mGsonDefault == null) {
            // The exclusion skips every field named data in any class Gson reaches, not only the
            // top-level one. Nested data fields are therefore left unset in this pass.
            mGsonDefault = new GsonBuilder()
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            return CONTENT_DATA.equals(f.getName());
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .disableHtmlEscaping().create();
        }
        return mGsonDefault;
    }

    private Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder().registerTypeAdapter(UCSCollectDataBean.class, new CollectItemDeserializer())
                    .disableHtmlEscaping().create();
        }
        return mGson;
    }

    @Override
    public UCSColletMessageInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        UCSCollectDataBean collectDataBean = null;
        JsonObject jsonObject = json.getAsJsonObject();
        UCSColletMessageInfo collectItem = getGsonDefault().fromJson(json, UCSColletMessageInfo.class);
        //加载消息内容实体
        if (collectItem != null && jsonObject.has(CONTENT_DATA) && !jsonObject.get(CONTENT_DATA).isJsonNull()) {
            // Only a string-valued data is parsed, for example a string whose text is a JSON
            // object with contentType 7. An object-valued data leaves collectDataBean null, and
            // setData then receives null.
            if (!jsonObject.get(CONTENT_DATA).isJsonObject()) {
                String content = jsonObject.get(CONTENT_DATA).getAsString();
                collectDataBean = getGson().fromJson(content, UCSCollectDataBean.class);
            }
            collectItem.setData(collectDataBean);
        }
        return collectItem;
    }
}
