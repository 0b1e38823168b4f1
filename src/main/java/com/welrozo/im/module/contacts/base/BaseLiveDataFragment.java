/*
 * Fragment counterpart of the activity base: after the content view is set it gets a
 * fragment-scoped view model from ViewModelProviders, using the class named as the type argument,
 * then calls setLiveDataObserver with it.
 */
package com.welrozo.im.module.contacts.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.brameto.base.BaseFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseLiveDataFragment<P extends BaseViewModel> extends BaseFragment {


    public P mDataModel;

    @Override
    public void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        mDataModel = ViewModelProviders.of(this).get(getTClass());
        setLiveDataObserver(mDataModel);
    }
    /**
     * Set the livedata observer
     * @param dataModel
     */
    public abstract void setLiveDataObserver(P dataModel);


    public P getDataModel(){
        return mDataModel;
    }

    /**
     * Reads the type argument of the direct superclass, so a subclass must declare a concrete view
     * model class there or the casts fail.
     */
    public Class<P> getTClass() {
        Type type = getClass().getGenericSuperclass();
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        return (Class<P>) types[0];
    }
}
