/*
 * Base for main-screen tab fragments that carries a tab title. A static factory builds an argument
 * Bundle holding the title. When the presenter is set up, the fragment reads the title back,
 * falling back to the subclass default.
 */
package com.welrozo.im.module.main;

import android.os.Bundle;

import com.brameto.base.BaseFragment;
import com.brameto.base.BasePresenter;

/**
 * <p>描述：主页面tab的fragment基类</p>
 */
public abstract class AMainTabFragment<T extends BasePresenter> extends BaseFragment<T> {

    private String mDefaultTitleName;

    private static final String DEFAULT_TITLE_NAME = "default_title_name";

    /**
     * 获取带有默认标题名的参数
     *
     * @return Bundle
     */
    protected static Bundle getDefaultBundle(String defaultTitleName) {
        Bundle bundle = new Bundle();
        bundle.putString(DEFAULT_TITLE_NAME, defaultTitleName);
        return bundle;
    }

    @Override
    protected void initPresenter() {
        initFromParams();
    }

    private void initFromParams() {
        Bundle params = getArguments();
        // With no arguments the title stays null and getTabDefaultTitleName is never consulted.
        if(params == null){
            return;
        }

        mDefaultTitleName = getTabDefaultTitleName();

        // A present key overrides the subclass default, even when its stored value is null.
        if(params.containsKey(DEFAULT_TITLE_NAME)){
            mDefaultTitleName = params.getString(DEFAULT_TITLE_NAME);
        }
    }

    public String getTitleName() {
        return mDefaultTitleName;
    }

    protected abstract String getTabDefaultTitleName();
}
