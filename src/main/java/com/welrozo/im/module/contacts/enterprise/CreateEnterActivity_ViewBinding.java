/*
 * Binds the views of a CreateEnterActivity to its fields and wires the template row and the
 * confirm button to its onViewClicked. Both clicks go through debouncing listeners. The two
 * clickable views are kept in view2131297255 and view2131296453 so that unbind can detach their
 * listeners. unbind clears every field it set and may run only once.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class CreateEnterActivity_ViewBinding implements Unbinder {
  private CreateEnterActivity target;

  private View view2131297255;

  private View view2131296453;

  @UiThread
  public CreateEnterActivity_ViewBinding(CreateEnterActivity target) {
    // The search root is the window's decor view, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEnterActivity_ViewBinding(final CreateEnterActivity target, View source) {
    this.target = target;

    View view;
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.etEnterName = Utils.findRequiredViewAsType(source, R.id.et_enter_name, "field 'etEnterName'", EditText.class);
    target.etEnterWeb = Utils.findRequiredViewAsType(source, R.id.et_enter_web, "field 'etEnterWeb'", EditText.class);
    target.tvEnterTemplate = Utils.findRequiredViewAsType(source, R.id.tv_enter_template, "field 'tvEnterTemplate'", TextView.class);
    // findRequiredView followed by castView fills the field and keeps the plain View for the
    // listener. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_enter_template, "field 'llEnterTemplate' and method 'onViewClicked'");
    target.llEnterTemplate = Utils.castView(view, R.id.ll_enter_template, "field 'llEnterTemplate'", LinearLayout.class);
    view2131297255 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's frame has
    // passed, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296453 = view;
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
    CreateEnterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.etEnterName = null;
    target.etEnterWeb = null;
    target.tvEnterTemplate = null;
    target.llEnterTemplate = null;
    target.btnConfirm = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the target.
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
