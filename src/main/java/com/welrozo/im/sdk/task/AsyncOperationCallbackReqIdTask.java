/*
 * Runs an action in two stages: executeReqId calls the handler's executeReqIdAction off the main
 * thread to obtain a request id, and executeCallback later passes the server result to the
 * handler's remoteCallback. executeReqId registers this task under its mark in
 * TaskAndTaskMarkAndReqIdManager and, for a positive id, maps the id to the mark. If
 * ConfigService's request-id cache already holds data for the id, executeCallback is run at once.
 * Each ending path sets the mark status (0 for success, 2 for error), removes the task from the
 * manager, and then reset drops the handler and mark.
 */
package com.welrozo.im.sdk.task;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.ConfigService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.action.error.UCSActionException;
import com.welrozo.im.sdk.bean.UCSReqIdCacheDataBean;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 操作异步任务
 * 1.分为两步,1、请求服务器,获取 reqId,添加到列表中
 * 2.处理 reqId 的返回数据,先从 reqId 数据缓存中获取
 * *****
 */
public class AsyncOperationCallbackReqIdTask<T extends UCSResultBean> extends ABusinessAsyncTask {

    /**
     * Set to null by reset. Every later call that checks it for null then does nothing.
     */
    private AExecuteCallbackReqIdAsyncTaskHandler<T> mHandler;

    private UCSTaskMark mTaskMark;//任务的标记

    public AsyncOperationCallbackReqIdTask(AExecuteCallbackReqIdAsyncTaskHandler<T> handler, UCSTaskMark taskMark) {
        this.mHandler = handler;
        this.mTaskMark = taskMark;
        // The mark must not be null here; status 1 marks the request stage.
        this.mTaskMark.setTaskStatus(1);
    }

    /**
     * 在设置预监听时将信息同步
     **/
    public void setIResultReceiver(IResultReceiver<T> resultReceiver) {
        if (mHandler != null) {
            mHandler.setResultReceiver(resultReceiver);
        }
    }

    /**
     * 操作请求并放入列表,从列表中取出完成的任务进行处理
     **/
    public void executeReqId(final IAction action) {
        // The task is registered before the request starts, so isTaskExist finds it while the
        // request runs.
        TaskAndTaskMarkAndReqIdManager.putTaskMarkAndReqIdTask(mTaskMark, this);

        Observable<Long> observable = Observable.create(new ObservableOnSubscribe<Long>() {

            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                doSubscribeReqId(action, emitter);
            }
        });
        Observer<Long> observer = new Observer<Long>() {

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Long reqId) {
                doNextReqId(reqId);
            }

            @Override
            public void onError(Throwable e) {
                doError(e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable
                .compose(RxUtils.<Long>io2main())
                .subscribe(observer);
    }

    private void doNextReqId(Long reqId) {
        try {
            // When the handler reports the id as already done, the task ends with status 0 at once
            // without calling the handler's complete. An id of 0 or below that is not done does
            // nothing further, and the task stays registered.
            if (mHandler.checkExecuteReqId(reqId)) {
                //已完成
                taskComplete(0);
                reset();
            } else if (reqId > 0) {
                //将任务放到 manager中,处理任务完成
                //后执行{@link AExecuteCallbackReqIdAsyncTaskHandler
                //#complete()}
                TaskAndTaskMarkAndReqIdManager.putReqIdAnTaskMark(reqId, mTaskMark);
                UCSLogUtils.w("putReqIdAnTaskMark = " + reqId);
                // A result that arrived before the id-to-mark mapping existed is found here and
                // replayed through executeCallback. The cache entry is not removed by this code.
                UCSReqIdCacheDataBean cacheDataBean = UCSClient.getInstance().getService(ConfigService.class)
                        .getReqIdDataCache().getCacheBeanByReqId(reqId);
                if (cacheDataBean != null) {
                    //若已执行，不用等待，直接执行处理返回结构
                    executeCallback(cacheDataBean.getResultData(), cacheDataBean.getCode(), cacheDataBean.getMessage());
                }
            }
        } catch (Exception e) {
            // A failure in the check or in the cache lookup ends the task as an error, in the same
            // way as doError.
            e.printStackTrace();
            taskComplete(2);
            if (mHandler != null) mHandler.onError(e);
            reset();
        }
    }

    /**
     * The status is reset to 1 on every run. An exception from executeReqIdAction is emitted as
     * onError and handled by doError.
     */
    private void doSubscribeReqId(IAction action, ObservableEmitter<Long> emitter) {
        mTaskMark.setTaskStatus(1);
        long t = System.currentTimeMillis();
        long reqId = 0;
        Exception exception = null;
        if (mHandler == null) {
            exception = new UCSActionException(-10000, "未执行 setExecuteAsyncTask 方法");
        } else {
            try {
                reqId = mHandler.executeReqIdAction(action, mTaskMark);
            } catch (Exception e) {
                exception = e;
            }
        }
        UCSLogUtils.d("计算线程时间=" + (System.currentTimeMillis() - t));
        if (exception != null) {
            emitter.onError(exception);
        } else {
            emitter.onNext(reqId);
        }
    }

    /**
     * Shared by both stages. taskComplete runs before reset because it needs mTaskMark.
     */
    private void doError(Throwable e) {
        taskComplete(2);
        if (mHandler != null) mHandler.onError(e);
        reset();
    }

    /**
     * 只需返回 resultString,不作处理直接传递给{@link AExecuteCallbackReqIdAsyncTaskHandler
     * #remoteCallback(String, int, String)}
     **/
    public void executeCallback(final String resultString, final int serverCode, final String msg) {
        Observable<T> observable = Observable.create(new ObservableOnSubscribe<T>() {

            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                doSubscribeCallBack(emitter, resultString, serverCode, msg);
            }
        });
        Observer<T> observer = new Observer<T>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(T object) {
                doNextCallBack(object);
            }

            @Override
            public void onError(Throwable throwable) {
                doError(throwable);
            }

            @Override
            public void onComplete() {
                doComplete();
            }
        };
        observable
                .subscribeOn(getDefaultThreadExecutor())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void doSubscribeCallBack(ObservableEmitter<T> emitter, String resultString, int serverCode, String msg) {
        // Status 4 marks that the result for the request id is being processed.
        mTaskMark.setTaskStatus(4);
        T t = null;
        Exception exception = null;
        if (mHandler == null) {
            exception = new UCSActionException(-10000, "未执行 setExecuteAsyncTask 方法");
        } else {
            try {
                t = mHandler.remoteCallback(resultString, serverCode, msg);
            } catch (Exception e) {
                exception = e;
            }
        }
        // A null result is an error; if the handler threw, its own exception is kept instead of
        // -10003.
        if (t == null && exception == null) {
            exception = new UCSActionException(-10003, "handler 返回值不能为空");
        }
        if (exception != null) {
            emitter.onError(exception);
        } else {
            emitter.onNext(t);
        }
    }

    /**
     * The handler's complete runs before reset, because reset nulls the handler.
     */
    private void doNextCallBack(T t) {
        taskComplete(0);
        if (mHandler != null) mHandler.complete(t);
        reset();
    }

    private void doComplete() {
        taskComplete(0);
        reset();
    }

    /**
     * The handler is cancelled and the task is unregistered, but reset is not called and the mark
     * status is left unchanged.
     */
    @Override
    public void cancelTask() {
        if (mHandler != null) {
            mHandler.cancelTask();
        }
        if (mTaskMark != null) {
            TaskAndTaskMarkAndReqIdManager.removeReqIdTaskByTaskMark(mTaskMark);
        }
        if (mHandler != null) {
            mHandler.clearResultReceiver();
        }
    }

    public void clearResultReceiver() {
        if (mHandler != null) mHandler.clearResultReceiver();
    }

    /**
     * A timed-out task is cancelled and removed here, so it is reported as absent.
     */
    public static boolean isTaskExist(UCSTaskMark taskMark) {
        AsyncOperationCallbackReqIdTask reqIdTask = TaskAndTaskMarkAndReqIdManager.getRequestReqIdAsyncTask(taskMark);
        if (reqIdTask == null) {
            return false;
        } else if (reqIdTask.isTimeOutTask()) {
            reqIdTask.cancelTask();
            TaskAndTaskMarkAndReqIdManager.removeReqIdTaskByTaskMark(taskMark);
            return false;
        } else {
            return true;
        }
    }

    /**
     * This is null-safe because it can run after reset has cleared mTaskMark.
     */
    private void taskComplete(int status) {
        if (mTaskMark != null) {
            mTaskMark.setTaskStatus(status);
            TaskAndTaskMarkAndReqIdManager.removeReqIdTaskByTaskMark(mTaskMark);
        }
    }

    @Override
    protected void reset() {
        mTaskMark = null;
        mHandler = null;
    }
}
