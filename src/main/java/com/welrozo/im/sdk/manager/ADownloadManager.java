/*
 * Runs download tasks, at most three at a time, and keeps the rest in a first-in, first-out
 * waiting list. A bean whose id is already listed gets an error callback instead of a task. A task
 * starts only when free storage covers the file sizes of every running task plus its own. The
 * shared monitor turns task events into the subclass callbacks, and a finish or failure frees the
 * task's slot and starts the next waiting task that fits. Stop and cancel find a task by remote
 * URL in either list.
 */
package com.welrozo.im.sdk.manager;

import android.app.Application;

import com.brameto.base.utils.SDActivityUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.action.error.UCSDownloadException;
import com.welrozo.im.sdk.bean.ADownloadable;
import com.welrozo.im.sdk.task.AsyncDownloadTask;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.util.List;
import java.util.Vector;

public abstract class ADownloadManager<T extends ADownloadable> {

    /**
     * Checked when a task is added; each later finish, failure, stop or cancel of a running task
     * starts at most one waiting task.
     */
    private static final int MAX_RUNNING_TASK_SIZE = 3;

    /**
     * Started tasks not yet finished, stopped or cancelled; its size is what the three-task limit
     * is measured against.
     */
    private List<AsyncDownloadTask> runningTaskList = new Vector<>();

    private List<AsyncDownloadTask> waitTaskList = new Vector<>();

    private Application mApplication;

    public ADownloadManager(Application application){
        this.mApplication = application;
    }

    /**
     * 某个下载任务开启之前，会回调这个callback
     * @param bean
     */
    protected abstract void handlerDownloadBefore(T bean);

    /**
     * 下载进度更新时回调
     * @param bean
     */
    protected abstract void handlerDownloadProgress(T bean);

    /**
     * 某个下载任务结束时回调这个callback
     * @param bean
     */
    protected abstract void handlerDownloadComplete(T bean);

    /**
     * 某个下载任务出错时回调这个callback
     * @param bean
     */
    protected abstract void handlerDownloadError(T bean, Throwable throwable);

    /**
     * 下载任务执行后回调
     * @param bean
     */
    protected abstract void handlerDownloadAfter(T bean) throws Exception;


    /**
     * A duplicate gets error -10005 and nothing else. With a free slot the task runs only if
     * storage suffices; otherwise it is dropped with error -10004 and not queued. With all three
     * slots busy it is marked status 1, gets the before-callback at once and waits.
     */
    protected void handlerAddDownloadTask(T bean) {
        if(isTaskExist(bean)){//是否存在队列
            handlerTaskExist(bean);
            UCSLogUtils.d("下载任务已存在");
            return;
        }
        AsyncDownloadTask task = new AsyncDownloadTask(bean, mIDownloadMonitor);
        if(runningTaskList.size() < MAX_RUNNING_TASK_SIZE){
            if(isDownloadStorageEnough(task)) {
                runningTaskList.add(task);
                UCSLogUtils.d("执行下载任务");
                task.execute();
            }else {
                UCSLogUtils.d("SD卡空间不足");
                //下载错误通知外部
                handlerSDFullError(bean);
            }
        }else {
            UCSLogUtils.d("加入下载任务等待队列");
            task.getDownloadable().setStatue(1);
            //添加队列等待
            handlerDownloadBefore(bean);
            waitTaskList.add(task);
        }
    }

    /**
     * Sums getFileSize of every running task plus the new one, so with running tasks of 10 MB and
     * 20 MB a new 5 MB task needs 35 MB free; waiting tasks are not counted.
     */
    private boolean isDownloadStorageEnough(AsyncDownloadTask downloadTask){
        // 判断空闲空间是否足够
        long needStorage = 0;
        for (AsyncDownloadTask val : runningTaskList) {
            needStorage += getTaskNeedSize(val.getDownloadable());
        }
        needStorage += getTaskNeedSize(downloadTask.getDownloadable());

        //判断空闲空间是否能够满足需求
        return SDActivityUtils.UCSFileUtils.isCurrentStorageEnough(mApplication, needStorage);
    }

    private long getTaskNeedSize(ADownloadable downloadable){
        return downloadable.getFileSize();
    }

    /**
     * The id fallback is written onto the bean the caller passed in, so it stays after this check.
     */
    private boolean isTaskExist(T bean){
        if(UCSTextUtils.isEmpty(bean.getId())){
            //没有id，则取要下载地址作为id
            bean.setId(bean.getRemoteUrl());
        }

        boolean result = isExistByList(runningTaskList, bean);
        if(result) return result;

        result = isExistByList(waitTaskList, bean);
        return result;
    }

    private boolean isExistByList(List<AsyncDownloadTask> list, T bean){
        boolean result = false;

        // An empty list, or a bean that still has no id, counts as not present.
        if(UCSTextUtils.isEmptyList(list) || UCSTextUtils.isEmpty(bean.getId())){
            return result;
        }

        for (AsyncDownloadTask vlaue: list){
            // Identity is by id here, while stop and cancel match by remote URL.
            if(vlaue.getDownloadable().getId().equals(bean.getId())){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 调度下一个任务
     */
    private void scheduleNextTask(AsyncDownloadTask task){
        // Takes the given task out of the running list; a null task only triggers the waiting-list
        // check.
        if(task != null) runningTaskList.remove(task);

        //检查等待队列中是否需要执行
        if(waitTaskList.size() > 0){

            // Size is read once, so each waiting task is examined at most once per call. Tasks
            // that do not fit in storage are removed with error -10004, and the loop ends after
            // the first task that starts. With waiting [A too big, B, C], A is dropped, B starts
            // and C keeps waiting.
            int size = waitTaskList.size();

            //先进先出队列选择策略
            for (int i=0 ; i < size ; ++i){
                task = waitTaskList.remove(0);
                if(isDownloadStorageEnough(task)) {
                    runningTaskList.add(task);
                    task.execute();
                    break;
                }else {
                    //下载错误通知外部
                    handlerSDFullError((T) task.getDownloadable());
                }
            }
        }
    }

    private void handlerTaskExist(T bean){
        handlerError(bean, -10005, "已在队列中~");
    }

    private void handlerError(T bean, int errorCode, String tempMsg){
        UCSDownloadException e = new UCSDownloadException(errorCode, tempMsg);
        handlerDownloadError(bean, e);
    }

    private void handlerSDFullError(T bean){
        handlerError(bean, -10004, "存储空间不足~");
    }


    /**
     *
     * 停止下载
     */
    protected void handlerStopTask(T bean){
        // A running task that matches is stopped, marked status 6, reported complete, and its slot
        // is handed to the next waiting task.
        boolean isExistInRunningTaskList = false;
        //停止下载任务，如果当前任务是正在执行，将要停止，则下载继续开启下一个任务
        for (AsyncDownloadTask task : runningTaskList){
            if(task.getDownloadable().getRemoteUrl().equals(bean.getRemoteUrl())){
                isExistInRunningTaskList = true;
                task.stopDownload();
                task.getDownloadable().setStatue(6);
                handlerDownloadTaskComplete((T) task.getDownloadable(), task);
                break;
            }
        }

        //如果当前正在执行的下载队列中没有此任务，则在等待队列中查找并删除
        if(!isExistInRunningTaskList) {
            for (AsyncDownloadTask task : waitTaskList) {
                if (task.getDownloadable().getRemoteUrl().equals(bean.getRemoteUrl())) {
                    waitTaskList.remove(task);
                    task.getDownloadable().setStatue(6);
                    // For a waiting task only the complete callback runs, as no running slot
                    // was freed.
                    handlerDownloadComplete((T) task.getDownloadable());
                    // Breaking right after the removal ends the for-each loop before its iterator
                    // steps over the changed list.
                    break;
                }
            }
        }
    }


    private void handlerDownloadTaskComplete(T downloadable, AsyncDownloadTask task){
        //下载完成执行的回调，调度下一个任务
        handlerDownloadComplete(downloadable);
        scheduleNextTask(task);
    }


    /**
     * Given to every task built in handlerAddDownloadTask; completion and error both reach the
     * subclass and then free the task's slot.
     */
    private AsyncDownloadTask.IDownloadMonitor<T> mIDownloadMonitor
            = new AsyncDownloadTask.IDownloadMonitor<T>() {
        @Override
        public void handlerDownloadTaskBefore(T downloadable) {
            handlerDownloadBefore(downloadable);
        }

        @Override
        public void handlerDownloadTaskProgress(T downloadable) {
            handlerDownloadProgress(downloadable);
        }

        @Override
        public void handlerDownloadTaskAfter(T downloadable) throws Exception {
            handlerDownloadAfter(downloadable);
        }

        @Override
        public void handlerDownloadTaskComplete(T downloadable, AsyncDownloadTask task) {
            handlerDownloadComplete(downloadable);
            //下载完成执行的回调，调度下一个任务
            scheduleNextTask(task);
        }

        @Override
        public void handlerDownloadTaskError(T downloadable, Throwable e, AsyncDownloadTask task) {
            handlerDownloadError(downloadable, e);
            //下载完成执行的回调，调度下一个任务
            scheduleNextTask(task);
        }
    };

    /**
     *
     * 取消下载
     */
    protected void handlerCancelTask(String remoteUrl){

        // Same flow as handlerStopTask, but it calls cancelDownload and marks status 7.
        boolean isExistInRunningTaskList = false;

        //取消下载任务，如果当前任务是正在执行，将要取消，则下载继续开启下一个任务
        for (AsyncDownloadTask task : runningTaskList){
            if(task.getDownloadable().getRemoteUrl().equals(remoteUrl)){
                isExistInRunningTaskList = true;
                task.cancelDownload();
                task.getDownloadable().setStatue(7);
                handlerDownloadTaskComplete((T) task.getDownloadable(), task);
                break;
            }
        }

        //如果当前正在执行的下载队列中没有此任务，则在等待队列中查找并删除
        if(!isExistInRunningTaskList) {
            for (AsyncDownloadTask task : waitTaskList) {
                if (task.getDownloadable().getRemoteUrl().equals(remoteUrl)) {
                    waitTaskList.remove(task);
                    task.getDownloadable().setStatue(7);
                    handlerDownloadComplete((T) task.getDownloadable());
                    break;
                }
            }
        }
    }


    /**
     * Drops waiting tasks without any callback; running tasks keep going.
     */
    protected void removeWaitTaskList(){
        waitTaskList.clear();
    }


}
