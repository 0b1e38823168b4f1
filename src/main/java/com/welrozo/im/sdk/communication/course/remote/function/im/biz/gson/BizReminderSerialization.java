/*
 * Converts Reminder to and from a bare JSON integer, so a Gson that registers this adapter reads
 * and writes the enum's numeric value rather than its constant name.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.Reminder;

import java.lang.reflect.Type;

/**
 * 描述 枚举类型自定义序列化器
 */
public class BizReminderSerialization implements JsonSerializer<Reminder>, JsonDeserializer<Reminder> {

    /**
     * json 转换为 java 对象
     */
    @Override
    public Reminder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsInt fails for objects, arrays and non-numeric strings; a numeric value is mapped
        // back through Reminder.findByValue.
        return Reminder.findByValue(json.getAsInt());
    }

    /**
     * java 对象 转换为 json
     */
    @Override
    public JsonElement serialize(Reminder src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes getValue as a JSON number, the same form that deserialize reads back.
        return new JsonPrimitive(src.getValue());
    }
}
