/*
 * Screen that hosts the contacts list inside fl_content. initView() finds the fragment by tag or
 * creates one with ContactsFragment.newInstance(true, ""), then adds it or shows it in a single
 * transaction. The other lifecycle hooks are left empty.
 */
package com.welrozo.im.module.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BaseFragment;

public class MyContactActivity extends BaseActivity {

    private BaseFragment baseFragment;

    @Override
    protected void initView() {
        // A fragment restored by the fragment manager is reused; otherwise a new instance is
        // created and takes the add branch below.
        baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("PhoneContactsFragment");
        if (baseFragment == null) {
            baseFragment = ContactsFragment.newInstance(true, "");
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The same tag string is used in both the lookup and the add, so the lookup after
        // recreation finds what was added; changing one without the other would add a duplicate
        // fragment.
        if (!baseFragment.isAdded()) {
            transaction.add(R.id.fl_content, baseFragment, "PhoneContactsFragment");
        } else {
            transaction.show(baseFragment);
        }
        // Unlike commit(), this does not throw if the activity has already saved its state, but
        // the change can then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    // 启动此Activity
    public static void startThisActivity(Context context) {
        // No flags are added, so a non-activity context would need FLAG_ACTIVITY_NEW_TASK for
        // startActivity to succeed.
        Intent intent = new Intent(context, MyContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contacts;
    }

    @Override
    public void initListener() {

    }

    @Override
    public String getPageRecordTag() {
        return "联系人";
    }
}
