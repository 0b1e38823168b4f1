/*
 * Wires a LoginPersonalSMSFragment to its inflated layout and later releases it. The constructor
 * looks up each view by id under source and stores it into the fragment's fields. It also attaches
 * a debounced click listener to seven views, and every listener forwards to the single
 * target.onViewClicked, which has to tell the views apart by id. Views with a listener are also
 * kept in this object's own fields, so that unbind can detach the listeners after clearing the
 * fragment's fields. The constructor must run before the fragment reads any bound field, and
 * unbind may run only once.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class LoginPersonalSMSFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private LoginPersonalSMSFragment target;

  /**
   * These raw references exist only so unbind can remove the click listeners; the fragment's own
   * fields are nulled before the listeners are detached.
   */
  private View mIvDelPhoneView;
  private View mBtnSendVerificationCodeView;
  private View mBtnLoginView;
  private View mLayoutPasswordLoginView;
  private View mTVCantGetCodeView;
  private View mTVUserProtocolView;
  private View mTVPrivacyPolicyView;

  @UiThread
  public LoginPersonalSMSFragment_ViewBinding(final LoginPersonalSMSFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails with an exception whose message includes the quoted
    // description, so a layout that drops one of these ids breaks binding at once.
    target.mLoginLogo = Utils.findRequiredViewAsType(source, R.id.mLoginLogo, "field 'mLoginLogo'", ImageView.class);
    target.mLoginLine1 = Utils.findRequiredView(source, R.id.mLoginLine1, "field 'mLoginLine1'");
    target.mVPhoneSpace = Utils.findRequiredView(source, R.id.mVPhoneSpace, "field 'mVPhoneSpace'");
    target.mIvPhoneRight = Utils.findRequiredViewAsType(source, R.id.mIvPhoneRight, "field 'mIvPhoneRight'", ImageView.class);
    View view;
    // The view is looked up once as a plain View and then cast. The same instance backs both the
    // fragment field and the listener reference.
    view = Utils.findRequiredView(source, R.id.mIvDelPhone, "field 'mIvDelPhone' and method 'onViewClicked'");
    target.mIvDelPhone = Utils.castView(view, R.id.mIvDelPhone, "field 'mIvDelPhone'", ImageView.class);
    mIvDelPhoneView = view;
    // The debounced listener swallows rapid repeat taps, so a double tap does not reach
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mLoginLine2 = Utils.findRequiredView(source, R.id.mLoginLine2, "field 'mLoginLine2'");
    view = Utils.findRequiredView(source, R.id.mBtnSendVerificationCode, "field 'mBtnSendVerificationCode' and method 'onViewClicked'");
    target.mBtnSendVerificationCode = Utils.castView(view, R.id.mBtnSendVerificationCode, "field 'mBtnSendVerificationCode'", Button.class);
    mBtnSendVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.mEtVerificationCode, "field 'mEtVerificationCode'", EditText.class);
    target.mLoginLine3 = Utils.findRequiredView(source, R.id.mLoginLine3, "field 'mLoginLine3'");
    view = Utils.findRequiredView(source, R.id.mBtnLogin, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.mBtnLogin, "field 'mBtnLogin'", Button.class);
    mBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mLayoutWeChatLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutWeChatLogin, "field 'mLayoutWeChatLogin'", LinearLayout.class);
    target.mLayoutSmsLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutSmsLogin, "field 'mLayoutSmsLogin'", LinearLayout.class);
    target.mLayoutOtherLogin = Utils.findRequiredViewAsType(source, R.id.mLayoutOtherLogin, "field 'mLayoutOtherLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLayoutPasswordLogin, "field 'mLayoutPasswordLogin' and method 'onViewClicked'");
    target.mLayoutPasswordLogin = Utils.castView(view, R.id.mLayoutPasswordLogin, "field 'mLayoutPasswordLogin'", LinearLayout.class);
    mLayoutPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.mLayoutLoginProtocol = Utils.findRequiredViewAsType(source, R.id.layout_login_protocol, "field 'mLayoutLoginProtocol'", LinearLayout.class);
    target.mCBProtocol = Utils.findRequiredViewAsType(source, R.id.mCBProtocol, "field 'mCBProtocol'", CheckBox.class);
    // This view and the two that follow have no fragment field, only a click handler. The View is
    // kept here just so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.mTVCantGetCode, "method 'onViewClicked'");
    mTVCantGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.mTVUserProtocol, "method 'onViewClicked'");
    mTVUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.mTVPrivacyPolicy, "method 'onViewClicked'");
    mTVPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPersonalSMSFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer refers to the fragment
    // once unbind has started.
    this.target = null;

    target.mLoginLogo = null;
    target.mLoginLine1 = null;
    target.mVPhoneSpace = null;
    target.mIvPhoneRight = null;
    target.mIvDelPhone = null;
    target.mEtPhone = null;
    target.mLoginLine2 = null;
    target.mBtnSendVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mLoginLine3 = null;
    target.mBtnLogin = null;
    target.mLayoutWeChatLogin = null;
    target.mLayoutSmsLogin = null;
    target.mLayoutOtherLogin = null;
    target.mLayoutPasswordLogin = null;
    target.mLayoutLoginProtocol = null;
    target.mCBProtocol = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // fragment reachable after unbind.
    mIvDelPhoneView.setOnClickListener(null);
    mIvDelPhoneView = null;
    mBtnSendVerificationCodeView.setOnClickListener(null);
    mBtnSendVerificationCodeView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mLayoutPasswordLoginView.setOnClickListener(null);
    mLayoutPasswordLoginView = null;
    mTVCantGetCodeView.setOnClickListener(null);
    mTVCantGetCodeView = null;
    mTVUserProtocolView.setOnClickListener(null);
    mTVUserProtocolView = null;
    mTVPrivacyPolicyView.setOnClickListener(null);
    mTVPrivacyPolicyView = null;
  }
}
