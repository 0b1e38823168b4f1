/*
 * Runs an avatar upload as a single upload task whose actual work is done by a
 * UCSImageAsyncUploadTask.
 */
package com.welrozo.im.task;

import com.welrozo.im.bean.UCSImageUploadBean;
import com.welrozo.im.sdk.task.AsyncSingleUploadTask;

/**
 * Describe: 头像图片上传异步任务配置
 */
public class UCSAvatarAsyncUploadTask<T extends UCSImageUploadBean> extends AsyncSingleUploadTask<T, UCSImageAsyncUploadTask<T>> {

    public UCSAvatarAsyncUploadTask(T t) {
        super(t);
    }

    @Override
    protected UCSImageAsyncUploadTask<T> getTask(T t) {
        return new UCSImageAsyncUploadTask<T>(t);
    }
}
