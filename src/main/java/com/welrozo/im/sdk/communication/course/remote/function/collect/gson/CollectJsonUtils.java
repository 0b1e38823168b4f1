/*
 * Static JSON helpers for collect data. One lazily built, shared Gson wires the three collect
 * deserializers together, and simpler helpers parse or serialize single objects with a plain Gson.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;

import java.lang.reflect.Type;

public class CollectJsonUtils {

    private static Gson sCollectGson;

    /**
     * Returns null for null or empty json. Otherwise it parses with the shared collect Gson, so
     * BaseCollectContent, UCSCollectDataBean and UCSColletMessageInfo anywhere in typeOfT use
     * their custom deserializers.
     */
    public static <T> T fromCollectItemJson(String json, java.lang.reflect.Type typeOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return getCollectGson().fromJson(json, typeOfT);
    }

    public static Gson getCollectGson() {
        if (sCollectGson == null) {
            sCollectGson = new GsonBuilder().registerTypeAdapter(BaseCollectContent.class, new CollectContentDeserializer())
                    .registerTypeAdapter(UCSCollectDataBean.class, new CollectItemDeserializer())
                    .registerTypeAdapter(UCSColletMessageInfo.class, new CollectInfoDeserializer())
                    .disableHtmlEscaping().create();
        }
        return sCollectGson;
    }

    public static <T> T fromJson(Object o, Class<T> classOfT) {
        // The object is converted with String.valueOf and that text is parsed with a plain Gson,
        // so no collect deserializer applies. A null argument returns null.
        if (o == null || TextUtils.isEmpty(String.valueOf(o))) {
            return null;
        }
        return new Gson().fromJson(String.valueOf(o), classOfT);
    }

    public static String getJson(Object o) {
        if(o == null){
            return null;
        }
        return new Gson().toJson(o);
    }
}
