/*
 * Base for task-mark pools; each subclass defines how reset clears its stored values.
 */
package com.welrozo.im.sdk.task;

public abstract class ATaskMarkPool {

    /**
     * 重置TaskMark 任务标记池中的数值
     */
    protected abstract void reset();

}
