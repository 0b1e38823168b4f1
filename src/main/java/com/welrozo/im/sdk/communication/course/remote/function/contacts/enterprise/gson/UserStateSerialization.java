/*
 * Converts UserState to a JSON number via getValue and a JSON number back to UserState via
 * findByValue, so JSON holds the code only.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.UserState;

import java.lang.reflect.Type;

public class UserStateSerialization implements JsonDeserializer<UserState>, JsonSerializer<UserState> {

    @Override
    public UserState deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // The element is read as an int first; a non-numeric value throws inside Gson rather than
        // reaching the lookup.
        return UserState.findByValue(element.getAsInt());
    }

    @Override
    public JsonElement serialize(UserState state, Type type, JsonSerializationContext context) {
        // Emits the bare code as a JsonPrimitive, e.g. getValue 1 becomes 1.
        return new JsonPrimitive(state.getValue());
    }

}
