/*
 * Serializes EnterState as a JSON number taken from getValue and rebuilds it from that number with
 * findByValue, so stored JSON carries only the code.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.EnterState;

import java.lang.reflect.Type;

public class EnterStateSerialization implements JsonDeserializer<EnterState>, JsonSerializer<EnterState> {

    @Override
    public EnterState deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Non-numeric input makes getAsInt throw, so the lookup only ever sees an int.
        return EnterState.findByValue(element.getAsInt());
    }

    @Override
    public JsonElement serialize(EnterState state, Type type, JsonSerializationContext context) {
        // Output is a single JsonPrimitive holding the code, with no wrapping object.
        return new JsonPrimitive(state.getValue());
    }

}
