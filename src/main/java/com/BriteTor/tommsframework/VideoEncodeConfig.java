/*
 * Holds process-wide video and audio encoding settings in static fields, read through static
 * getters. The field initializers apply until loadFromResources runs; it then replaces each loaded
 * setting from the app's boolean and integer resources, falling back to a fixed value when a
 * resource is missing.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.content.res.Resources;

public class VideoEncodeConfig {

    private static boolean useOpus = false;
    private static int width = 640;
    private static int height = 480;
    /**
     * 409600 before loadFromResources; a load with no bitrate resource sets 204800 instead.
     */
    private static int bitrate = 400 * 1024;
    private static int framerate = 15;
    /**
     * Not read by loadFromResources, so it stays 2.
     */
    private static int queueSize = 2;

    public static boolean isUseOpus() { return useOpus; }

    public static int getVideoWidth() { return width; }

    public static int getVideoHeight() { return height; }

    public static int getVideoBitrate() { return bitrate; }

    public static int getVideoFramerate() { return framerate; }

    public static int getVideoQueueSize() { return queueSize; }

    /**
     * Returns the resource value, or defaultValue when Resources reports the id as missing; other
     * exceptions propagate.
     */
    private static boolean getBooleanOrDefault(Resources resources, int id, boolean defaultValue) {
        try {
            defaultValue = resources.getBoolean(id);

        } catch (Resources.NotFoundException e) {

        }

        return defaultValue;
    }

    private static int getIntOrDefault(Resources resources, int id, int defaultValue) {
        try {
            defaultValue = resources.getInteger(id);

        } catch (Resources.NotFoundException e) {

        }

        return defaultValue;
    }

    public static void loadFromResources(Context context) {
        // Must run before the getters are read if resource values should apply; each call rereads
        // all five loaded values.
        Resources resources = context.getResources();

        useOpus = getBooleanOrDefault(resources, R.bool.use_opus, false);
        width = getIntOrDefault(resources, R.integer.video_encode_width, 640);
        height = getIntOrDefault(resources, R.integer.video_encode_height, 480);
        bitrate = getIntOrDefault(resources, R.integer.video_encode_bitrate, 200 * 1024);
        framerate = getIntOrDefault(resources, R.integer.video_encode_framerate, 15);

    }
}
