/*
 * Gives Gson an integer representation for GroupType, serializing through getValue and
 * deserializing through findByValue.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupType;

import java.lang.reflect.Type;

/**
 * 群类型 序列化
 *
 */

public class GroupTypeSerialization implements JsonSerializer<GroupType>,JsonDeserializer<GroupType>{

	/**
	 * The group type arrives as a number or a numeric string, and getAsInt yields the int that
	 * findByValue maps to a GroupType.
	 */
	@Override
	public GroupType deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupType.findByValue(element.getAsInt());
	}

	/**
	 * groupType.getValue() is wrapped in a JsonPrimitive, so the type is written as a bare number.
	 */
	@Override
	public JsonElement serialize(GroupType groupType, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(groupType.getValue());

	}

	
}
