/*
 * Declares four callbacks that UCSUploadManager invokes on each registered observer for upload
 * error, completion, start and progress; none may throw checked exceptions.
 */
package com.welrozo.im.sdk.manager.observer;

import com.welrozo.im.sdk.bean.AUploadBean;

/**
 * @className：UploadObserver
 * @description：监听一些上传错误，上传完成，上传之前，上传期间等会触发的回调
 */
public interface UploadObserver<T extends AUploadBean> {


    void handlerDownloadError(T bean, Throwable throwable);

    void handlerDownloadComplete(T bean);

    void handlerDownloadBefore(T bean);

    void handlerDownloadProgress(T bean);
}
