/*
 * Base activity that, once the content view is set, fetches its view model from ViewModelProviders
 * by the class given as its type argument and hands it to the subclass to attach LiveData
 * observers.
 */
package com.welrozo.im.module.contacts.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.brameto.base.BaseActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseLiveDataActivity<P extends BaseViewModel> extends BaseActivity {


    protected P mDataModel;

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

    /**
     * Works only when the runtime class directly extends this one with a concrete class, e.g.
     * extends BaseLiveDataActivity<FooModel>; otherwise one of the casts throws.
     */
    public Class<P> getTClass() {
        Type type = getClass().getGenericSuperclass();
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        return (Class<P>) types[0];
    }
}
