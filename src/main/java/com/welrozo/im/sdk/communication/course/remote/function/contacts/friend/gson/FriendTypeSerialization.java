/*
 * Maps FriendType to and from a bare JSON integer. Writing uses the enum's getValue code and
 * reading uses FriendType.findByValue.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.FriendType;

import java.lang.reflect.Type;

/**
 * 好友类型转换
 * @hide
 */
public class FriendTypeSerialization implements JsonSerializer<FriendType>, JsonDeserializer<FriendType>  {
	@Override
	public FriendType deserialize(JsonElement jsonElement, Type type,
			JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
		// Reads the element as an int; an unrecognised code maps to whatever findByValue returns
		// for it.
		return FriendType.findByValue(jsonElement.getAsInt());
	}
	
	@Override
	public JsonElement serialize(FriendType friendType, Type type,
			JsonSerializationContext jsonSerializationContext) {
		// Gson writes null fields itself without calling this adapter, so friendType is non-null
		// here.
		return new JsonPrimitive(friendType.getValue());
	}

}
