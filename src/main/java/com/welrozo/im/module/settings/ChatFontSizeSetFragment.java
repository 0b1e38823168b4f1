/*
 * Preview fragment for the chat text size screen; it only supplies fragment_chat_font_size as its
 * layout and leaves its other hooks empty, back-press handling included.
 */
package com.welrozo.im.module.settings;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;

public class ChatFontSizeSetFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_font_size;
    }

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
    public void onBackPressed() {

    }
}
