/*
 * Maps OfflineFileOption to a bare JSON integer and back through getValue and findByValue. Every
 * message Gson in this package that has enum adapters registers it.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.OfflineFileOption;

import java.lang.reflect.Type;

public class OfflineFileOptionSerialization implements JsonSerializer<OfflineFileOption>, JsonDeserializer<OfflineFileOption> {
    @Override
    public OfflineFileOption deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Gson handles a JSON null before calling this. getAsInt reads a number or a numeric
        // string, and any other string makes it throw NumberFormatException.
        return OfflineFileOption.findByValue(json.getAsInt());
    }

    @Override
    public JsonElement serialize(OfflineFileOption src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes only the option's int value.
        return new JsonPrimitive(src.getValue());
    }
}
