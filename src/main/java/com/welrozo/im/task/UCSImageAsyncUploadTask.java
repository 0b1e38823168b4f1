/*
 * Uploads one image file as a form part named upfile with media type image/png, whatever the
 * file's actual format.
 */
package com.welrozo.im.task;

import com.welrozo.im.bean.UCSImageUploadBean;
import com.welrozo.im.sdk.task.AsyncUploadTask;

import io.reactivex.ObservableEmitter;

import java.io.File;

import okhttp3.MediaType;

/**
 * Describe: 图片上传异步任务配置
 */
public class UCSImageAsyncUploadTask<T extends UCSImageUploadBean> extends AsyncUploadTask<T> {

    /**
     * 上传内容类型
     */
    private static final String MULTIPART_FORM_DATA = "image/png";

    /**
     * 表单字段名
     */
    private static final String FORM_NAME = "upfile";

    public UCSImageAsyncUploadTask(T t) {
        super(t);
    }

    @Override
    protected void handlerRequest(ObservableEmitter<T> emitter, T bean) throws Exception {
        // The file comes from the bean's absolute path and is passed through preInitBeforeUpload
        // before the request is built, then doUpload reports through the emitter.
        File file = new File(bean.getAbsolutePath());
        preInitBeforeUpload(bean, file);
        doUpload(emitter, getRequest(emitter, FORM_NAME, file, MediaType.parse(MULTIPART_FORM_DATA), bean), bean);
    }
}
