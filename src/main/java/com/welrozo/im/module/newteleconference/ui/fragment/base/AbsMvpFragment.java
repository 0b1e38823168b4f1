package com.welrozo.im.module.newteleconference.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.welrozo.im.module.newteleconference.presenter.AbsPresenter;

/**
 * Base of the conference fragments: creates the presenter in onCreate (the fragment attaches it
 * once its views exist) and detaches it in onDestroy.
 */
public abstract class AbsMvpFragment<V, P extends AbsPresenter<V>> extends Fragment {
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    protected abstract int initLayoutId();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void fetchData();
}
