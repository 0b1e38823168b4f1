/*
 * Writes GroupShowRecord as its integer value and reads it back through findByValue, for use by
 * the group Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupShowRecord;

import java.lang.reflect.Type;

/**
 *历史消息设置 序列化类
 */

public class GroupShowRecordSerialization implements JsonSerializer<GroupShowRecord>,JsonDeserializer<GroupShowRecord>{

	/**
	 * The values 1 and "1" both reach findByValue as 1, because getAsInt parses numeric strings as
	 * well as numbers.
	 */
	@Override
	public GroupShowRecord deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupShowRecord.findByValue(element.getAsInt());
	}

	/**
	 * The number from record.getValue() is the whole JSON output for this field.
	 */
	@Override
	public JsonElement serialize(GroupShowRecord record, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(record.getValue());
	}

	
}
