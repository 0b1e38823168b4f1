/*
 * Connects MyQRCodeActivity's annotated fields and click handler to the views. The constructor
 * finds each view by id, failing when a required one is missing. It assigns the typed fields and
 * routes clicks on the QR image, the save row and the share text to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing fields and listeners, and it may run only
 * once.
 */
package com.welrozo.im.module.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class MyQRCodeActivity_ViewBinding implements Unbinder {
  private MyQRCodeActivity target;

  /**
   * The click sources are held here so unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View viewMQRCode;
private View viewMLLSave;
private View viewMTVShare;

  @UiThread
  public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQRCodeActivity_ViewBinding(final MyQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.mIVAvatar, "field 'mIVAvatar'", ImageView.class);
    target.mTVUserName = Utils.findRequiredViewAsType(source, R.id.mTVUserName, "field 'mTVUserName'", TextView.class);
    // mQRCode is both a field and a click source, so it is found as a plain View and then cast,
    // which keeps the view for the listener setup.
    view = Utils.findRequiredView(source, R.id.mQRCode, "field 'mQRCode' and method 'onViewClicked'");
    target.mQRCode = Utils.castView(view, R.id.mQRCode, "field 'mQRCode'", ImageView.class);
    viewMQRCode = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLQRCodeScreen = Utils.findRequiredViewAsType(source, R.id.mLLQRCodeScreen, "field 'mLLQRCodeScreen'", LinearLayout.class);
    // The save row and share text have no fields; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.mLLSave, "method 'onViewClicked'");
    viewMLLSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTVShare, "method 'onViewClicked'");
    viewMTVShare = view;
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
    MyQRCodeActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mIVAvatar = null;
    target.mTVUserName = null;
    target.mQRCode = null;
    target.mLLQRCodeScreen = null;

    viewMQRCode.setOnClickListener(null);
    viewMQRCode = null;
    viewMLLSave.setOnClickListener(null);
    viewMLLSave = null;
    viewMTVShare.setOnClickListener(null);
    viewMTVShare = null;
  }
}
