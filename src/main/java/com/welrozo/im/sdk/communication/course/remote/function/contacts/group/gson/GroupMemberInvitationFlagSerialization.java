/*
 * Lets Gson write GroupMemberInvitationFlag as its numeric value and read it back from one. It is
 * one of the adapters registered by GroupGsonBuilde.getGoupGson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupMemberInvitationFlag;

import java.lang.reflect.Type;

/**
 *群组权限 序列化类
 *
 */

public class GroupMemberInvitationFlagSerialization implements JsonSerializer<GroupMemberInvitationFlag>,JsonDeserializer<GroupMemberInvitationFlag>{

	/**
	 * getAsInt first converts the element, accepting numbers and numeric strings, and findByValue
	 * then turns that int back into a flag.
	 */
	@Override
	public GroupMemberInvitationFlag deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupMemberInvitationFlag.findByValue(element.getAsInt());
	}

	/**
	 * Writing stores flag.getValue() directly, so the JSON holds the same int that deserialize
	 * passes to findByValue.
	 */
	@Override
	public JsonElement serialize(GroupMemberInvitationFlag flag, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(flag.getValue());
	}

	
}
