/*
 * Builds a new Gson on each call that writes Reminder as an integer through
 * BizReminderSerialization and leaves HTML-sensitive characters unescaped in its output.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.biz.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrozo.imsdk.types.Reminder;

/**
 * 描述 用来解析json，进行Gson的build
 */
public class BizGsonBuild {
    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Reminder.class, new BizReminderSerialization());
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create();
    }
}
