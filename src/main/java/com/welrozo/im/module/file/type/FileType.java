/*
 * Holds one of four int constants naming a file action's source: notice download, offline
 * download, shared-space download or video playback. The source-retained IntDef annotation lets
 * lint check that constructor arguments and the stored value are among these constants.
 */
package com.welrozo.im.module.file.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileType {
    //通知文件下载
    public static final int NOTICEFILE = 0;
    //离线文件下载
    public static final int OFFLINEFILE = 1;
    //共享空间下载
    public static final int SHARESPACE = 2;
    //视频播放
    public static final int VIDEOFILE = 3;


    @MsgPositionTypeDefault
    private final int mValue;

    public FileType(@MsgPositionTypeDefault int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {NOTICEFILE, OFFLINEFILE, SHARESPACE, VIDEOFILE})
    public @interface MsgPositionTypeDefault {
    }
}
