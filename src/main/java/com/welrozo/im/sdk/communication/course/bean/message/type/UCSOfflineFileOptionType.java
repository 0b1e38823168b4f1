/*
 * Names the integer codes for offline-file operations (unknown, uploaded, canceled and downloaded,
 * as 0 to 3) and wraps one code in an immutable object.
 */
package com.welrozo.im.sdk.communication.course.bean.message.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 离线文件的操作类别
 */

public class UCSOfflineFileOptionType {


    /**
     * Zero is the code kept for an unknown operation.
     */
    public static final int OFFLINE_FILE_UNKNOWN = 0;
    /**
     * 描述 已上传
     */
    public static final int OFFLINE_FILE_UPLOADED = 1;
    /**
     * 描述 已取消
     */
    public static final int OFFLINE_FILE_CANCELED = 2;
    /**
     * 描述 已下载
     */
    public static final int OFFLINE_FILE_DOWNLOADED = 3;

    private final int mValue;

    public UCSOfflineFileOptionType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UCSOfflineFileOptionTypeDefault {
    }

}
