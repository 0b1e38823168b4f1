/*
 * Connects ChooseFromGroupActivity to its layout: it looks up the content frame and the count
 * label, stores them in the activity's fields and routes clicks on the label to onViewClicked.
 * unbind undoes all of this and may run only once.
 */
package com.welrozo.im.module.contacts.choose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class ChooseFromGroupActivity_ViewBinding implements Unbinder {
  private ChooseFromGroupActivity target;

  private View tvSelectCountView;

  @UiThread
  public ChooseFromGroupActivity_ViewBinding(ChooseFromGroupActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFromGroupActivity_ViewBinding(final ChooseFromGroupActivity target,
      View source) {
    this.target = target;

    View view;
    target.flContactsContent = Utils.findRequiredViewAsType(source, R.id.fl_contacts_content, "field 'flContactsContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_count, "field 'tvSelectCount' and method 'onViewClicked'");
    target.tvSelectCount = Utils.castView(view, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    tvSelectCountView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one.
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
    ChooseFromGroupActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContactsContent = null;
    target.tvSelectCount = null;

    // Clearing the listener stops the view from holding the activity through the anonymous class.
    tvSelectCountView.setOnClickListener(null);
    tvSelectCountView = null;
  }
}
