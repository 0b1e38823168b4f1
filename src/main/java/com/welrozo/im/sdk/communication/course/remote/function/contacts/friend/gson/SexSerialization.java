/*
 * Maps Sex to and from a bare JSON integer. Writing uses getValue and reading uses
 * Sex.findByValue.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.Sex;

import java.lang.reflect.Type;

/**
 * Sex转换
 * @hide
 */
public class SexSerialization implements JsonSerializer<Sex>, JsonDeserializer<Sex> {
	@Override
	public Sex deserialize(JsonElement jsonElement, Type type,
			JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
		// Reads the element as an int; an unrecognised code maps to whatever findByValue returns
		// for it.
		return Sex.findByValue(jsonElement.getAsInt());
	}
	
	@Override
	public JsonElement serialize(Sex sex, Type type,
			JsonSerializationContext jsonSerializationContext) {
		// Gson writes null fields itself without calling this adapter, so sex is non-null here.
		return new JsonPrimitive(sex.getValue());
	}
}
