/*
 * Declares five callbacks that UCSDownloadManager invokes on each registered observer at download
 * stages; only the after-stage callback may throw checked exceptions.
 */
package com.welrozo.im.sdk.manager.observer;

import com.welrozo.im.sdk.bean.ADownloadable;

/**
 * @className：DownloadObserver
 * @description：ADownloadable对象下载观察者对象
 */
public interface DownloadObserver<T extends ADownloadable> {

    void handlerDownloadError(T bean, Throwable throwable);

    void handlerDownloadComplete(T bean);

    void handlerDownloadBefore(T bean);

    void handlerDownloadProgress(T bean);

    void handlerDownloadAfter(T bean) throws Exception;

}
