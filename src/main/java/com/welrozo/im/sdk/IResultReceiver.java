package com.welrozo.im.sdk;

import android.arch.lifecycle.LifecycleObserver;

import com.welrozo.im.sdk.bean.UCSResultBean;

/**
 * Receives the outcome of a request made through a module service: the parsed result bean, or the
 * error that stopped the request. A caller may add it as an observer of its lifecycle.
 */
public interface IResultReceiver<T extends UCSResultBean> extends LifecycleObserver {

    void complete(T result);

    void onException(Throwable t);
}
