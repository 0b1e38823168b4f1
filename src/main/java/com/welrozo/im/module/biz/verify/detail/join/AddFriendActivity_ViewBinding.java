/*
 * ButterKnife view binding for AddFriendActivity. The constructor finds each view by id in the
 * source view and stores it in the matching field of the activity. unbind clears those fields and
 * releases the activity.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null only between the constructor and the first call to unbind.
   */
  private AddFriendActivity target;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // The window's decor view is searched, so this form only works after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view is not
    // of the given class. The quoted field name is used in that error message.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.mIVAvatar, "field 'mIVAvatar'", ImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.mTVName, "field 'mTVName'", TextView.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.mTVTitle, "field 'mTVTitle'", TextView.class);
    target.mTVContent = Utils.findRequiredViewAsType(source, R.id.mTVContent, "field 'mTVContent'", TextView.class);
    target.mBtnAccept = Utils.findRequiredViewAsType(source, R.id.mBtnAccept, "field 'mBtnAccept'", Button.class);
    target.mBtnReject = Utils.findRequiredViewAsType(source, R.id.mBtnReject, "field 'mBtnReject'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mIVAvatar = null;
    target.mTVName = null;
    target.mTVTitle = null;
    target.mTVContent = null;
    target.mBtnAccept = null;
    target.mBtnReject = null;
  }
}
