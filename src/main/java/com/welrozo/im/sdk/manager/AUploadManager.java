/*
 * Runs caller-built upload tasks, at most three at a time, and holds the rest in a first-in,
 * first-out waiting list. A task whose bean id is already listed is rejected with error -30000.
 * Otherwise it gets the shared monitor and either runs or waits. The monitor forwards events to
 * the subclass callbacks, and a completion or failure removes the task from the running list and
 * starts waiting tasks until three are running again. Cancel finds a task by absolute path in
 * either list.
 */
package com.welrozo.im.sdk.manager;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.action.error.UCSUploadException;
import com.welrozo.im.sdk.bean.AUploadBean;
import com.welrozo.im.sdk.task.AsyncUploadTask;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.util.List;
import java.util.Vector;

public abstract class AUploadManager<T extends AUploadBean, TASK extends AsyncUploadTask<T>> {

    private static final int MAX_RUNNING_TASK_SIZE = 3;

    /**
     * Started tasks not yet finished, failed or cancelled; its size decides between running and
     * waiting.
     */
    private List<TASK> runningTaskList = new Vector<>();

    private List<TASK> waitTaskList = new Vector<>();

    protected abstract void handlerUploadBefore(T bean);

    protected abstract void handlerUploadProgress(T bean);

    protected abstract void handlerUploadComplete(T bean);

    /** 上传出错时回调 */
    protected abstract void handlerUploadError(T myBean, Throwable throwable);


    protected void handlerAddUploadTask(TASK task) {
        if(isTaskExist(task.getUploadBean())){//是否存在队列
            handlerTaskExist(task.getUploadBean());
            UCSLogUtils.d("上传任务已存在");
            return;
        }
        UCSLogUtils.d("设置上传监听");
        // Set before the run-or-wait choice, so a queued task that scheduleNextTask starts later
        // still reports back to this manager.
        task.setIUploadMonitor(mIUploadMonitor);
        if(runningTaskList.size() < MAX_RUNNING_TASK_SIZE){
            runningTaskList.add(task);
            UCSLogUtils.d("执行上传任务");
            task.execute();
        }else{
            UCSLogUtils.d("加入上传任务等待队列");
            //添加队列等待
            waitTaskList.add(task);
        }
    }

    private boolean isTaskExist(T bean){

        if(UCSTextUtils.isEmpty(bean.getId())){
            //没有id，则取文件路径作为id
            bean.setId(bean.getAbsolutePath());
        }

        boolean result = isExistByList(runningTaskList, bean);
        if(result) return result;

        result = isExistByList(waitTaskList, bean);
        return result;
    }

    private boolean isExistByList(List<TASK> list, T bean){
        boolean result = false;

        if(UCSTextUtils.isEmptyList(list) || UCSTextUtils.isEmpty(bean.getId())){
            return result;
        }

        for (TASK vlaue: list){
            // Compares ids; an id defaults to the file path in isTaskExist.
            if(vlaue.getUploadBean().getId().equals(bean.getId())){
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Moves waiting tasks to the running list and starts them while running slots are free.
     */
    private void scheduleNextTask(AsyncUploadTask task){
        if(task != null) runningTaskList.remove(task);

        //检查等待队列中是否需要执行
        if(waitTaskList.size() > 0){

            int size = waitTaskList.size();

            //先进先出队列选择策略
            for (int i=0 ; i < size && runningTaskList.size() < MAX_RUNNING_TASK_SIZE ; ++i){
                task = waitTaskList.remove(0);
                runningTaskList.add((TASK) task);
                task.execute();
            }
        }
    }

    private void handlerTaskExist(T bean){
        // A duplicate gets only this error callback; the new task is neither run nor queued.
        handlerUploadError(bean,
                new UCSUploadException(-30000,
                        "上传文件已在队列中"));
    }

    private AsyncUploadTask.IUploadMonitor<T> mIUploadMonitor = new AsyncUploadTask.IUploadMonitor<T>() {
        @Override
        public void handlerUploadTaskBefore(T bean) {
            handlerUploadBefore(bean);
        }

        @Override
        public void handlerUploadTaskProgress(T bean) {
            handlerUploadProgress(bean);
        }

        @Override
        public void handlerUploadTaskComplete(T bean, AsyncUploadTask task) {
            handlerUploadComplete(bean);
            //上传完成执行的回调，调度下一个任务
            scheduleNextTask(task);
        }

        @Override
        public void handlerUploadTaskError(T bean, Throwable e, AsyncUploadTask task) {
            handlerUploadError(bean, e);
            //上传出错执行的回调，调度下一个任务
            scheduleNextTask(task);
        }
    };

    private void handlerUploadTaskComplete(T bean, AsyncUploadTask task){
        //上传完成执行的回调，调度下一个任务
        handlerUploadComplete(bean);
        scheduleNextTask(task);
    }

    /** 上传取消直接从内存中移除 */
    protected void handlerCancelTask(String absolutePath){

        // A running task that matches is cancelled, marked status 5, reported complete, and its
        // freed slot is refilled from the waiting list.
        boolean isExistInRunningTaskList = false;

        //取消上传任务，如果当前任务是正在执行，将要取消，则继续开启下一个任务
        for (TASK task : runningTaskList){
            if(task.getUploadBean().getAbsolutePath().equals(absolutePath)){
                isExistInRunningTaskList = true;
                task.cancelDownload();
                task.getUploadBean().setStatue(5);
                handlerUploadTaskComplete(task.getUploadBean(), task);
                break;
            }
        }

        //如果当前正在执行的上传队列中没有此任务，则在等待队列中查找并删除
        if(!isExistInRunningTaskList) {
            for (TASK task : waitTaskList) {
                if (task.getUploadBean().getAbsolutePath().equals(absolutePath)) {
                    waitTaskList.remove(task);
                    task.getUploadBean().setStatue(5);
                    // This also runs for a waiting task; scheduling then fills only free slots.
                    handlerUploadTaskComplete(task.getUploadBean(), task);
                    // Breaking right after the removal ends the for-each loop before its iterator
                    // steps over the changed list.
                    break;
                }
            }
        }
    }

    /**
     * Clears waiting uploads with no callback; running uploads are untouched.
     */
    protected void removeWaitTaskList(){
        waitTaskList.clear();
    }


}
