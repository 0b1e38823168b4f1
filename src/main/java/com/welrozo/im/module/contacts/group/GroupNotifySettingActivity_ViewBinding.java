/*
 * Looks up the header and the two notification switches of GroupNotifySettingActivity by id and
 * stores them in the activity's fields, failing if one is missing or of another type. unbind
 * clears them and may run only once.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;

public class GroupNotifySettingActivity_ViewBinding implements Unbinder {
  private GroupNotifySettingActivity target;

  @UiThread
  public GroupNotifySettingActivity_ViewBinding(GroupNotifySettingActivity target) {
    // The decor view is the search root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNotifySettingActivity_ViewBinding(GroupNotifySettingActivity target, View source) {
    this.target = target;

    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.swbCheckEnter = Utils.findRequiredViewAsType(source, R.id.swb_check_enter, "field 'swbCheckEnter'", SwitchButton.class);
    target.swbCheckLeave = Utils.findRequiredViewAsType(source, R.id.swb_check_leave, "field 'swbCheckLeave'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNotifySettingActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.swbCheckEnter = null;
    target.swbCheckLeave = null;
  }
}
