/*
 * Binds four views of a UserInfoActivity to its fields by resource id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor searches whatever view root it is given. Each lookup is required, so a
 * missing id or a view of the wrong type fails here, during binding, rather than later when the
 * field is used.
 */
package com.welrozo.im.module.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.user.info.widget.WrapContentHeightViewPager;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewTabLine = Utils.findRequiredView(source, R.id.view_tablayout_line, "field 'mViewTabLine'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // unbind may succeed only once, because target is set to null just below; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTabLayout = null;
    target.mViewTabLine = null;
    target.mViewPager = null;
  }
}
