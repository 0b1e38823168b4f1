/*
 * Maps ReminderStrategy between a JSON number and its constant, so the group Gson reads and writes
 * reminder strategies as integers.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.ReminderStrategy;

import java.lang.reflect.Type;

/**
 *群提醒功能序列化
 *
 */

public class ReminderStrategySerialization implements JsonSerializer<ReminderStrategy>,JsonDeserializer<ReminderStrategy>{

	/**
	 * findByValue receives the int from getAsInt. A fractional number is truncated first, so 2.9
	 * would be looked up as 2.
	 */
	@Override
	public ReminderStrategy deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return ReminderStrategy.findByValue(element.getAsInt());
	}

	/**
	 * Writes strategy.getValue() as a plain JSON number; the Type and context arguments are
	 * unused.
	 */
	@Override
	public JsonElement serialize(ReminderStrategy strategy, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(strategy.getValue());
	}

	
}
