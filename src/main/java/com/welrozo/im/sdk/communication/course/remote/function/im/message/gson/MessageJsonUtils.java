/*
 * Static JSON helpers. One lazily built shared Gson sends UCSMessageItem to
 * UCSMessageItemDeserializer. fromJson and getJson create a fresh default Gson on each call, with
 * no custom adapters. The parse helpers return null for null or empty input instead of calling
 * Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

import java.lang.reflect.Type;

public class MessageJsonUtils {

    private static Gson sGsonUCSMessageItem;

    public static <T> T fromJsonDeserializerUCSMessageItem(String json, Type type) {

        if (TextUtils.isEmpty(json))
            return null;

        return getGsonUCSMessageItem().fromJson(json, type);
    }

    public static Gson getGsonUCSMessageItem() {
        // Built on first call and shared by every caller, including
        // UCSMessageForwardMsgsDeserializer.
        if (sGsonUCSMessageItem == null) {
            sGsonUCSMessageItem = new GsonBuilder()
                    .registerTypeAdapter(UCSMessageItem.class, new UCSMessageItemDeserializer())
                    .disableHtmlEscaping()
                    .create();
        }
        return sGsonUCSMessageItem;
    }

    public static <T> T fromJson(Object json, Class<T> classOfT) {
        // String.valueOf returns a String argument as is and calls toString on anything else; null
        // or empty text returns null.
        if (json == null || TextUtils.isEmpty(String.valueOf(json)))
            return null;
        return new Gson().fromJson(String.valueOf(json), classOfT);
    }


    public static String getJson(Object object) {
        if (object == null)
            return null;
        // The default Gson has no enum adapters here, so the SDK enums are written in Gson's
        // default form rather than as ints.
        return new Gson().toJson(object);
    }


}
