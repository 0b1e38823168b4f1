/*
 * Each getGson call builds a new Gson that uses DeviceTypeSerialization for DeviceType values and
 * writes characters such as <, > and & as-is instead of as unicode escapes.
 */
package com.welrozo.im.sdk.communication.course.remote.function.config.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.DeviceTypeSerialization;
import com.welrozo.imsdk.types.DeviceType;

public class ConfigGsonBuilde {

    public static Gson getGson() {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(DeviceType.class, new DeviceTypeSerialization());
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create();
    }

}
