package com.welrozo.im.module.newteleconference.presenter;

/**
 * Base of the conference presenters: holds the view between attach and detach.
 */
public abstract class AbsPresenter<V> {
    protected V mView;

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public boolean isAttached() {
        return mView != null;
    }
}
