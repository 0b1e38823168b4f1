/*
 * Adds a 30-second expiry and lifecycle-driven cancellation to AAsyncTask subclasses; the deadline
 * is fixed when the instance is created.
 */
package com.welrozo.im.sdk.task;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * 异步操作任务 IUcsActionTask 和
 * IUcsActionCallbackReqIdTask 的未处理角色，DataProcess调用业务使用的接口；
 * <p>
 * 所有 IUcsActionXXXTask 的上层抽象；
 */

public abstract class ABusinessAsyncTask extends AAsyncTask implements LifecycleObserver {

    private static final long MAX_TIME_OUT = 30000;
    /**
     * Example: created at t=1000 ms, the task reports a timeout from t=31001 ms.
     */
    private long mExpirationTime = System.currentTimeMillis() + MAX_TIME_OUT;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        cancelTask();
    }

    protected void reset() {
        // Zero turns the timeout off, since isTimeOutTask requires a positive deadline.
        this.mExpirationTime = 0L;
    }

    /**
     * 取消任务
     */
    public abstract void cancelTask();

    /**
     * 超时检测
     *
     * @return ：是否是不会再执行的超时任务，true:超时，任务不再执行
     */
    public boolean isTimeOutTask() {
        return mExpirationTime > 0 && (System.currentTimeMillis() > mExpirationTime);
    }
}
