/*
 * Serializes GroupMemberIdentity as its integer value and rebuilds it from one, so member identity
 * travels as a number in group JSON.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupMemberIdentity;

import java.lang.reflect.Type;

/**
 * 群成员身份 序列化类
 */

public class GroupMemberIdentitySerialization implements JsonSerializer<GroupMemberIdentity>,JsonDeserializer<GroupMemberIdentity>{

	/**
	 * A number, or a numeric string such as "2", yields an int for findByValue. An object element
	 * makes getAsInt throw instead.
	 */
	@Override
	public GroupMemberIdentity deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupMemberIdentity.findByValue(element.getAsInt());
	}

	/**
	 * getValue supplies the number that is written; no name or wrapper object appears in the
	 * output.
	 */
	@Override
	public JsonElement serialize(GroupMemberIdentity identity, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(identity.getValue());
	}

	
}
