/*
 * Connects SMSLoginFragment's annotated view fields to the inflated layout and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each of the five
 * views by id in the source view and casts it to the field's type. unbind clears the same fields,
 * so the fragment stops holding the views.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class SMSLoginFragment_ViewBinding implements Unbinder {
    private SMSLoginFragment target;

    @UiThread
    public SMSLoginFragment_ViewBinding(SMSLoginFragment target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in the message, when the id is absent or
        // the view has another type, so the layout must contain all five ids.
        target.mSMSLoginHeaderView = Utils.findRequiredViewAsType(source, R.id.mSMSLoginHeaderView, "field 'mSMSLoginHeaderView'", HeaderView.class);
        target.mIvPhoneRight = Utils.findRequiredViewAsType(source, R.id.mIvPhoneRight, "field 'mIvPhoneRight'", ImageView.class);
        target.mIvDelPhone = Utils.findRequiredViewAsType(source, R.id.mIvDelPhone, "field 'mIvDelPhone'", ImageView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
        target.mBtnSmsLoginNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnSmsLoginNextStep, "field 'mBtnSmsLoginNextStep'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SMSLoginFragment target = this.target;
        // target is cleared first, so a second call to unbind throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSMSLoginHeaderView = null;
        target.mIvPhoneRight = null;
        target.mIvDelPhone = null;
        target.mEtPhone = null;
        target.mBtnSmsLoginNextStep = null;
    }
}
