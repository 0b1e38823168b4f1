package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.MessageType;

import java.lang.reflect.Type;

/**
 * Keeps MessageType as its integer value in JSON, the same numbers that the deserializers switch
 * on.
 */
public class MessageTypeSerialization implements JsonSerializer<MessageType>, JsonDeserializer<MessageType> {

    @Override
    public MessageType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsInt throws on non-numeric input; any integer findByValue does not know is left to
        // its handling.
        return MessageType.findByValue(json.getAsInt());
    }

    @Override
    public JsonElement serialize(MessageType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }

}
