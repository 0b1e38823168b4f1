/*
 * Converts EnterOpenInformation to and from its integer code in JSON, using getValue when writing
 * and findByValue when reading, so the written value is a plain number rather than a name.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.EnterOpenInformation;

import java.lang.reflect.Type;

public class EnterOpenInformationSerialization implements JsonDeserializer<EnterOpenInformation>, JsonSerializer<EnterOpenInformation> {

    @Override
    public EnterOpenInformation deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // The element must hold a number or numeric text; the int read is handed to findByValue as
        // is.
        return EnterOpenInformation.findByValue(element.getAsInt());
    }

    @Override
    public JsonElement serialize(EnterOpenInformation state, Type type, JsonSerializationContext context) {
        // The JSON output is just the code, e.g. a value whose getValue is 2 is written as 2.
        return new JsonPrimitive(state.getValue());
    }

}
