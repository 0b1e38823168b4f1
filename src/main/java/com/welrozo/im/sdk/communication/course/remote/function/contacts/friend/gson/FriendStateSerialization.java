/*
 * Maps FriendState to and from a bare JSON integer. Writing uses the enum's getValue code and
 * reading uses FriendState.findByValue.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.FriendState;

import java.lang.reflect.Type;

/**
 * 好友状态转换
  * @hide
 */
public class FriendStateSerialization implements JsonSerializer<FriendState>, JsonDeserializer<FriendState>  {
	@Override
	public FriendState deserialize(JsonElement jsonElement, Type type,
			JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
		// Reads the element as an int; an unrecognised code maps to whatever findByValue returns
		// for it.
		return FriendState.findByValue(jsonElement.getAsInt());
	}
	
	@Override
	public JsonElement serialize(FriendState friendState, Type type,
			JsonSerializationContext jsonSerializationContext) {
		// Gson writes null fields itself without calling this adapter, so friendState is non-null
		// here.
		return new JsonPrimitive(friendState.getValue());
	}

}
