package com.welrozo.im.sdk;

import android.arch.lifecycle.LifecycleObserver;

import com.welrozo.im.sdk.bean.UCSResultBean;

/**
 * Receives the outcome of a request made through a module service: the parsed result bean, or the
 * error that stopped the request. A caller may add it as an observer of its lifecycle.
 */
public abstract class IResultReceiver<T extends UCSResultBean> implements LifecycleObserver {

    public abstract void complete(T result);

    public abstract void onException(Throwable t);
}
