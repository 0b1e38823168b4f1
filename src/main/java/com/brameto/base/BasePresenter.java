/*
 * Base presenter holding a view and an optional lifecycle owner. BaseActivity and BaseFragment
 * call release() on destroy to drop the view. The ON_DESTROY callback from IPresenter sets a flag
 * that isDestroy() returns.
 */
package com.brameto.base;

import android.arch.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * presenter基类
 */

public class BasePresenter<T extends BaseView> implements IPresenter {
    public T mView;
    protected LifecycleOwner mLifecycleOwner;
    private boolean isDestroy = false;

    /**
     * Every other constructor delegates here; a null owner leaves mLifecycleOwner null.
     */
    public BasePresenter(@Nullable LifecycleOwner lifecycleOwner, T view) {
        mView = view;
        if (lifecycleOwner != null) {
            mLifecycleOwner = lifecycleOwner;
        }

    }

    public BasePresenter() {
        this(null, null);
    }

    public BasePresenter(T view) {
        this(null, view);
    }

    public BasePresenter(LifecycleOwner lifecycleOwner) {
        this(lifecycleOwner, null);
    }

    /**
     * 当退出时，去除对View的引用
     */
    public void release() {
        mView = null;
    }

    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NotNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NotNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        isDestroy = true;
    }

    /**
     * False until onDestroy has been delivered, so callers can skip work once the owner is gone.
     */
    public boolean isDestroy() {
        return isDestroy;
    }
}
