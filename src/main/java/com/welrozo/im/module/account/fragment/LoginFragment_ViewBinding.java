/*
 * Wires a LoginFragment to the widgets of its inflated login layout. The constructor looks up each
 * view by id under the given source view, checks its widget type and stores it in the matching
 * fragment field. unbind later clears all those fields and the stored fragment. Each binding can
 * be unbound once; a second call throws.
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

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled, kept so unbind can reach them; null after unbind, which
   * marks this binding as spent.
   */
  private LoginFragment target;

  /**
   * Run on the UI thread once the layout is inflated. Each lookup throws if its id is absent or
   * the view has a different type, and the quoted field text goes into that error message; fields
   * assigned before a failing lookup stay set.
   */
  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.mLoginLogo = Utils.findRequiredViewAsType(source, R.id.mLoginLogo, "field 'mLoginLogo'", ImageView.class);
    target.mIvAccountPull = Utils.findRequiredViewAsType(source, R.id.mIvAccountPull, "field 'mIvAccountPull'", ImageView.class);
    target.mIvDelAccount = Utils.findRequiredViewAsType(source, R.id.mIvDelAccount, "field 'mIvDelAccount'", ImageView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.mEtAccount, "field 'mEtAccount'", EditText.class);
    target.mCbEye = Utils.findRequiredViewAsType(source, R.id.mCbEye, "field 'mCbEye'", CheckBox.class);
    target.mIvDelPwd = Utils.findRequiredViewAsType(source, R.id.mIvDelPwd, "field 'mIvDelPwd'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.mEtPwd, "field 'mEtPwd'", EditText.class);
    target.mTvToRegister = Utils.findRequiredViewAsType(source, R.id.mTvToRegister, "field 'mTvToRegister'", TextView.class);
    target.mTvToProblem = Utils.findRequiredViewAsType(source, R.id.mTvToProblem, "field 'mTvToProblem'", TextView.class);
    target.mTvFindPassword = Utils.findRequiredViewAsType(source, R.id.mTvFindPassword, "field 'mTvFindPassword'", TextView.class);
    target.mRvHistoryAccountList = Utils.findRequiredViewAsType(source, R.id.mRvHistoryAccountList, "field 'mRvHistoryAccountList'", RecyclerView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.mBtnLogin, "field 'mBtnLogin'", Button.class);
    target.mLayoutWeChatLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutWeChatLogin, "field 'mLayoutWeChatLogin'", LinearLayout.class);
    target.mLayoutOtherLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutOtherLogin, "field 'mLayoutOtherLogin'", LinearLayout.class);
    target.mLayoutSmsLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutSmsLogin, "field 'mLayoutSmsLogin'", LinearLayout.class);
    target.mLayoutHistoryAccountList = Utils.findRequiredViewAsType(source, R.id.mLayoutHistoryAccountList, "field 'mLayoutHistoryAccountList'", RelativeLayout.class);
    // Here the resource id (layout_login_protocol) differs from the field name, so renaming either
    // side means updating this line separately.
    target.mLayoutLoginProtocol = Utils.findRequiredViewAsType(source, R.id.layout_login_protocol, "field 'mLayoutLoginProtocol'", LinearLayout.class);
    target.mCBProtocol = Utils.findRequiredViewAsType(source, R.id.mCBProtocol, "field 'mCBProtocol'", CheckBox.class);
    target.mTVUserProtocol = Utils.findRequiredViewAsType(source, R.id.mTVUserProtocol, "field 'mTVUserProtocol'", TextView.class);
    target.mTVPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.mTVPrivacyPolicy, "field 'mTVPrivacyPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first and the clearing below still has the
    // fragment.
    LoginFragment target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views after its layout is gone;
    // later use of any field sees null.
    target.mLoginLogo = null;
    target.mIvAccountPull = null;
    target.mIvDelAccount = null;
    target.mEtAccount = null;
    target.mCbEye = null;
    target.mIvDelPwd = null;
    target.mEtPwd = null;
    target.mTvToRegister = null;
    target.mTvToProblem = null;
    target.mTvFindPassword = null;
    target.mRvHistoryAccountList = null;
    target.mBtnLogin = null;
    target.mLayoutWeChatLogin = null;
    target.mLayoutOtherLogin = null;
    target.mLayoutSmsLogin = null;
    target.mLayoutHistoryAccountList = null;
    target.mLayoutLoginProtocol = null;
    target.mCBProtocol = null;
    target.mTVUserProtocol = null;
    target.mTVPrivacyPolicy = null;
  }
}
