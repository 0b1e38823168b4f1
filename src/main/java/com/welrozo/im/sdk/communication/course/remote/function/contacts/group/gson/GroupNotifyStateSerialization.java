/*
 * Maps GroupNotifyState to a JSON number and back, giving the group Gson a compact integer form
 * for the notify state.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupNotifyState;

import java.lang.reflect.Type;

/**
 *群组免打扰状态序列化类
 * 
 */

public class GroupNotifyStateSerialization implements JsonSerializer<GroupNotifyState>,JsonDeserializer<GroupNotifyState>{

	/**
	 * getAsInt turns a numeric or numeric-string element into an int, and findByValue then
	 * resolves the state. The int codes on both sides must therefore agree.
	 */
	@Override
	public GroupNotifyState deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupNotifyState.findByValue(element.getAsInt());
	}

	/**
	 * Only state.getValue() is written, as a bare JSON number.
	 */
	@Override
	public JsonElement serialize(GroupNotifyState state, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(state.getValue());
	}

	
}
