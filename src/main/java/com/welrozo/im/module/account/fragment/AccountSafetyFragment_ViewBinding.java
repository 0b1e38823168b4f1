/*
 * Connects AccountSafetyFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each view by id in the source view, checks its type and writes it into the
 * fragment; unbind later clears the same six fields. Each @BindView field of the fragment needs a
 * matching line here, or it is never set.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

/**
 * 账号安全
 *
 */
public class AccountSafetyFragment_ViewBinding implements Unbinder {
    private AccountSafetyFragment target;


    @UiThread
    public AccountSafetyFragment_ViewBinding(AccountSafetyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when a view is missing or has another
        // type, so a layout change fails as soon as binding runs.
        target.mAccountSafetyHeaderView = Utils.findRequiredViewAsType(source, R.id
                .mAccountSafetyHeaderView, "field 'mAccountSafetyHeaderView'", HeaderView.class);
        target.mLayoutAccountSafetyPhoneBind = Utils.findRequiredViewAsType(source, R.id
                .mLayoutAccountSafetyPhoneBind, "field 'mLayoutAccountSafetyPhoneBind'", RelativeLayout.class);
        target.mLayoutAccountSafetyModifyPwd = Utils.findRequiredViewAsType(source, R.id
                .mLayoutAccountSafetyModifyPwd, "field 'mLayoutAccountSafetyModifyPwd'", RelativeLayout.class);
        target.mLayoutAccountSafetyIdentification = Utils.findRequiredViewAsType(source, R.id
                .mLayoutAccountSafetyIdentification, "field 'mLayoutAccountSafetyIdentification'", RelativeLayout.class);
        target.mTvAccountSafetyIdentification = Utils.findRequiredViewAsType(source, R.id
                .mTvAccountSafetyIdentification, "field 'mTvAccountSafetyIdentification'", TextView.class);
        target.mRvAccountSafetyOnlineDeviceList = Utils.findRequiredViewAsType(source, R.id
                .mRvAccountSafetyOnlineDeviceList, "field 'mRvAccountSafetyOnlineDeviceList'", RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target before anything else makes a second unbind throw instead of running
        // twice.
        AccountSafetyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Nulling the fields drops the fragment's references to the old views, so they can be
        // released while the fragment object lives on.
        target.mAccountSafetyHeaderView = null;
        target.mLayoutAccountSafetyPhoneBind = null;
        target.mLayoutAccountSafetyModifyPwd = null;
        target.mLayoutAccountSafetyIdentification = null;
        target.mTvAccountSafetyIdentification = null;
        target.mRvAccountSafetyOnlineDeviceList = null;

    }
}
