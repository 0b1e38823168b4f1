/*
 * Runs a general file upload as a single upload task that hands the work to a
 * UCSFileAsyncUploadTask.
 */
package com.welrozo.im.task;

import com.welrozo.im.bean.UCSFileUploadBean;
import com.welrozo.im.sdk.task.AsyncSingleUploadTask;

/**
 * Describe: 文件上传异步任务配置
 */
public class UCSSingleFileAsyncUploadTask<T extends UCSFileUploadBean> extends AsyncSingleUploadTask<T, UCSFileAsyncUploadTask<T>> {

    public UCSSingleFileAsyncUploadTask(T t) {
        super(t);
    }

    @Override
    protected UCSFileAsyncUploadTask<T> getTask(T t) {
        return new UCSFileAsyncUploadTask<T>(t);
    }
}
