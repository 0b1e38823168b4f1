/*
 * Runs one action off the main thread and delivers the outcome on the main thread. executeOperate
 * registers the task under its mark in TaskAndTaskMarkAndReqIdManager and then calls the handler's
 * executeAction on the io scheduler. A null result with no exception is turned into error -10003.
 * On success, status 0 is set and the handler's complete is called; on error, status 2 is set and
 * its onError is called. Both paths remove the task from the manager and then reset the handler
 * and mark. Static helpers look tasks up by mark and drop timed-out ones.
 */
package com.welrozo.im.sdk.task;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.action.error.UCSActionException;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 异步任务
 **/

public class AsyncOperationTask<T extends UCSResultBean> extends ABusinessAsyncTask {

    private AExecuteAsyncTaskHandler<T> mHandler;

    private UCSTaskMark mTaskMark;

    public AsyncOperationTask(AExecuteAsyncTaskHandler<T> handler, UCSTaskMark taskMark) {
        this.mHandler = handler;
        this.mTaskMark = taskMark;
        // The mark must not be null here; status 1 marks the task as running.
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


    public void executeOperate(final IAction action) {

        // The task is registered before the work starts, so isTaskExist finds it while
        // executeAction runs.
        TaskAndTaskMarkAndReqIdManager.putTaskMarkAndTask(mTaskMark, this);

        Observable<T> observable = Observable.create(new ObservableOnSubscribe<T>() {

            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                onSubscribe(action, emitter);
            }
        });
        Observer<T> observer = new Observer<T>() {

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(T t) {
                doNext(t);
            }

            @Override
            public void onError(Throwable e) {
                //更新完成状态
                doError(e);
            }

            @Override
            public void onComplete() {
                doComplete();
            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * taskComplete and the handler call need the mark and the handler, so reset must come last.
     */
    private void doNext(T t) {
        taskComplete(0);
        mHandler.complete(t);
        reset();
    }

    private void doError(Throwable e) {
        taskComplete(2);
        mHandler.onError(e);
        reset();
    }

    private void doComplete() {
        taskComplete(0);
        reset();
    }

    /**
     * Without a handler, error -10000 is emitted; an exception from executeAction is emitted as
     * the error itself.
     */
    private void onSubscribe(IAction action, ObservableEmitter<T> observableEmitter) {
        T t = null;
        Exception e = null;
        if (mHandler == null) {
            e = new UCSActionException(-10000, "未执行 setExecuteAsyncTask 方法");
        } else {
            try {
                t = mHandler.executeAction(action, mTaskMark);
            } catch (Exception exception) {
                e = exception;
            }
        }
        // A null result from the handler, with no exception thrown, is reported as -10003.
        if (t == null && e == null) {
            e = new UCSActionException(-10003, "handler 返回值不能为空");
        }
        if (e != null) {
            observableEmitter.onError(e);
        } else {
            observableEmitter.onNext(t);
        }
    }

    /**
     * The status is written to the mark before the task leaves the manager, so holders of the mark
     * can see the final state.
     */
    private void taskComplete(int status) {
        mTaskMark.setTaskStatus(status);
        TaskAndTaskMarkAndReqIdManager.removeTaskByTaskMark(mTaskMark);
    }

    @Override
    protected void reset() {
        mTaskMark = null;
        mHandler = null;
    }

    public static AsyncOperationTask getAsyncOperationTaskByTaskMark(UCSTaskMark taskMark) {
        AsyncOperationTask task = TaskAndTaskMarkAndReqIdManager.getTaskByTaskMark(taskMark);
        return task;
    }

    /**
     * A timed-out task is cancelled and removed, so it is reported as absent.
     */
    public static boolean isTaskExist(UCSTaskMark taskMark) {
        AsyncOperationTask operationTask = getAsyncOperationTaskByTaskMark(taskMark);
        if (operationTask == null) {
            return false;
        } else if (operationTask.isTimeOutTask()) {
            operationTask.cancelTask();
            TaskAndTaskMarkAndReqIdManager.removeTaskByTaskMark(taskMark);
            return false;
        }
        return true;
    }

    public static void cleanAllTask() {
        TaskAndTaskMarkAndReqIdManager.cleanTaskAll();
    }

    /**
     * The receiver is detached and the task is unregistered, but the running executeAction is not
     * stopped; when it ends, doNext or doError still runs on this task.
     */
    @Override
    public void cancelTask() {
        //将回调置空
        if (mHandler != null) {
            mHandler.setResultReceiver(null);
        }
        //取消manager中的任务
        if (mTaskMark != null) {
            TaskAndTaskMarkAndReqIdManager.removeTaskByTaskMark(mTaskMark);
        }
    }
}
