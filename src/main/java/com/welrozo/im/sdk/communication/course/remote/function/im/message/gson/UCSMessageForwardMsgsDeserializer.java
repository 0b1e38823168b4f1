/*
 * Parses UCSMessageForwardMsgs with the shared Gson from MessageJsonUtils, which binds only
 * UCSMessageItem to its deserializer. Because this class is not bound there, the call reads the
 * fields by reflection instead of recursing, and nested UCSMessageItem values go through
 * UCSMessageItemDeserializer.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageForwardMsgs;

import java.lang.reflect.Type;

public class UCSMessageForwardMsgsDeserializer implements JsonDeserializer<UCSMessageForwardMsgs> {
    @Override
    public UCSMessageForwardMsgs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return MessageJsonUtils.getGsonUCSMessageItem().fromJson(json, UCSMessageForwardMsgs.class);
    }
}
