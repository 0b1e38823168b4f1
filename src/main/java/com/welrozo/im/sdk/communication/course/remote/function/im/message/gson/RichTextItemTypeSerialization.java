/*
 * Converts RichTextItemType to and from a plain JSON integer with getValue and findByValue. The
 * enum-mapping Gson instances in this package register it, so rich-text items carry their type as
 * a number.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.RichTextItemType;

import java.lang.reflect.Type;

public class RichTextItemTypeSerialization implements JsonSerializer<RichTextItemType>, JsonDeserializer<RichTextItemType> {
    @Override
    public RichTextItemType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Gson returns null for a JSON null first; a numeric string such as "1" parses like the
        // number.
        return RichTextItemType.findByValue(json.getAsInt());
    }

    @Override
    public JsonElement serialize(RichTextItemType src, Type typeOfSrc, JsonSerializationContext context) {
        // Gson writes null itself for a null field, so src holds a value.
        return new JsonPrimitive(src.getValue());
    }
}
