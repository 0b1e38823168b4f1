/*
 * Binds ChooseEnterTemplateActivity's header view and industry list to its fields by id under a
 * root view, and unbind nulls both fields once. No click listeners are set here.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

/**
 *
 * Class: 选择企业类型
 */
public class ChooseEnterTemplateActivity_ViewBinding implements Unbinder {
  private ChooseEnterTemplateActivity target;

  @UiThread
  public ChooseEnterTemplateActivity_ViewBinding(ChooseEnterTemplateActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseEnterTemplateActivity_ViewBinding(ChooseEnterTemplateActivity target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.rvIndustry = Utils.findRequiredViewAsType(source, R.id.rv_industry, "field 'rvIndustry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseEnterTemplateActivity target = this.target;
    // Clearing twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.rvIndustry = null;
  }
}
