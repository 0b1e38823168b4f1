/*
 * Converts GroupOpenInvitation between its getValue integer and a JSON primitive, so group data
 * built or parsed by GroupGsonBuilde's Gson holds a number.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupOpenInvitation;

import java.lang.reflect.Type;

/**
 * 群开放权限 序列化类
 *
 */

public class GroupOpenInvitationSerialization implements JsonSerializer<GroupOpenInvitation>,JsonDeserializer<GroupOpenInvitation>{

	/**
	 * The element's int, taken by getAsInt, is the only input findByValue sees; the Type and
	 * context arguments are not used.
	 */
	@Override
	public GroupOpenInvitation deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupOpenInvitation.findByValue(element.getAsInt());
	}

	/**
	 * Serialization mirrors deserialize: the constant becomes the number from getValue, wrapped in
	 * a JsonPrimitive.
	 */
	@Override
	public JsonElement serialize(GroupOpenInvitation invitation, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(invitation.getValue());
	}

	
}
