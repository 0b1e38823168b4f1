/*
 * Task mark that carries an optional request object of any type on top of UCSTaskMark, which
 * callers can read or replace through its accessors.
 */
package com.welrozo.contacts.task;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import io.reactivex.annotations.Nullable;

public class ContactsTaskMark<T> extends UCSTaskMark {
    @Nullable
    private T requestBean;

    public ContactsTaskMark(@Nullable T requestBean) {
        this.requestBean = requestBean;
    }

    public T getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(T requestBean) {
        this.requestBean = requestBean;
    }
}
