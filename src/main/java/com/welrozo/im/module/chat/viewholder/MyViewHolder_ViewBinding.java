/*
 * Copies four views from the row into MyViewHolder's annotated fields and clears them again on
 * unbind. The required lookups throw an exception naming the field when a layout lacks one of
 * these ids, so every layout bound this way must contain all four. Unbinding can happen only once;
 * a second call throws.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class MyViewHolder_ViewBinding implements Unbinder {
  private MyViewHolder target;

  @UiThread
  public MyViewHolder_ViewBinding(MyViewHolder target, View source) {
    this.target = target;

    target.mTVChattingTime = Utils.findRequiredViewAsType(source, R.id.mTVChattingTime, "field 'mTVChattingTime'", TextView.class);
    target.mFLChattingTime = Utils.findRequiredView(source, R.id.mFLChattingTime, "field 'mFLChattingTime'");
    target.mLLDecoration = Utils.findRequiredViewAsType(source, R.id.mLLDecoration, "field 'mLLDecoration'", LinearLayout.class);
    target.mTVDecorationHint = Utils.findRequiredViewAsType(source, R.id.mTVDecorationHint, "field 'mTVDecorationHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVChattingTime = null;
    target.mFLChattingTime = null;
    target.mLLDecoration = null;
    target.mTVDecorationHint = null;
  }
}
