/*
 * Connects MyselfFragment's @BindView fields and its onClick method to views in the inflated
 * layout, and undoes that in unbind. The constructor looks each view up by id and fails if a
 * required view is missing. The two clickable views are kept so unbind can remove their listeners.
 * The header views the fragment finds itself are not handled here.
 */
package com.welrozo.im.module.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.UCSEasyRefreshLayout;

public class MyselfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private MyselfFragment target;

  /**
   * Kept only so unbind can clear its click listener.
   */
  private View mIVCodeView;
  private View mIVSettingsView;

  @UiThread
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", UCSEasyRefreshLayout.class);
    target.mRVFunction = Utils.findRequiredViewAsType(source, R.id.mRVFunction, "field 'mRVFunction'", RecyclerView.class);
    target.mBounceScrollView = Utils.findRequiredViewAsType(source, R.id.mBounceScrollView, "field 'mBounceScrollView'", NestedScrollView.class);
    target.mHeaderRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mHeaderRelativeLayout, "field 'mHeaderRelativeLayout'", RelativeLayout.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.mStatusBar, "field 'mStatusBar'");
    target.mVLine = Utils.findRequiredView(source, R.id.mVLine, "field 'mVLine'");
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.mTVTitle, "field 'mTVTitle'", TextView.class);
    target.mUserGrade = Utils.findRequiredViewAsType(source, R.id.mUserGrade, "field 'mUserGrade'", TextView.class);
    // The code icon is both a field and a click source: it is cast to ImageView for the field and
    // wired to target.onClick.
    View view = Utils.findRequiredView(source, R.id.mIVCode, "field 'mIVCode' and method 'onClick'");
    target.mIVCode = Utils.castView(view, R.id.mIVCode, "field 'mIVCode'", ImageView.class);
    mIVCodeView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVSettings, "field 'mIVSettings' and method 'onClick'");
    target.mIVSettings = Utils.castView(view, R.id.mIVSettings, "field 'mIVSettings'", ImageView.class);
    mIVSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselfFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field it set, so the fragment holds no views after unbind.
    target.mEasyRefreshLayout = null;
    target.mRVFunction = null;
    target.mBounceScrollView = null;
    target.mHeaderRelativeLayout = null;
    target.mStatusBar = null;
    target.mVLine = null;
    target.mTVTitle = null;
    target.mUserGrade = null;
    target.mIVCode = null;
    target.mIVSettings = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    mIVCodeView.setOnClickListener(null);
    mIVCodeView = null;
    mIVSettingsView.setOnClickListener(null);
    mIVSettingsView = null;
  }
}
