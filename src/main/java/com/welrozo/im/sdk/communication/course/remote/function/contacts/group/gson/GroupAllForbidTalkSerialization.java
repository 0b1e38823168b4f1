/*
 * Converts GroupAllForbidTalk to and from a bare JSON integer for Gson. It writes with getValue
 * and reads with findByValue, and GroupGsonBuilde registers it.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupAllForbidTalk;

import java.lang.reflect.Type;

/**
 * 群组禁言状态 序列化类
 *
 */

public class GroupAllForbidTalkSerialization implements JsonSerializer<GroupAllForbidTalk>, JsonDeserializer<GroupAllForbidTalk>{

	/**
	 * Reads the element as an int and resolves it through findByValue. A quoted number such as "1"
	 * also parses, while a non-numeric string makes getAsInt throw NumberFormatException.
	 */
	public GroupAllForbidTalk deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupAllForbidTalk.findByValue(element.getAsInt());
	}

	/**
	 * Writes only the numeric value, so the output is a plain number such as 1 rather than an
	 * object or a name.
	 */
	public JsonElement serialize(GroupAllForbidTalk talk, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(talk.getValue());
	}

	
}
