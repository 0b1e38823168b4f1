/*
 * Lets Gson store EnterOpenInvitation as its integer code, writing getValue as a JSON number and
 * turning a number back into the type through findByValue.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.EnterOpenInvitation;

import java.lang.reflect.Type;

public class EnterOpenInvitationSerialization implements JsonDeserializer<EnterOpenInvitation>, JsonSerializer<EnterOpenInvitation> {

    @Override
    public EnterOpenInvitation deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Reads the whole element as one int, so only a bare number or numeric string is accepted
        // here, not an object or array.
        return EnterOpenInvitation.findByValue(element.getAsInt());
    }

    @Override
    public JsonElement serialize(EnterOpenInvitation state, Type type, JsonSerializationContext context) {
        // Writes only the numeric code, which findByValue in deserialize takes to read it back.
        return new JsonPrimitive(state.getValue());
    }

}
