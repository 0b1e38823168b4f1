/*
 * Holds three static registries shared across the process: a task mark to its reqId task, a reqId
 * to every task mark waiting on it, and a task mark to a plain operation task. Callers link a
 * reqId to marks with putReqIdAnTaskMark and a mark to its task with putTaskMarkAndReqIdTask, and
 * removeByReqId drops them together. The plain task map is managed on its own and is cleared only
 * by cleanTaskAll or cleanAllTask.
 */
package com.welrozo.im.sdk.manager;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TaskAndTaskMarkAndReqIdManager {


    /** 异步请求任务 -> 异步任务 对应关系的记录 */
    private static ConcurrentHashMap<UCSTaskMark, AsyncOperationCallbackReqIdTask> mReqIdTaskRecordMap
            = new ConcurrentHashMap<>();

    /** 异步请求任务id -> 任务标记集合 对应关系的记录 */
    private static ConcurrentHashMap<Long, List<UCSTaskMark> /*所有请求该reqId的任务标记*/> mReqIdTaskMarkRecordMap
            = new ConcurrentHashMap<>();



    /** 操作任务 -> 异步任务 对应关系的记录 */
    private static ConcurrentHashMap<UCSTaskMark, AsyncOperationTask> mTaskRecordMap
            = new ConcurrentHashMap<>();

    ///reqId管理

    /**
     * 移除对应的请求id任务信息
     * @param reqId
     */
    public static void removeByReqId(long reqId) {

        // Each listed mark loses its reqId task first, then the list itself is dropped; entries in
        // the plain task map are left as they are.
        List<UCSTaskMark> ucsTaskMarks = getTaskMarkByReqId(reqId);

        if (!SDTextUtil.isEmptyList(ucsTaskMarks)) {
            for (UCSTaskMark key : ucsTaskMarks) {
                ///移除记录的任务
                mReqIdTaskRecordMap.remove(key);
            }
        }

        ///移除记录的关联关系
        mReqIdTaskMarkRecordMap.remove(reqId);
    }

    public static List<UCSTaskMark> getTaskMarkByReqId(long reqId) {
        List<UCSTaskMark> taskMarks = mReqIdTaskMarkRecordMap.get(reqId);//获取reqId对应的任务标记集合
        // Returns the stored list itself, or null when nothing is recorded for the reqId.
        return taskMarks;
    }

    /** 从任务内存池中获取 */
    public static AsyncOperationCallbackReqIdTask getRequestReqIdAsyncTask(UCSTaskMark requestReqIdMark) {
        return mReqIdTaskRecordMap.get(requestReqIdMark);
    }

    public static void removeReqIdTaskByTaskMark(UCSTaskMark ucsTaskMark) {
        mReqIdTaskRecordMap.remove(ucsTaskMark);
    }

    public static void putReqIdAnTaskMark(long reqId, UCSTaskMark ucsTaskMark) {
        // Appends even if the mark is already listed, so a mark added twice appears twice.
        if (mReqIdTaskMarkRecordMap.containsKey(reqId)) {
            List<UCSTaskMark> ucsTaskMarkList = mReqIdTaskMarkRecordMap.get(reqId);
            ucsTaskMarkList = ucsTaskMarkList == null ? new ArrayList<UCSTaskMark>() : ucsTaskMarkList;
            ucsTaskMarkList.add(ucsTaskMark);
            mReqIdTaskMarkRecordMap.put(reqId, ucsTaskMarkList);
        } else {
            List<UCSTaskMark> ucsTaskMarkList = new ArrayList<>();
            ucsTaskMarkList.add(ucsTaskMark);
            mReqIdTaskMarkRecordMap.put(reqId, ucsTaskMarkList);
        }
    }

    public static void putTaskMarkAndReqIdTask(UCSTaskMark markReq, AsyncOperationCallbackReqIdTask task) {
        mReqIdTaskRecordMap.put(markReq, task);
    }


    /**
     * Clears both reqId maps but not the plain task map.
     */
    public static void cleanReqIdAsyncTaskAll() {
        mReqIdTaskRecordMap.clear();
        mReqIdTaskMarkRecordMap.clear();
    }


    ///普通任务管理

    public static void putTaskMarkAndTask(UCSTaskMark ucsTaskMark, AsyncOperationTask task) {
        // Replaces any task already recorded under the same mark.
        mTaskRecordMap.put(ucsTaskMark, task);
    }

    public static void removeTaskByTaskMark(UCSTaskMark ucsTaskMark) {
        mTaskRecordMap.remove(ucsTaskMark);
    }


    public static AsyncOperationTask getTaskByTaskMark(UCSTaskMark ucsTaskMark) {
        return mTaskRecordMap.get(ucsTaskMark);
    }

    public static void cleanTaskAll() {
        mTaskRecordMap.clear();
    }


    public static void cleanAllTask() {
        cleanReqIdAsyncTaskAll();
        cleanTaskAll();
    }
}
