/*
 * Task mark that carries one request bean of any type alongside the base UCSTaskMark state.
 */
package com.welrozo.collection.task;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import io.reactivex.annotations.Nullable;

public class CollectTaskMark<T> extends UCSTaskMark {


    /**
     * Null in the marks the pool builds for viewCollectMessage and viewTags.
     */
    @Nullable
    private T requestBean;


    public CollectTaskMark(@Nullable T requestBean) {
        this.requestBean = requestBean;
    }


    public T getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(T requestBean) {
        this.requestBean = requestBean;
    }

}
