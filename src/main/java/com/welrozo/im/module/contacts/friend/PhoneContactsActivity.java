package com.welrozo.im.module.contacts.friend;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.welrozo.im.module.contacts.fragment.PhoneContactsFragment;

/**
 * 手机通讯录：承载 PhoneContactsFragment
 */
public class PhoneContactsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_contacts_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_contacts_content, new PhoneContactsFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
    }
}
