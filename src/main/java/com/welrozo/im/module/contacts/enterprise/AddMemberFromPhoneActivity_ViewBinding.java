/*
 * Binds the views of AddMemberFromPhoneActivity's layout to its fields and routes taps on the
 * confirm button to its onViewClicked method. Each view is found by id under a root view and cast
 * to its field type; ButterKnife's required-view lookups throw if an id is missing or has the
 * wrong type. unbind nulls those fields and detaches the click listener, and it may be called only
 * once.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.QuickAlphabeticBar;
import com.welrozo.im.widget.SearchBarWidgetStyle2;

/**
 *
 * Class: 从手机添加通讯录联系人
 */
public class AddMemberFromPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the binding has already been cleared.
   */
  private AddMemberFromPhoneActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's btnConfirmChoose field
   * has been nulled.
   */
  private View confirmChooseClickView;

  @UiThread
  public AddMemberFromPhoneActivity_ViewBinding(AddMemberFromPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberFromPhoneActivity_ViewBinding(final AddMemberFromPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", SearchBarWidgetStyle2.class);
    target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
    target.tvNoContactPermission = Utils.findRequiredViewAsType(source, R.id.tv_no_contact_permission, "field 'tvNoContactPermission'", TextView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", QuickAlphabeticBar.class);
    target.rvHasChoose = Utils.findRequiredViewAsType(source, R.id.rv_has_choose, "field 'rvHasChoose'", RecyclerView.class);
    // The same view both fills btnConfirmChoose and gets the debounced listener that calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_confirm_choose, "field 'btnConfirmChoose' and method 'onViewClicked'");
    target.btnConfirmChoose = Utils.castView(view, R.id.btn_confirm_choose, "field 'btnConfirmChoose'", Button.class);
    confirmChooseClickView = view;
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
    AddMemberFromPhoneActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.layoutSearch = null;
    target.rvContactsList = null;
    target.tvNoContactPermission = null;
    target.fastScroller = null;
    target.rvHasChoose = null;
    target.btnConfirmChoose = null;

    // Removing the listener drops the anonymous callback that references the activity.
    confirmChooseClickView.setOnClickListener(null);
    confirmChooseClickView = null;
  }
}
