/*
 * Maps GroupAttribute between its integer value and a JSON number, so group JSON carries the code
 * rather than a name or an object.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupAttribute;

import java.lang.reflect.Type;

/**
 * 创建群组属性 序列化类
 *
 */

public class GroupAttributeSerialization implements JsonSerializer<GroupAttribute>,JsonDeserializer<GroupAttribute>{


	/**
	 * The incoming element must be a number or a numeric string; getAsInt converts it before
	 * findByValue resolves the constant.
	 */
	@Override
	public GroupAttribute deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupAttribute.findByValue(element.getAsInt());
	}

	/**
	 * Emits attribute.getValue() as a JSON primitive, which is the form deserialize reads back.
	 */
	@Override
	public JsonElement serialize(GroupAttribute attribute, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(attribute.getValue());
	}
	
}
