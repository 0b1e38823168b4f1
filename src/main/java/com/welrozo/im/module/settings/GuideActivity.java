/*
 * Activity whose only behaviour is supplying the activity_guide layout resource; its view, data,
 * listener and presenter setup hooks are all empty.
 */
package com.welrozo.im.module.settings;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BasePresenter;

public class GuideActivity extends BaseActivity<BasePresenter> {


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
