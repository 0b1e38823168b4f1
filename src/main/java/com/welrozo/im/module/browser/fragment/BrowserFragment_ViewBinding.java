/*
 * Connects a BrowserFragment to its layout. The constructor looks up each required view by id in
 * the source view, casts it, and stores it in the fragment's fields. It also attaches a debounced
 * click handler to the error layout, which forwards taps to onClickLLWebError. unbind reverses
 * this: it clears the fragment fields and detaches the listener. The binder can be unbound once,
 * and a second call throws IllegalStateException.
 */
package com.welrozo.im.module.browser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.browser.widget.BrowserBridgeWebView;
import com.welrozo.im.module.browser.widget.BrowserHeaderView;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  /**
   * Keeps its own reference to the error view, so unbind can remove the click listener after the
   * fragment's field has been nulled.
   */
  private View llWebErrorView;

  @UiThread
  public BrowserFragment_ViewBinding(final BrowserFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type. The binding therefore never leaves a field silently null.
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.mBridgeWebView, "field 'mBridgeWebView'", BrowserBridgeWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", BrowserHeaderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mLLWebError, "field 'mLLWebError' and method 'onClickLLWebError'");
    target.mLLWebError = Utils.castView(view, R.id.mLLWebError, "field 'mLLWebError'", LinearLayout.class);
    llWebErrorView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a burst of
    // clicks calls onClickLLWebError once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLLWebError();
      }
    });
    target.mRLWebView = Utils.findRequiredViewAsType(source, R.id.mRLWebView, "field 'mRLWebView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the null check above and throws
    // instead of clearing the fields twice.
    this.target = null;

    target.mBridgeWebView = null;
    target.mProgressBar = null;
    target.mHeaderView = null;
    target.mLLWebError = null;
    target.mRLWebView = null;

    llWebErrorView.setOnClickListener(null);
    llWebErrorView = null;
  }
}
