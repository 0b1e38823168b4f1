/*
 * Relays download lifecycle events from the base manager to registered observers, and exposes
 * public methods that pass task control (add, stop, cancel) down to the base class. Each protected
 * handler override forwards its bean to a private notify method. That method copies the observer
 * Vector and calls the matching observer callback on every element of the copy. The progress
 * handler first writes a percentage into the bean. Registration and notification share the one
 * observer Vector, and clearAllObserver also drops the base class's waiting tasks.
 */
package com.welrozo.im.sdk.manager;

import android.app.Application;

import com.welrozo.im.sdk.bean.UCSDownloadable;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.util.Vector;

/**
 * @className：UCSDownloadManager
 */
public class UCSDownloadManager<T extends UCSDownloadable> extends ADownloadManager<T> {

    /**
     * Created in the constructor and never reassigned, so it is non-null after construction; the
     * Vector synchronizes each single add, remove or copy.
     */
    private Vector<DownloadObserver<T>> mDownloadObserverList = null;

    public UCSDownloadManager(Application application) {
        super(application);

        mDownloadObserverList = new Vector<>();
    }

    private void notifyAllObserverDownloadBefore(T bean) {
        if (UCSTextUtils.isEmptyList(mDownloadObserverList)) {
            return;
        }

        // Notifying from a copy lets an observer add or remove observers inside its callback
        // without disturbing this loop; an exception from one observer ends the loop, so later
        // observers are not called.
        Vector<DownloadObserver<T>> tempVector = new Vector<>();
        tempVector.addAll(mDownloadObserverList);
        for (DownloadObserver<T> observer : tempVector) {
            observer.handlerDownloadBefore(bean);
        }
    }

    private void notifyAllObserverDownloadProgress(T bean) {
        if (UCSTextUtils.isEmptyList(mDownloadObserverList)) {
            return;
        }

        Vector<DownloadObserver<T>> tempVector = new Vector<>();
        tempVector.addAll(mDownloadObserverList);
        for (DownloadObserver<T> observer : tempVector) {
            observer.handlerDownloadProgress(bean);
        }
    }

    /**
     * A checked exception thrown by any observer's after-callback propagates out through
     * handlerDownloadAfter to the base class caller.
     */
    private void notifyAllObserverDownloadAfter(T bean) throws Exception {
        if (UCSTextUtils.isEmptyList(mDownloadObserverList)) {
            return;
        }

        Vector<DownloadObserver<T>> tempVector = new Vector<>();
        tempVector.addAll(mDownloadObserverList);
        for (DownloadObserver<T> observer : tempVector) {
            observer.handlerDownloadAfter(bean);
        }
    }

    private void notifyAllObserverDownloadComplete(T bean) {
        if (UCSTextUtils.isEmptyList(mDownloadObserverList)) {
            return;
        }

        Vector<DownloadObserver<T>> tempVector = new Vector<>();
        tempVector.addAll(mDownloadObserverList);
        for (DownloadObserver<T> observer : tempVector) {
            observer.handlerDownloadComplete(bean);
        }
    }

    private void notifyAllObserverDownloadError(T bean, Throwable throwable) {
        if (UCSTextUtils.isEmptyList(mDownloadObserverList)) {
            return;
        }

        Vector<DownloadObserver<T>> tempVector = new Vector<>();
        tempVector.addAll(mDownloadObserverList);
        for (DownloadObserver<T> observer : tempVector) {
            observer.handlerDownloadError(bean, throwable);
        }
    }

    @Override
    protected void handlerDownloadError(T bean, Throwable throwable) {
        notifyAllObserverDownloadError(bean, throwable);
    }

    @Override
    protected void handlerDownloadBefore(T bean) {
        notifyAllObserverDownloadBefore(bean);
    }

    @Override
    protected void handlerDownloadProgress(T bean) {

        // Only a positive file size is divided by, so a zero or unknown size leaves the previous
        // progress value unchanged.
        if (bean.getFileSize() > 0) {
            // 计算进度
            bean.setProgress((int) ((bean.getDownloadSize() / (double) (bean.getFileSize())) * 100));
        }

        notifyAllObserverDownloadProgress(bean);
    }

    @Override
    protected void handlerDownloadAfter(T bean) throws Exception {
        notifyAllObserverDownloadAfter(bean);
    }

    @Override
    protected void handlerDownloadComplete(T bean) {
        notifyAllObserverDownloadComplete(bean);
    }

    /**
     * 终止下载任务
     *
     * @param bean
     */
    public void stopDownloadTask(T bean) {

        // Delegates to the base class, which decides how a running or queued task for this bean is
        // stopped.
        handlerStopTask(bean);
    }

    /**
     * 根据标识Id取消下载任务
     *
     * @param identifyId
     */
    public void cancelDownloadTask(String identifyId) {

        // Looks the task up by its identify id, not by bean, in the base class.
        handlerCancelTask(identifyId);
    }

    /**
     * 新增下载任务
     *
     * @param bean
     */
    public void putDownloadTask(T bean) {

        // Queues the bean through the base class; observers hear of it through the handler
        // overrides above.
        handlerAddDownloadTask(bean);
    }

    /**
     * 增加下载监听
     *
     * @param observer
     */
    public void addObserver(DownloadObserver<T> observer) {
        if (null == observer) {
            return;
        }

        // Skips duplicates, so each observer receives every event at most once.
        if (mDownloadObserverList.contains(observer)) {
            return;
        }

        mDownloadObserverList.add(observer);
    }

    /**
     * 移除下载监听
     *
     * @param observer
     */
    public void removeObserver(DownloadObserver<T> observer) {
        if (null == observer) {
            return;
        }
        if (mDownloadObserverList.contains(observer)) {
            mDownloadObserverList.remove(observer);
        }
    }

    /**
     * 清除所有的下载监听
     */
    public void clearAllObserver() {
        mDownloadObserverList.clear();
        // Besides dropping listeners, this asks the base class to remove tasks still waiting to
        // run.
        removeWaitTaskList();
    }
}
