/*
 * Fills AuthLoginFragment's header, two labels and two buttons from the inflated layout and clears
 * them again on unbind. Each field is found by id and type-checked, and a missing view or a wrong
 * type throws with the field named. After unbind the target reference is gone, so a second unbind
 * throws.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class AuthLoginFragment_ViewBinding implements Unbinder {
    private AuthLoginFragment target;


    @UiThread
    public AuthLoginFragment_ViewBinding(AuthLoginFragment target, View source) {
        this.target = target;

        // Lookup happens once, at construction; the fragment's fields hold views only between this
        // point and unbind.
        target.mAuthLoginHeaderView = Utils.findRequiredViewAsType(source, R.id.mAuthLoginHeaderView,
                "field 'mAuthLoginHeaderView'", HeaderView.class);
        target.mTvAuthLoginBindPhoneLabel = Utils.findRequiredViewAsType(source, R.id.mTvAuthLoginBindPhoneLabel,
                "field 'mTvAuthLoginBindPhoneLabel'", TextView.class);
        target.mTvAuthLoginBindEmailLabel = Utils.findRequiredViewAsType(source, R.id.mTvAuthLoginBindEmailLabel,
                "field 'mTvAuthLoginBindEmailLabel'", TextView.class);
        target.mBtnSendVerificationCodeForPhone = Utils.findRequiredViewAsType(source, R.id
                .mBtnSendVerificationCodeForPhone, "field 'mBtnSendVerificationCodeForPhone'",
                Button.class);
        target.mBtnSendVerificationCodeForEmail = Utils.findRequiredViewAsType(source, R.id
                .mBtnSendVerificationCodeForEmail, "field 'mBtnSendVerificationCodeForEmail'",
                Button.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Keeping target in a local lets the fields be cleared after this.target has been set to
        // null.
        AuthLoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Each field is set to null to release its view; the fragment sees null in these fields
        // from here on.
        target.mAuthLoginHeaderView = null;
        target.mTvAuthLoginBindPhoneLabel = null;
        target.mTvAuthLoginBindEmailLabel = null;
        target.mBtnSendVerificationCodeForPhone = null;
        target.mBtnSendVerificationCodeForEmail = null;

    }
}
