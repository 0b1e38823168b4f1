/*
 * Stores DeviceType as a bare JSON integer. Writing uses the enum's getValue, and reading passes
 * the number to findByValue; the message Gson instances in this package register it.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.DeviceType;

import java.lang.reflect.Type;

public class DeviceTypeSerialization implements JsonSerializer<DeviceType>, JsonDeserializer<DeviceType> {
    @Override
    public DeviceType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A numeric string such as "2" is also read by getAsInt, but a non-numeric one makes it
        // throw NumberFormatException.
        return DeviceType.findByValue(json.getAsInt());
    }

    @Override
    public JsonElement serialize(DeviceType src, Type typeOfSrc, JsonSerializationContext context) {
        // Gson writes null itself for a null field before calling this, so src holds a value.
        return new JsonPrimitive(src.getValue());
    }
}
