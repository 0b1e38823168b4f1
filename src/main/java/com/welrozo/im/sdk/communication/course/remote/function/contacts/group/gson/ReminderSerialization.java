/*
 * Converts Reminder to its integer value for JSON and back again; it is one of the adapters in
 * GroupGsonBuilde's Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.Reminder;

import java.lang.reflect.Type;

/**
 * 群提醒 序列化类
 *
 */

public class ReminderSerialization implements JsonSerializer<Reminder>,JsonDeserializer<Reminder>{

	/**
	 * getAsInt reads the element, for example 3 or "3", and findByValue returns the Reminder for
	 * that int.
	 */
	@Override
	public Reminder deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return Reminder.findByValue(element.getAsInt());
	}

	/**
	 * The output is only reminder.getValue() as a number, the form deserialize reads back.
	 */
	@Override
	public JsonElement serialize(Reminder reminder, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(reminder.getValue());
	}

	
}
