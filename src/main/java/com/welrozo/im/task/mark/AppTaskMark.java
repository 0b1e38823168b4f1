package com.welrozo.im.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import io.reactivex.annotations.Nullable;

/**
 * <p>
 * APP 层 基础的 TaskMark 需要携带的公共信息
 */
public class AppTaskMark<T> extends UCSTaskMark {

    /**
     * <p>
     * 任务 request bean 请求体
     */
    @Nullable
    private T requestBean;


    public AppTaskMark(@Nullable T requestBean) {
        this.requestBean = requestBean;
    }

    public T getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(T requestBean) {
        this.requestBean = requestBean;
    }
}
