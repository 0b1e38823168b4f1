/*
 * Maps FileListType to and from a plain JSON integer through getValue and findByValue. Every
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
import com.welrozo.imsdk.types.FileListType;

import java.lang.reflect.Type;

public class FileListTypeSerialization implements JsonSerializer<FileListType>, JsonDeserializer<FileListType> {

    @Override
    public FileListType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Gson returns null for a JSON null before reaching this, so json holds a value; getAsInt
        // also accepts a numeric string.
        return FileListType.findByValue(json.getAsInt());
    }

    @Override
    public JsonElement serialize(FileListType src, Type typeOfSrc, JsonSerializationContext context) {
        // Only the enum's int value is written, so the JSON carries no constant name.
        return new JsonPrimitive(src.getValue());
    }
}
