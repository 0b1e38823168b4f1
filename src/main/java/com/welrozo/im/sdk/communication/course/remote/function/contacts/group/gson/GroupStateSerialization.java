/*
 * Translates GroupState to and from a JSON integer. GroupGsonBuilde registers it so that group
 * state fields are read and written as numbers.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupState;

import java.lang.reflect.Type;

/**
 * 群组状态 序列化类
 *
 */

public class GroupStateSerialization implements JsonSerializer<GroupState>,JsonDeserializer<GroupState>{


	/**
	 * getAsInt converts the element to an int and findByValue turns it into the state. A
	 * non-numeric string fails with NumberFormatException.
	 */
	@Override
	public GroupState deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupState.findByValue(element.getAsInt());
	}

	/**
	 * The state is reduced to the number from getValue, the same form deserialize reads.
	 */
	@Override
	public JsonElement serialize(GroupState state, Type type,
			JsonSerializationContext context) {

		return new JsonPrimitive(state.getValue());
	}

}
