/*
 * Turns a collected-content JSON object into the concrete BaseCollectContent subclass picked by
 * its integer "messageType" field. deserialize reads that field and, for most types, hands the
 * same element to getCollectItem, which uses a plain Gson with no custom adapters so the
 * subclass's fields bind directly. The forward type goes instead through a second Gson that has a
 * fresh MultiMsgDeserializer registered for BaseCollectContent, so entries nested in
 * MultiMsgContent are dispatched by type again. Both Gson instances are built on first use and
 * kept in fields of this instance.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectAudioContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectVideoContent;
import com.welrozo.im.sdk.communication.course.bean.collect.MultiMsgContent;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;

import java.lang.reflect.Type;

public class MultiMsgDeserializer implements JsonDeserializer<BaseCollectContent> {

    /**
     * JSON key whose integer value selects the concrete class in deserialize.
     */
    private static final String CONTENT_TYPE = "messageType";

    /**
     * Gson with a MultiMsgDeserializer registered, created by getGson on first use; only forward
     * entries use it, so nested BaseCollectContent values come back through deserialize.
     */
    private Gson mGson;

    /**
     * Gson with nothing registered, created by getGsonDefault; decoding through it never re-enters
     * deserialize, so the non-forward branches cannot recurse.
     */
    private Gson mGsonDefault;

    private Gson getGsonDefault() {
        if (mGsonDefault == null) {
            mGsonDefault = new Gson();
        }
        return mGsonDefault;
    }

    private Gson getGson() {
        if (mGson == null) {
            // A new deserializer is registered rather than this one, so each level of forward
            // nesting builds its own Gson instances when it meets a further forward entry.
            mGson = new GsonBuilder().registerTypeAdapter(BaseCollectContent.class, new MultiMsgDeserializer()).disableHtmlEscaping().create();
        }
        return mGson;
    }

    /**
     * A Java null or a JSON null yields null without reading anything; otherwise the element must
     * be a JSON object containing messageType, since getAsJsonObject throws on any other element
     * and a missing key makes get return null before getAsInt.
     */
    @Override
    public BaseCollectContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BaseCollectContent itemContent = null;
        if (json != null && !json.isJsonNull()) {
            JsonObject object = json.getAsJsonObject();
            // getAsInt also accepts a numeric string, so {"messageType":"3"} and {"messageType":3}
            // pick the same branch, while a non-numeric value throws NumberFormatException.
            int messageType = object.get(CONTENT_TYPE).getAsInt();
            switch (messageType) {
                case CollectTypeEnum.COLLECT_TYPE_RICH_TEXT:
                    itemContent = getCollectItem(json, CollectRichTextContent.class);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_AUDIO:
                    itemContent = getCollectItem(json, CollectAudioContent.class);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_VIDEO:
                    itemContent = getCollectItem(json, CollectVideoContent.class);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_LOCATION:
                    itemContent = getCollectItem(json, CollectLocationContent.class);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_FILE:
                    itemContent = getCollectItem(json, CollectFileContent.class);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_LINK:
                    itemContent = getCollectItem(json, CollectLinkContent.class);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_IMAGE:
                    itemContent = getCollectItem(json, CollectImageContent.class);
                    break;
                // The recursion stops at entries whose type is not forward, because those go to
                // the plain Gson; depth therefore equals how deeply forward entries are nested.
                case CollectTypeEnum.COLLECT_TYPE_FORWARD:
                    // 合并消息的子条目需要再次经过本解析器
                    itemContent = getGson().fromJson(json, MultiMsgContent.class);
                    break;
                case CollectTypeEnum.COLLECT_TYPE_CARD:
                    itemContent = getCollectItem(json, CollectBusinessCardContent.class);
                    break;
                // An unknown type code does not fail: the object is read as the base class,
                // keeping only the fields BaseCollectContent declares.
                default:
                    itemContent = getCollectItem(json, BaseCollectContent.class);
                    break;
            }
        }
        return itemContent;
    }

    /**
     * Callers pass only BaseCollectContent or one of its subclasses, so the generic result of
     * fromJson fits the declared return type.
     */
    private BaseCollectContent getCollectItem(JsonElement json, Type typeOfT) {
        return getGsonDefault().fromJson(json, typeOfT);
    }
}
