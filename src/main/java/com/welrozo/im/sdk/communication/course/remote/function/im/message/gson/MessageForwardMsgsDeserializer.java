/*
 * Deserializes MessageForwardMsgs through its own Gson, which binds MessageItem to
 * MessageItemDeserializer, so each forwarded item gets the same content-type resolution as a
 * top-level message. The two deserializers call each other through their Gson instances to handle
 * forwarding nested inside forwarding.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.welrozo.imsdk.types.MessageForwardMsgs;
import com.welrozo.imsdk.types.MessageItem;

import java.lang.reflect.Type;

public class MessageForwardMsgsDeserializer implements JsonDeserializer<MessageForwardMsgs> {
    /**
     * Built on first use and kept per instance.
     */
    private Gson sGsonMessageItem;

    private Gson getGsonMessageItem() {
        if(sGsonMessageItem == null) {
            // This class is not bound here, so MessageForwardMsgs itself is parsed by reflection
            // rather than recursing into deserialize; only MessageItem gets a custom adapter.
            sGsonMessageItem = new GsonBuilder()
                    .registerTypeAdapter(MessageItem.class, new MessageItemDeserializer())
                    .disableHtmlEscaping()
                    .create();
        }
        return sGsonMessageItem;
    }

    @Override
    public MessageForwardMsgs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return getGsonMessageItem().fromJson(json, MessageForwardMsgs.class);
    }
}
