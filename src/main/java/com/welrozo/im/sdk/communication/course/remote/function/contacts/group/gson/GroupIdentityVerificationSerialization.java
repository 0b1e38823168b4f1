/*
 * Turns GroupIdentityVerification into a plain JSON int and back, so payloads handled by
 * GroupGsonBuilde's Gson carry the verification setting as a number.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.GroupIdentityVerification;

import java.lang.reflect.Type;

/**
 * 群组通信校验方式 序列化类
 *
 */

public class GroupIdentityVerificationSerialization implements JsonSerializer<GroupIdentityVerification>,JsonDeserializer<GroupIdentityVerification>{

	/**
	 * Gson hands over the raw element. getAsInt truncates a fractional number toward zero, so 2.7
	 * becomes 2, and findByValue picks the constant for the resulting int.
	 */
	@Override
	public GroupIdentityVerification deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		return GroupIdentityVerification.findByValue(element.getAsInt());
	}

	/**
	 * The written form is just the number from getValue, which matches what deserialize expects to
	 * read.
	 */
	@Override
	public JsonElement serialize(GroupIdentityVerification verification, Type type,
			JsonSerializationContext context) {
		return new JsonPrimitive(verification.getValue());
	}
	
}
