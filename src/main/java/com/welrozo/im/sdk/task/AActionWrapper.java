/*
 * Starts or joins background tasks for a fixed IAction, keyed by UCSTaskMark. For each of the two
 * task kinds, the request method first checks whether a task with the same mark already exists; if
 * so it attaches the new IResultReceiver to that task instead of starting a second one, otherwise
 * it builds a new task around the given handler, attaches the receiver and executes it with the
 * wrapped action. Subclasses supply the mark, receiver and handler for each call.
 */
package com.welrozo.im.sdk.task;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.handler.AExecuteCallbackReqIdAsyncTaskHandler;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public abstract class AActionWrapper {

    protected IAction mIAction;

    public AActionWrapper(IAction iAction) {
        super();
        this.mIAction = iAction;
    }

    protected AsyncOperationCallbackReqIdTask requestTakeoverExistTaskCallbackReqId(
            UCSTaskMark ucsTaskMark,
            IResultReceiver resultReceiver,
            AExecuteCallbackReqIdAsyncTaskHandler taskHandler) {
        AsyncOperationCallbackReqIdTask task;
        // When a task with this mark is present the caller gets that running task back, so a
        // repeated request does not run the action twice.
        if (AsyncOperationCallbackReqIdTask.isTaskExist(ucsTaskMark)) {
            task = takeoverExistReqIdTask(ucsTaskMark, resultReceiver);
        } else {
            task = wrapperReqIdTask(ucsTaskMark, resultReceiver, taskHandler);
            // New tasks start only here; wrapperReqIdTask builds the task without running it.
            task.executeReqId(mIAction);
        }
        return task;
    }

    protected AsyncOperationTask requestTakeoverExistTask(
            UCSTaskMark ucsTaskMark, IResultReceiver resultReceiver,
            AExecuteAsyncTaskHandler taskHandler) {
        AsyncOperationTask task;
        if (AsyncOperationTask.isTaskExist(ucsTaskMark)) {
            task = takeoverExistTask(resultReceiver, ucsTaskMark);
        } else {
            task = wrapperTask(ucsTaskMark, resultReceiver, taskHandler);
            task.executeOperate(mIAction);
        }
        return task;
    }

    private AsyncOperationTask takeoverExistTask(
            IResultReceiver resultReceiver, UCSTaskMark ucsTaskMark) {
        AsyncOperationTask task = AsyncOperationTask
                .getAsyncOperationTaskByTaskMark(ucsTaskMark);
        if (null != task) {
            task.setIResultReceiver(resultReceiver);
        }
        return task;
    }

    private static AsyncOperationCallbackReqIdTask takeoverExistReqIdTask(
            UCSTaskMark ucsTaskMark, IResultReceiver resultReceiver) {
        AsyncOperationCallbackReqIdTask task = TaskAndTaskMarkAndReqIdManager
                .getRequestReqIdAsyncTask(ucsTaskMark);
        // The lookup can return null; then no receiver is attached and null is passed back to the
        // caller.
        if (null != task) {
            task.setIResultReceiver(resultReceiver);
        }
        return task;
    }

    /**
     * Only constructs the task and attaches the receiver; nothing runs until executeOperate is
     * called, as requestTakeoverExistTask does.
     */
    protected AsyncOperationTask wrapperTask(UCSTaskMark ucsTaskMark,
                                             IResultReceiver resultReceiver, AExecuteAsyncTaskHandler taskHandler) {
        AsyncOperationTask task = new AsyncOperationTask(taskHandler,
                ucsTaskMark);
        task.setIResultReceiver(resultReceiver);
        return task;
    }

    protected AsyncOperationCallbackReqIdTask wrapperReqIdTask(
            UCSTaskMark ucsTaskMark, IResultReceiver resultReceiver,
            AExecuteCallbackReqIdAsyncTaskHandler taskHandler) {
        AsyncOperationCallbackReqIdTask task = new AsyncOperationCallbackReqIdTask(
                taskHandler, ucsTaskMark);
        task.setIResultReceiver(resultReceiver);
        return task;
    }

}
