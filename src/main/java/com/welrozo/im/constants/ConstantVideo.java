/*
 * Holds string and integer constants for building storage folder paths, recognising URL prefixes
 * and choosing file-size variants.
 */
package com.welrozo.im.constants;

public class ConstantVideo {
    public static final String VIDEO_FILE_NAME = "video";
    public static final String ROOT_SDCARD_PATH = "/Simba";
    public static final String SDCARD_VIDEO_PATH = "/video";
    public static final String SDCARD_VOICE_PATH = "/voice";
    public static final String SDCARD_TEMP_PATH = "/temp";
    public static final String SDCARD_AVATAR_PATH = "/avatar";
    public static final String SDCARD_COVER_PATH = "/cover";
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    /**
     * Unlike its neighbours this field is not final, so any code can reassign the recording
     * extension at runtime.
     */
    public static String RECORD_VIDEO_TYPE = ".mp4";

    /**
     * Size codes 0 to 2 line up by name with the three suffix constants below: the original gets
     * no suffix, large gets "_l" and small gets "_s".
     */
    public static final int FILE_SIZE_ORIGINAL = 0;
    public static final int FILE_SIZE_LARGE = 1;
    public static final int FILE_SIZE_SMALL = 2;
    public static final String FILE_SUFFIX_ORIGINAL = "";
    public static final String FILE_SUFFIX_LARGE = "_l";
    public static final String FILE_SUFFIX_SMALL = "_s";
}
