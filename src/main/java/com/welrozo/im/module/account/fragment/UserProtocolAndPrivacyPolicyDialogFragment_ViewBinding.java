/*
 * Connects UserProtocolAndPrivacyPolicyDialogFragment to its layout. The constructor fills the
 * content TextView field and routes clicks on the Cancel and OK views to onClickTvCancel and
 * onClickTvOk. unbind undoes all of this and can run only once.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class UserProtocolAndPrivacyPolicyDialogFragment_ViewBinding implements Unbinder {
  private UserProtocolAndPrivacyPolicyDialogFragment target;

  /**
   * These views are kept so that unbind can remove the listeners installed on them.
   */
  private View mTvCancelView;
  private View mTvOkView;

  @UiThread
  public UserProtocolAndPrivacyPolicyDialogFragment_ViewBinding(final UserProtocolAndPrivacyPolicyDialogFragment target, View source) {
    this.target = target;

    target.mTvProtocolContent = Utils.findRequiredViewAsType(source, R.id.mTvProtocolContent, "field 'mTvProtocolContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClickTvCancel'");
    mTvCancelView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous click has run on the main thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvOk, "method 'onClickTvOk'");
    mTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProtocolAndPrivacyPolicyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mTvProtocolContent = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvOkView.setOnClickListener(null);
    mTvOkView = null;
  }
}
