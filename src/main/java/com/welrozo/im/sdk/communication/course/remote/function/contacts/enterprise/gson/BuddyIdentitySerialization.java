/*
 * Maps BuddyIdentity to and from a bare JSON number, so Gson writes the integer code that getValue
 * returns instead of a name, and reads it back through findByValue.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.BuddyIdentity;

import java.lang.reflect.Type;

public class BuddyIdentitySerialization implements JsonDeserializer<BuddyIdentity>, JsonSerializer<BuddyIdentity> {

    @Override
    public BuddyIdentity deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // getAsInt accepts the number 3 or the string "3" alike; text that is not numeric makes
        // Gson throw before findByValue is reached.
        return BuddyIdentity.findByValue(element.getAsInt());
    }

    @Override
    public JsonElement serialize(BuddyIdentity identity, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(identity.getValue());
    }
}
