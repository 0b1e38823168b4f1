/*
 * Base dialog fragment that inflates its layout once and reuses it. The first onCreateView runs
 * doBeforeSetContentView, inflation, ButterKnife binding and doAfterSetContentView, then initView,
 * initListener and initData. Later calls detach the cached view from its old parent and return it
 * without running these again. onStart then styles the dialog through isTransparent and
 * isCanceledOnTouchOutside, which subclasses override.
 */
package com.brameto.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * DialogFragment父类
 *
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View rootView;
    protected Unbinder mUnBinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView == null) {
            doBeforeSetContentView(savedInstanceState);
            rootView = inflater.inflate(getLayoutId(), container, false);
            // You must call bind() after setContentView()
            mUnBinder = ButterKnife.bind(this,rootView); // 绑定到butterknife
            doAfterSetContentView(savedInstanceState);
            // 调用初始化View
            initView();
            // 调用方法加载事件监听
            initListener();
            // 调用方法初始化数据
            initData();

        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * 初始化View的地方，在子类必须实现
     */
    protected abstract void initView();

    /**
     * 加载数据的地方，在子类必须实现
     */
    protected abstract void initData();

    /**
     * 加载监听的地方，在子类必须实现
     */
    public abstract void initListener();

    protected abstract int getLayoutId();

    /**
     * Dialog settings are applied here because the dialog and its window exist by onStart.
     */
    @Override
    public void onStart(){
        super.onStart();
        //去除背景色
        if(isTransparent()){
            // ColorDrawable(0) is a fully transparent colour, which removes the default window
            // background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        //是否可以屏幕以外取消
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());

    }

    /**
     * The defaults keep the window background and let a tap outside cancel the dialog.
     */
    protected boolean isTransparent(){
        return false;
    }

    protected boolean isCanceledOnTouchOutside(){
        return true;
    }

    public void doBeforeSetContentView(Bundle savedInstanceState) {

    }

    public void doAfterSetContentView(Bundle savedInstanceState) {

    }

    public abstract void onBackPressed();
}
