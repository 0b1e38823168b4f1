/*
 * Carries one upload file type as an int in an event object; the constructor sets it and the
 * setter can replace it later.
 */
package com.welrozo.im.module.file.selector.event;

/**
 * 文件
 */

public class EventFileStatus {
    private int mUploadFileType;

    public int getUploadFileType() {
        return mUploadFileType;
    }

    public void setUploadFileType(int mUploadFileType) {
        this.mUploadFileType = mUploadFileType;
    }

    public EventFileStatus(int mUploadFileType) {
        this.mUploadFileType = mUploadFileType;
    }
}
