/*
 * Binds ManualInputContactFragment's view fields to their ids in the layout with ButterKnife and
 * routes taps on the add button to onViewClicked. unbind reverses both steps, and it may run only
 * once per binding.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ManualInputContactFragment_ViewBinding implements Unbinder {
  private ManualInputContactFragment target;

  /**
   * Keeps the add button after construction so unbind can remove its click listener.
   */
  private View view2131298472;

  @UiThread
  public ManualInputContactFragment_ViewBinding(final ManualInputContactFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that message.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131298472 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the reset that
    // the first click posts, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualInputContactFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.etInputName = null;
    target.etInputNumber = null;
    target.tvAdd = null;

    view2131298472.setOnClickListener(null);
    view2131298472 = null;
  }
}
