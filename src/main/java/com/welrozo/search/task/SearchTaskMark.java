/*
 * Task mark that carries one request bean of type T, which may be null and can be replaced later
 * through the setter.
 */
package com.welrozo.search.task;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import io.reactivex.annotations.Nullable;

public class SearchTaskMark<T> extends UCSTaskMark {

    @Nullable
    private T requestBean;

    public SearchTaskMark(@Nullable T requestBean) {
        this.requestBean = requestBean;
    }

    public T getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(T requestBean) {
        this.requestBean = requestBean;
    }

}
