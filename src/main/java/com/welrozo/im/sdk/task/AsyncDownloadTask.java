/*
 * Downloads a remote file over HTTP into a local file on a background thread and reports progress
 * to an IDownloadMonitor on the Android main thread; an existing local file is treated as a
 * partial download and resumed with a Range header. execute validates the downloadable and then
 * runs the steps in order: set statuses, open the output file (preInitBeforeDownload), request
 * (getResponse) and stream the body (doDownload). Each emitted downloadable is paired with its
 * current status and handed to handlerStatue on the main thread. The output stream
 * mBufferOutputStream is opened in preInitBeforeDownload, may be reopened in handlerRequest, and
 * is closed when the background work ends. stopDownload and cancelDownload only set flags, which
 * are checked between chunks; the final status is then 5, 6 or 7.
 */
package com.welrozo.im.sdk.task;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.action.error.UCSDownloadException;
import com.welrozo.im.sdk.bean.ADownloadable;
import com.welrozo.im.sdk.communication.http.HttpUtils;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载任务
 * @param <T> ADownloadable 可下载的内容
 */
public class AsyncDownloadTask<T extends ADownloadable> extends AAsyncTask {

    private static final String TAG = AsyncDownloadTask.class.getCanonicalName();

    private IDownloadMonitor mDownloadMonitor;//下载监听

    private T mDownloadable;//下载任务的类

    private BufferedOutputStream mBufferOutputStream;

    /**
     * Resume offset: the length of the local file found before the request. It goes into the Range
     * header and is the starting value of the download size, and it is reset to 0 when the server
     * ignores the range.
     */
    private long mSkipSize;//跳过长度,记录断点

    /**
     * Checked before each chunk read. When set, the final status is 7 and the local file is
     * deleted.
     */
    private boolean mCancelDownload;//取消下载

    /**
     * Checked before each chunk read. When set, the final status is 6 and the partial file stays
     * on disk for a later resume.
     */
    private boolean mStopDownload;//暂停下载

    /**
     * The monitor may be null; every callback path checks it first.
     */
    public AsyncDownloadTask(T downloadable, IDownloadMonitor downloadMonitor) {
        this.mDownloadable = downloadable;
        this.mDownloadMonitor = downloadMonitor;
    }

    /**
     * Callbacks map to task stages: Before for status 2 or 3, Progress for status 4, After on the
     * background thread after a full transfer, Complete when the stream completes, and Error for a
     * validation failure or any exception.
     */
    public interface IDownloadMonitor<T extends ADownloadable> {

        void handlerDownloadTaskBefore(T downloadable);

        void handlerDownloadTaskProgress(T downloadable);

        void handlerDownloadTaskAfter(T downloadable) throws Exception;

        void handlerDownloadTaskComplete(T downloadable, AsyncDownloadTask task);

        void handlerDownloadTaskError(T downloadable, Throwable e, AsyncDownloadTask task);
    }

    /**
     * If validation fails, nothing is scheduled; the error has already been reported synchronously
     * on the caller's thread through handlerError.
     */
    public void execute() {
        if (!isValidDownloadable(mDownloadable)) {
            UCSLogUtils.d("无效下载内容");
            return;
        }
        Observable.create(new ObservableOnSubscribe<T>() {

            @Override
            public void subscribe(ObservableEmitter<T> downloadableEmitter) throws Exception {
                Exception exception = null;
                try {
                    mDownloadable.setStatue(2);
                    // The status is set to 3 straight after 2, so the first emission is paired
                    // with 3 and handlerStatue calls handlerDownloadTaskBefore.
                    mDownloadable.setStatue(3);
                    UCSLogUtils.d("开始下载");
                    downloadableEmitter.onNext(mDownloadable);

                    UCSLogUtils.d("下载前检查");
                    // This must run before handlerRequest: it sets mSkipSize, which getResponse
                    // reads for the Range header, and it opens the stream that doDownload writes
                    // to.
                    preInitBeforeDownload(mDownloadable);

                    mDownloadable.setStatue(4);
                    UCSLogUtils.d("下载中");
                    handlerRequest(downloadableEmitter, mDownloadable);
                    // This is skipped for a stopped or cancelled download. An exception thrown by
                    // the hook is caught below and ends in onError.
                    if (mDownloadMonitor != null && !isCancelDownload() && !isStopDownload()) {
                        UCSLogUtils.d("执行下载完成后的操作");
                        mDownloadMonitor.handlerDownloadTaskAfter(mDownloadable);
                    }
                } catch (Exception e) {
                    exception = e;
                } finally {
                    // The stream is closed on both the success and the failure path, so the file
                    // handle is released. A close failure is only printed and does not change the
                    // outcome.
                    if (mBufferOutputStream != null) {
                        try {
                            mBufferOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // On error the completion status is never set and completeDownload is not called;
                // the monitor gets handlerDownloadTaskError instead.
                if (exception != null) {
                    downloadableEmitter.onError(exception);
                } else {
                    // 设定操作完成状态
                    if (mDownloadable.getStatue() == 4) {
                        // The final status 5, 6 or 7 is never emitted through onNext, so
                        // handlerStatue never sees it. The monitor reads it from the downloadable
                        // in handlerDownloadTaskComplete.
                        mDownloadable.setStatue(getDownloadCompleteState(mDownloadable));
                    }
                    downloadableEmitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.computation())
                .map(new Function<T, Pair<T, Integer>>() {
                    @Override
                    public Pair<T, Integer> apply(T t) {
                        // The same mutable object is emitted many times, so its status is captured
                        // here on the emitting thread. By the time the main thread handles the
                        // pair, the status may have moved on.
                        return new Pair<T, Integer>(t, t.getStatue());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<T, Integer>>() {

                    // The Disposable is not kept, so stopDownload and cancelDownload are the only
                    // ways to end the transfer early.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Pair<T, Integer> p) {
                        handlerStatue(p.first, p.second);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handlerError(mDownloadable, throwable);
                    }

                    @Override
                    public void onComplete() {
                        completeDownload();
                    }
                });
    }

    /**
     * final 状态
     **/
    private void completeDownload() {
        // The monitor may be null, as on every other callback path.
        if (mDownloadMonitor != null) {
            mDownloadMonitor.handlerDownloadTaskComplete(mDownloadable, this);
        }
    }

    /**
     * Fields are checked in order: URL, then local path, then file name. Only the first missing
     * one is reported; for example, an empty URL and an empty name report only -10006.
     */
    private boolean isValidDownloadable(T downloadable) {
        if (UCSTextUtils.isEmpty(downloadable.getRemoteUrl())) {
            handlerError(downloadable, -10006, "下载地址为空");
        } else if (UCSTextUtils.isEmpty(downloadable.getLocalPath())) {
            handlerError(downloadable, -10007, "存储目录为空");
        } else if (UCSTextUtils.isEmpty(downloadable.getFileName())) {
            handlerError(downloadable, -10008, "文件名称为空");
        } else {
            return true;
        }
        return false;
    }

    private void handlerError(T downloadable, int operationCode, String operationMsg) {
        handlerError(downloadable, new UCSDownloadException(operationCode, operationMsg));
    }

    /**
     * With no monitor, the error is dropped without any log.
     */
    private void handlerError(T downloadable, Throwable e) {
        if (mDownloadMonitor != null) {
            UCSLogUtils.d("下载异常");
            mDownloadMonitor.handlerDownloadTaskError(downloadable, e, this);
        }
    }

    /**
     * 根据状态实现相应的处理
     **/
    private void handlerStatue(T downloadable, int statue) {
        if (mDownloadMonitor == null) {
            return;
        }

        // Statuses other than 2, 3 and 4 are ignored.
        switch (statue) {
            case 2:
            case 3:
                UCSLogUtils.d("开始下载");
                mDownloadMonitor.handlerDownloadTaskBefore(downloadable);
                break;
            case 4:
                UCSLogUtils.d("进度更新");
                mDownloadMonitor.handlerDownloadTaskProgress(downloadable);
                break;
        }
    }

    /**
     * The response is closed in the finally block even when doDownload throws. A non-2xx reply
     * becomes an IOException such as "HTTP 404", which reaches onError.
     */
    private void handlerRequest(ObservableEmitter<T> downloadableEmitter, T downloadable) throws Exception {
        Response response = null;
        try {
            UCSLogUtils.d("获取请求返回");
            response = getResponse(downloadable);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Appending here would duplicate data: with 1000 bytes already on disk, a 200 reply
            // carrying all 5000 bytes would otherwise produce a 6000-byte file.
            if (mSkipSize > 0 && response.code() != 206) {
                // The server sent the whole file, so the local file is rewritten from the start.
                mBufferOutputStream.close();
                // The offset is zeroed so that the file size and progress computed in doDownload
                // start from 0.
                mSkipSize = 0;
                File file = new File(downloadable.getLocalPath() + File.separator + downloadable.getFileName());
                mBufferOutputStream = new BufferedOutputStream(new FileOutputStream(file, false), 1024 << 3);
            }
            UCSLogUtils.d("执行下载");
            doDownload(downloadableEmitter, response, downloadable);
        } finally {
            if (response != null)
                try {
                    response.close();
                } catch (Exception e) {
                    UCSLogUtils.d("关闭请求返回异常");
                }
        }
    }

    private void doDownload(ObservableEmitter<T> downloadableEmitter, Response response, T downloadable) throws Exception {
        try {
            // contentLength is -1 when unknown, and then the file size is left as it was. With
            // 1000 bytes on disk and a 206 body of 4000 bytes, the file size becomes 5000.
            long remoteFileLength = response.body().contentLength();
            if (remoteFileLength > 0) {
                downloadable.setFileSize(remoteFileLength + mSkipSize);
            }

            long bytesWritten = 0;
            String contentRange = response.header("Content-Range");//断点续传标签
            if (contentRange != null) {
                String s[] = contentRange.split("/");
                String totalLength = s[1];
                bytesWritten = Long.valueOf(totalLength);//总大小
            }
            // Progress starts at the resume offset, so downloadSize counts the bytes on disk
            // rather than the bytes of this response only.
            long currentLength = mSkipSize;

            BufferedInputStream bufferedInputStream = new BufferedInputStream(response.body().byteStream());
            byte[] data = new byte[1024 << 3];//8k读取
            int len;
            // A stop or cancel takes effect after at most one more 8 KB read. Leaving the loop
            // this way keeps status 4, which getDownloadCompleteState then resolves.
            while (!isCancelDownload() && !isStopDownload()) {//当没有取消、暂停下载时
                len = bufferedInputStream.read(data, 0, data.length);
                if (len == -1) {
                    break;
                }
                //把文件IO写在此处
                mBufferOutputStream.write(data, 0, len);
                currentLength += len;
                downloadable.setDownloadSize(currentLength);
                // Each chunk is emitted, so the monitor gets one progress callback per read of up
                // to 8 KB.
                downloadableEmitter.onNext(downloadable);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Cancel takes precedence: if both flags are set, the status is 7 and the file is deleted.
     * Status 5 means the body was read to the end.
     */
    private int getDownloadCompleteState(T downloadable) {
        int statue;
        if (isCancelDownload()) {
            statue = 7;
            // 清理文件
            deleteFile(downloadable);
        } else if (isStopDownload()) {
            statue = 6;
        } else {
            statue = 5;
        }
        return statue;
    }

    private Response getResponse(T downloadable) throws Exception {
        OkHttpClient okHttpClient = HttpUtils.createOkHttpClient(
                45000L,
                45000L,
                downloadable.getRemoteUrl());

        Request.Builder builder = new Request.Builder();
        builder.addHeader("Connection", "close");//告知服务器关闭链接
        // A Range header of "bytes=1000-" asks for everything from byte 1000 on; a server that
        // honours it replies 206, which handlerRequest checks.
        if (mSkipSize > 0) {
            builder.addHeader("RANGE", "bytes=" + mSkipSize + "-");
        }
        Call call = okHttpClient.newCall(builder.url(downloadable.getRemoteUrl()).build());

        // This is a synchronous call, so it blocks the background thread until response headers
        // arrive.
        return call.execute();
    }

    /**
     * The path is built the same way as in preInitBeforeDownload, so the file that was written is
     * the one deleted. The result of delete is ignored.
     */
    private void deleteFile(T downloadable) {
        File file = new File(downloadable.getLocalPath() + File.separator + downloadable.getFileName());
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * 打开本地文件,已存在时记录断点并追加写入
     **/
    private void preInitBeforeDownload(T downloadable) throws Exception {
        // The local path and file name are joined with the platform separator. handlerRequest and
        // deleteFile build the same path and must stay in step with this.
        File file = new File(downloadable.getLocalPath() + File.separator + downloadable.getFileName());
        if (file.exists()) {
            try {
                // The current file length becomes the resume offset.
                mSkipSize = (int) file.length();
            } catch (Exception e) {
                throw e;
            }
        }

        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    file.getAbsolutePath();
                }
            } catch (IOException e) {
                throw e;
            }
        }
        // The file is opened in append mode so new bytes follow the existing ones. The 8 KB buffer
        // matches the read chunk size in doDownload.
        mBufferOutputStream = new BufferedOutputStream(new FileOutputStream(file, true), 1024 << 3);
    }

    private boolean isCancelDownload() {
        return mCancelDownload;
    }

    private boolean isStopDownload() {
        return mStopDownload;
    }

    public T getDownloadable() {
        return mDownloadable;
    }

    /**
     * The flag is only read between chunks, and the partial file is kept.
     */
    public void stopDownload() {
        mStopDownload = true;
    }

    /**
     * The file is deleted only if the download ends without an exception; on the error path it
     * remains.
     */
    public void cancelDownload() {
        mCancelDownload = true;
    }
}
