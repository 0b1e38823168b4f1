/*
 * Connects ModifyEnterNameActivity's annotated fields to views in its layout and wires the clear
 * icon to the activity's onViewClicked. The one-argument constructor searches the window's decor
 * view. Every lookup uses the required variant, so a missing or wrongly typed view throws at bind
 * time rather than leaving a null field.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ModifyEnterNameActivity_ViewBinding implements Unbinder {
  private ModifyEnterNameActivity target;

  /**
   * Kept so that unbind can detach the click listener set on the clear icon.
   */
  private View view2131297041;

  @UiThread
  public ModifyEnterNameActivity_ViewBinding(ModifyEnterNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEnterNameActivity_ViewBinding(final ModifyEnterNameActivity target, View source) {
    this.target = target;

    View view;
    target.etEnterName = Utils.findRequiredViewAsType(source, R.id.et_enter_name, "field 'etEnterName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131297041 = view;
    // The debouncing listener ignores rapid repeated clicks, then calls the activity's clear
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEnterNameActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEnterName = null;
    target.ivClear = null;
    target.mHeaderView = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
