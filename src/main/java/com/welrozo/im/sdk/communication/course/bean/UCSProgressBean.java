/*
 * Mutable holder for a long-running task's progress: an integer progress, a result typed to any
 * UCSResultBean subclass, and a state code, all read and written through plain accessors.
 */
package com.welrozo.im.sdk.communication.course.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;

public class UCSProgressBean<T extends UCSResultBean> {
    /**
     * No range is enforced, so callers decide the scale and meaning of progress values.
     */
    private int progress;
    private T progressResult;
    /**
     * 对于长时间跑线程来说，它可能还有不同的结果状态，比如传输进度中，传输完成
     * */
    private int state;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public T getProgressResult() {
        return progressResult;
    }

    public void setProgressResult(T progressResult) {
        this.progressResult = progressResult;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
