/*
 * Presenter base that passes its lifecycle owner to BasePresenter and keeps the view model it was
 * built with for subclasses and callers.
 */
package com.welrozo.im.module.contacts.base;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;

public class BaseLivePresenter<S extends BaseViewModel> extends BasePresenter {

    protected S mDataModel;


    public BaseLivePresenter(LifecycleOwner lifecycleOwner, S dataModel) {
        super(lifecycleOwner);
        this.mDataModel = dataModel;
    }

    public S getDataModel() {
        return mDataModel;
    }
}
