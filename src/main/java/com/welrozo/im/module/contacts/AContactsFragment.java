/*
 * Base for contacts fragments. It reads two optional launch arguments into fields during
 * initPresenter: whether the title bar shows a back button, and the title text. getDefaultBundle
 * builds those arguments for a new instance. Subclasses read the values back through
 * getDefaultTitleName and isShowBackBtn once initPresenter has run.
 */
package com.welrozo.im.module.contacts;

import android.os.Bundle;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.base.BaseLiveDataFragment;
import com.welrozo.im.module.contacts.base.BaseViewModel;

public abstract class AContactsFragment<T extends BaseViewModel> extends BaseLiveDataFragment<T> {
    private static final String IS_SHOW_BACK_BTN = "IS_SHOW_BACK_BTN";    // 标题栏是否显示返回按钮，默认不显示
    private static final String DEFAULT_TITLE_NAME = "default_title_name"; // 标题名称
    private boolean mIsShowBackBtn;  // 是否显示标题栏返回按钮
    private String mDefaultTitleName;  // 标题栏的默认显示文本
    @Override
    protected void initPresenter() {
        // Arguments are read here, so a subclass that overrides initPresenter must call super
        // before it uses the title getters.
        initFromParams();
    }
    private void initFromParams() {
        final Bundle arguments = getArguments();
        // With no arguments both fields keep their defaults: the title stays null and the back
        // button is off.
        if (arguments == null) {
            return;
        }
        // The contacts tab string is set first as the fallback, so a title passed in the arguments
        // overrides it.
        mDefaultTitleName=UCSChatApplication.getContext().getString(R.string.main_tab_title_contacts);
        if (arguments.containsKey(IS_SHOW_BACK_BTN)) {
            mIsShowBackBtn = arguments.getBoolean(IS_SHOW_BACK_BTN);
        }

        // getDefaultBundle always writes this key, so a fragment built through it takes the passed
        // title, even a null one, instead of the resource string.
        if (arguments.containsKey(DEFAULT_TITLE_NAME)) {
            mDefaultTitleName = arguments.getString(DEFAULT_TITLE_NAME);
        }


    }
    public String getDefaultTitleName() {
        return mDefaultTitleName;
    }

    public boolean isShowBackBtn() {
        return mIsShowBackBtn;
    }
    /**
     * 获取默认的Bundle参数
     *
     * @param isShowBackBtn   是否显示标题栏返回按钮
     * @param defaultTitleName 标题的文本
     * @return 以 IS_SHOW_BACK_BTN，DEFAULT_TITLE_NAME 为key的Bundle. 如果IS_SHOW_BACK_BTN的key不存在，或者其值为false，则不显示返回按钮；
     * 如果DEFAULT_TITLE_NAME的key不存在，那么标题名称会显示成默认值
     */
    protected static Bundle getDefaultBundle(boolean isShowBackBtn, String defaultTitleName) {
        // Both keys are always written, so initFromParams finds each of them in a bundle made
        // here.
        final Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_BACK_BTN, isShowBackBtn);
        bundle.putString(DEFAULT_TITLE_NAME, defaultTitleName);
        return bundle;
    }
}
