/*
 * Fills MyFileActivity's annotated view fields from its view tree and sets them back to null on
 * unbind. Each lookup is required, so a missing id fails when the binding is created rather than
 * later. No click listeners are set here.
 */
package com.welrozo.im.module.user.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class MyFileActivity_ViewBinding implements Unbinder {
  private MyFileActivity target;

  @UiThread
  public MyFileActivity_ViewBinding(MyFileActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFileActivity_ViewBinding(MyFileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class; its error message names the field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mLVItem = Utils.findRequiredViewAsType(source, R.id.mLVItem, "field 'mLVItem'", ListView.class);
    // line is declared as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutCloudTvSelectSize = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_selectSize, "field 'layoutCloudTvSelectSize'", TextView.class);
    target.layoutCloudTvSendFiles = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_sendFiles, "field 'layoutCloudTvSendFiles'", TextView.class);
    target.layoutCloudBottomForSendFile = Utils.findRequiredViewAsType(source, R.id.layoutCloud_bottom_ForSendFile, "field 'layoutCloudBottomForSendFile'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the fields are still nulled through the
    // copy; a second call throws.
    MyFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mLVItem = null;
    target.line = null;
    target.layoutCloudTvSelectSize = null;
    target.layoutCloudTvSendFiles = null;
    target.layoutCloudBottomForSendFile = null;
  }
}
