/*
 * Relays upload lifecycle events from the base upload manager to registered observers and exposes
 * methods to cancel uploads by id or add upload tasks. Each protected handler override calls a
 * private notify method. That method iterates a copy of the observer Vector and invokes the
 * matching UploadObserver callback. Unlike the download manager, addObserver does not skip
 * duplicates, so an observer added twice is called twice per event. A single remove drops only the
 * first occurrence of that observer. putUploadTask is protected, so only subclasses or
 * same-package code queue tasks.
 */
package com.welrozo.im.sdk.manager;

import com.welrozo.im.sdk.bean.AUploadBean;
import com.welrozo.im.sdk.manager.observer.UploadObserver;
import com.welrozo.im.sdk.task.AsyncUploadTask;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * @className：UCSUploadManager
 */
public class UCSUploadManager<T extends AUploadBean, TASK extends AsyncUploadTask<T>> extends AUploadManager<T, TASK> {

    /**
     * Vector makes each single call synchronized; the loops below iterate a copy of the list.
     */
    private Vector<UploadObserver<T>> mUploadObserverList = null;

    public UCSUploadManager() {

        // Created here and never reassigned, so the notify methods only need to check for
        // emptiness, not null.
        mUploadObserverList = new Vector<>();
    }

    private void notifyAllObserverUploadError(T t, Throwable throwable) {
        if (UCSTextUtils.isEmptyList(mUploadObserverList)) {
            return;
        }

        // Iterating a copy lets an observer add or remove observers from inside this callback.
        for (UploadObserver<T> uploadObserver : new ArrayList<>(mUploadObserverList)) {
            uploadObserver.handlerDownloadError(t, throwable);
        }
    }

    private void notifyAllObserverUploadComplete(T t) {
        if (UCSTextUtils.isEmptyList(mUploadObserverList)) {
            return;
        }

        for (UploadObserver<T> uploadObserver : new ArrayList<>(mUploadObserverList)) {
            uploadObserver.handlerDownloadComplete(t);
        }
    }

    private void notifyAllObserverUploadBefore(T t) {
        if (UCSTextUtils.isEmptyList(mUploadObserverList)) {
            return;
        }

        for (UploadObserver<T> uploadObserver : new ArrayList<>(mUploadObserverList)) {
            uploadObserver.handlerDownloadBefore(t);
        }
    }

    private void notifyAllObserverUploadProgress(T t) {
        if (UCSTextUtils.isEmptyList(mUploadObserverList)) {
            return;
        }

        for (UploadObserver<T> uploadObserver : new ArrayList<>(mUploadObserverList)) {
            uploadObserver.handlerDownloadProgress(t);
        }
    }

    @Override
    protected void handlerUploadError(T t, Throwable throwable) {
        notifyAllObserverUploadError(t, throwable);
    }

    @Override
    protected void handlerUploadComplete(T t) {
        notifyAllObserverUploadComplete(t);
    }

    @Override
    protected void handlerUploadBefore(T t) {
        notifyAllObserverUploadBefore(t);
    }

    @Override
    protected void handlerUploadProgress(T t) {
        notifyAllObserverUploadProgress(t);
    }

    /**
     * 增加上传监听
     *
     * @param observer
     */
    public void addObserver(UploadObserver<T> observer) {
        if (null == observer) {
            return;
        }
        // No contains check here, so repeated adds register the same observer several times.
        mUploadObserverList.add(observer);

    }

    /**
     * 移除上传监听
     *
     * @param observer
     */
    public void removeObserver(UploadObserver<T> observer) {
        if (null == observer) {
            return;
        }
        if (mUploadObserverList.contains(observer)) {
            // Vector.remove(Object) removes only the first matching entry.
            mUploadObserverList.remove(observer);
        }
    }

    /**
     * 清除所有的上传监听
     */
    public void clearAllObserver() {
        mUploadObserverList.clear();
        // Also asks the base class to drop upload tasks that are still waiting.
        removeWaitTaskList();
    }

    /**
     * 根据任务Id取消上传任务
     *
     * @param identifyId
     */
    public void cancelUpload(String identifyId) {

        // Cancellation is by task id, handled entirely in the base class.
        handlerCancelTask(identifyId);
    }

    /**
     * 新增上传任务
     *
     * @param task
     */
    protected void putUploadTask(TASK task) {

        // Takes a task object rather than a bean, so callers build the TASK themselves.
        handlerAddUploadTask(task);
    }
}
