/*
 * Binds the list view, container and loading text of a UserUnitDetailFragment from a view root the
 * caller supplies, and nulls those fields on unbind. The only constructor takes that root
 * explicitly. Each lookup is required, so a missing id or a view of the wrong type fails during
 * binding.
 */
package com.welrozo.im.module.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.user.info.widget.ListViewInScroll;

public class UserUnitDetailFragment_ViewBinding implements Unbinder {
  private UserUnitDetailFragment target;

  @UiThread
  public UserUnitDetailFragment_ViewBinding(UserUnitDetailFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListViewInScroll.class);
    // The container id is taken from the com.welrozo.voip R class, while the other two ids come from
    // cn.brameto.activity.
    target.container = Utils.findRequiredViewAsType(source, com.welrozo.voip.R.id.container, "field 'container'", FrameLayout.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUnitDetailFragment target = this.target;
    // Binding can be cleared once; after that, target is null and a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.container = null;
    target.loadingText = null;
  }
}
