/*
 * Fills the login fragment's view fields from an inflated layout and later clears them. The
 * constructor looks up each id under the given root view and stores the result on the target
 * fragment, and unbind nulls the same fields so the fragment no longer holds those views. The
 * constructor must run once the layout exists, and unbind may run only once after it. The binding
 * keeps its reference to the target only between these two calls.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class LoginPersonalPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks a binding that has already
     * been released, which is how a second unbind is detected.
     */
    private LoginPersonalPasswordFragment target;

    @UiThread
    public LoginPersonalPasswordFragment_ViewBinding(LoginPersonalPasswordFragment target, View source) {
        this.target = target;

        // Each lookup uses Butter Knife's required-view helpers, which raise an error naming the
        // quoted field when the id is absent from source; the typed variant also casts to the
        // given class. A layout that drops or retypes any of these ids therefore fails here, at
        // bind time.
        target.mLoginLogo = Utils.findRequiredViewAsType(source, R.id.mLoginLogo, "field 'mLoginLogo'", ImageView.class);
        // Separators and spacers are stored as plain View, so no cast is made for them.
        target.mLoginLine1 = Utils.findRequiredView(source, R.id.mLoginLine1, "field 'mLoginLine1'");
        target.mVAccountSpace = Utils.findRequiredView(source, R.id.mVAccountSpace, "field 'mVAccountSpace'");
        target.mIvAccountPull = Utils.findRequiredViewAsType(source, R.id.mIvAccountPull, "field 'mIvAccountPull'", ImageView.class);
        target.mIvDelAccount = Utils.findRequiredViewAsType(source, R.id.mIvDelAccount, "field 'mIvDelAccount'", ImageView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.mEtAccount, "field 'mEtAccount'", EditText.class);
        target.mLoginLine2 = Utils.findRequiredView(source, R.id.mLoginLine2, "field 'mLoginLine2'");
        target.mVPwdSpace = Utils.findRequiredView(source, R.id.mVPwdSpace, "field 'mVPwdSpace'");
        target.mCbEye = Utils.findRequiredViewAsType(source, R.id.mCbEye, "field 'mCbEye'", CheckBox.class);
        target.mIvDelPwd = Utils.findRequiredViewAsType(source, R.id.mIvDelPwd, "field 'mIvDelPwd'", ImageView.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", EditText.class);
        target.mLoginLine3 = Utils.findRequiredView(source, R.id.mLoginLine3, "field 'mLoginLine3'");
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.mBtnLogin, "field 'mBtnLogin'", Button.class);
        target.mTvFindPassword = Utils.findRequiredViewAsType(source, R.id.mTvFindPassword, "field 'mTvFindPassword'", TextView.class);
        target.mLayoutWeChatLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutWeChatLogin, "field 'mLayoutWeChatLogin'", LinearLayout.class);
        target.mLayoutSmsLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutSmsLogin, "field 'mLayoutSmsLogin'", LinearLayout.class);
        target.mLayoutOtherLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutOtherLogin, "field 'mLayoutOtherLogin'", LinearLayout.class);
        target.mLayoutPasswordLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutPasswordLogin, "field 'mLayoutPasswordLogin'", LinearLayout.class);
        target.mRvHistoryAccountList = Utils.findRequiredViewAsType(source, R.id.mRvHistoryAccountList, "field 'mRvHistoryAccountList'", RecyclerView.class);
        target.mLayoutHistoryAccountList = Utils.findRequiredViewAsType(source, R.id.mLayoutHistoryAccountList, "field 'mLayoutHistoryAccountList'", RelativeLayout.class);
        // This field is filled from layout_login_protocol, an id that does not match the field
        // name, so renaming either side means changing this line too.
        target.mLayoutLoginProtocol = Utils.findRequiredViewAsType(source, R.id.layout_login_protocol, "field 'mLayoutLoginProtocol'", LinearLayout.class);
        target.mCBProtocol = Utils.findRequiredViewAsType(source, R.id.mCBProtocol, "field 'mCBProtocol'", CheckBox.class);
        target.mTVUserProtocol = Utils.findRequiredViewAsType(source, R.id.mTVUserProtocol, "field 'mTVUserProtocol'", TextView.class);
        target.mTVPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.mTVPrivacyPolicy, "field 'mTVPrivacyPolicy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and clears the field before touching any views, so a
        // repeated call hits the null check and throws instead of clearing twice.
        LoginPersonalPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to one list must be
        // added to the other, or the fragment keeps a reference to a stale view.
        target.mLoginLogo = null;
        target.mLoginLine1 = null;
        target.mVAccountSpace = null;
        target.mIvAccountPull = null;
        target.mIvDelAccount = null;
        target.mEtAccount = null;
        target.mLoginLine2 = null;
        target.mVPwdSpace = null;
        target.mCbEye = null;
        target.mIvDelPwd = null;
        target.mEtPwd = null;
        target.mLoginLine3 = null;
        target.mBtnLogin = null;
        target.mTvFindPassword = null;
        target.mLayoutWeChatLogin = null;
        target.mLayoutSmsLogin = null;
        target.mLayoutOtherLogin = null;
        target.mLayoutPasswordLogin = null;
        target.mRvHistoryAccountList = null;
        target.mLayoutHistoryAccountList = null;
        target.mLayoutLoginProtocol = null;
        target.mCBProtocol = null;
        target.mTVUserProtocol = null;
        target.mTVPrivacyPolicy = null;
    }
}
