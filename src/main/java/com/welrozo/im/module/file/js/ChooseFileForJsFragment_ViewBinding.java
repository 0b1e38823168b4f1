/*
 * Wires the fragment's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id in the source view and assigns it. Butter Knife's required-view
 * helpers throw an exception naming the field when an id is missing. unbind sets every field to
 * null.
 */
package com.welrozo.im.module.file.js;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.file.lib.library.PullToRefreshListView;

public class ChooseFileForJsFragment_ViewBinding implements Unbinder {
  private ChooseFileForJsFragment target;

  @UiThread
  public ChooseFileForJsFragment_ViewBinding(ChooseFileForJsFragment target, View source) {
    this.target = target;

    // Each lookup is cast to the declared field type, while line stays a plain View.
    target.layoutCloudPlv = Utils.findRequiredViewAsType(source, R.id.layoutCloud_plv, "field 'layoutCloudPlv'", PullToRefreshListView.class);
    target.layoutCloudIvNodata = Utils.findRequiredViewAsType(source, R.id.layoutCloud_iv_nodata, "field 'layoutCloudIvNodata'", ImageView.class);
    target.layoutCloudTvNoteSmall = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_noteSmall, "field 'layoutCloudTvNoteSmall'", TextView.class);
    target.layoutCloudPsv = Utils.findRequiredViewAsType(source, R.id.layoutCloud_psv, "field 'layoutCloudPsv'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutCloudTvSelectSize = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_selectSize, "field 'layoutCloudTvSelectSize'", TextView.class);
    target.layoutCloudTvSendFiles = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_sendFiles, "field 'layoutCloudTvSendFiles'", TextView.class);
    target.layoutCloudBottomForSendFile = Utils.findRequiredViewAsType(source, R.id.layoutCloud_bottom_ForSendFile, "field 'layoutCloudBottomForSendFile'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFileForJsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCloudPlv = null;
    target.layoutCloudIvNodata = null;
    target.layoutCloudTvNoteSmall = null;
    target.layoutCloudPsv = null;
    target.line = null;
    target.layoutCloudTvSelectSize = null;
    target.layoutCloudTvSendFiles = null;
    target.layoutCloudBottomForSendFile = null;
  }
}
