/*
 * Runs one upload by having a subclass build the concrete upload task in getTask, then relaying
 * that task's before, progress, complete and error callbacks to an UploadObserver. An optional
 * LifecycleOwner registers this object as a lifecycle observer so that ON_DESTROY drops the
 * observer reference; the upload itself keeps going, but later callbacks are discarded by the null
 * checks.
 */
package com.welrozo.im.sdk.task;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.welrozo.im.sdk.bean.AUploadBean;
import com.welrozo.im.sdk.manager.observer.UploadObserver;

/**
 * 封装：单个uploadtask
 */
public abstract class AsyncSingleUploadTask<T extends AUploadBean,TASK extends AsyncUploadTask<T>> implements LifecycleObserver {

    private TASK mTask;

    private UploadObserver<T> mUploadObserver;

    public AsyncSingleUploadTask(T uploadFile) {
    }

    /**
     * Registering before the upload starts means a destroy event at any later point clears
     * mUploadObserver; a null owner simply skips lifecycle tracking.
     */
    public void execute(LifecycleOwner lifecycleOwner, T uploadFile, UploadObserver<T>
            uploadObserver) {
        if (null != lifecycleOwner) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }

        execute(uploadFile, uploadObserver);
    }

    public void execute(T uploadFile, UploadObserver<T> uploadObserver) {
        mTask = getTask(uploadFile);

        // The observer and the monitor must both be in place before mTask.execute(), because
        // invalid input is reported synchronously from inside execute().
        this.mUploadObserver = uploadObserver;

        mTask.setIUploadMonitor(mIUploadMonitor);

        mTask.execute();
    }

    /**
     * Each callback maps to the observer's handlerDownload* method for the same stage; the task
     * argument of complete and error is not passed on.
     */
    private AsyncUploadTask.IUploadMonitor mIUploadMonitor = new AsyncUploadTask.IUploadMonitor<T>() {
        @Override
        public void handlerUploadTaskBefore(T uploadFile) {
            if (null != mUploadObserver) {
                mUploadObserver.handlerDownloadBefore(uploadFile);
            }
        }

        @Override
        public void handlerUploadTaskProgress(T uploadFile) {
            if (null != mUploadObserver) {
                mUploadObserver.handlerDownloadProgress(uploadFile);
            }
        }

        @Override
        public void handlerUploadTaskComplete(T uploadFile, AsyncUploadTask task) {
            if (null != mUploadObserver) {
                mUploadObserver.handlerDownloadComplete(uploadFile);
            }
        }

        @Override
        public void handlerUploadTaskError(T uploadFile, Throwable e, AsyncUploadTask task) {
            if (null != mUploadObserver) {
                mUploadObserver.handlerDownloadError(uploadFile,e);
            }
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestory(LifecycleOwner lifecycleOwner) {
        mUploadObserver = null;
    }

    protected abstract TASK getTask(T uploadFile);

}
