/*
 * Upload manager for chat files that wraps each upload bean in its own async upload task before
 * queuing it with the base manager.
 */
package com.welrozo.im.manager;

import com.welrozo.im.bean.UCSFileUploadBean;
import com.welrozo.im.sdk.manager.UCSUploadManager;
import com.welrozo.im.task.UCSFileAsyncUploadTask;

/**
 * 文件上传管理者
 */
public class UCSFileUploadManager extends UCSUploadManager<UCSFileUploadBean, UCSFileAsyncUploadTask<UCSFileUploadBean>> {

    public void putUploadTask(UCSFileUploadBean ucsUpload) {
        // A new task is created on every call, so the same bean submitted twice is uploaded twice.
        handlerAddUploadTask(new UCSFileAsyncUploadTask<>(ucsUpload));
    }
}
