/*
 * Base record of a task's status and type, read and overwritten through plain accessors; a new
 * mark starts with status HANDLE_WAIT (3) and type TYPE_DEFAULT (0).
 */
package com.welrozo.im.sdk.task.mark;

import com.welrozo.im.sdk.task.type.UCSTaskStatusType;

public class UCSTaskMark {

    public static final int TYPE_DEFAULT = 0;

    public static final int HANDLE_WAIT_BACK = 4;

    private int mTaskStatus = UCSTaskStatusType.HANDLE_WAIT;

    private int mTaskType = TYPE_DEFAULT;


    public int getTaskStatus() {
        return mTaskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.mTaskStatus = taskStatus;
    }

    public int getTaskType() {
        return mTaskType;
    }

    public void setTaskType(int taskType) {
        mTaskType = taskType;
    }
}
