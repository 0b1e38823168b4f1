/*
 * Connects the offline file fragment to its layout: the constructor looks up each required view by
 * id under the given root view and stores it in the matching fragment field, and unbind later
 * nulls those same fields. The constructor is marked for the UI thread, and unbind may run only
 * once per binding.
 */
package com.welrozo.im.module.file.friend;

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

public class OfflineFileFragment_ViewBinding implements Unbinder {
  private OfflineFileFragment target;

  @UiThread
  public OfflineFileFragment_ViewBinding(OfflineFileFragment target, View source) {
    this.target = target;

    target.layoutCloudPlv = Utils.findRequiredViewAsType(source, R.id.layoutCloud_plv, "field 'layoutCloudPlv'", PullToRefreshListView.class);
    target.layoutCloudIvNodata = Utils.findRequiredViewAsType(source, R.id.layoutCloud_iv_nodata, "field 'layoutCloudIvNodata'", ImageView.class);
    target.layoutCloudTvNoteSmall = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_noteSmall, "field 'layoutCloudTvNoteSmall'", TextView.class);
    target.layoutCloudPsv = Utils.findRequiredViewAsType(source, R.id.layoutCloud_psv, "field 'layoutCloudPsv'", LinearLayout.class);
    // The divider is fetched as a plain View, so no type is checked for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutCloudTextDownload = Utils.findRequiredViewAsType(source, R.id.layoutCloud_text_download, "field 'layoutCloudTextDownload'", TextView.class);
    target.layoutCloudLayoutDownload = Utils.findRequiredViewAsType(source, R.id.layoutCloud_layout_download, "field 'layoutCloudLayoutDownload'", LinearLayout.class);
    target.layoutCloudTextTranspond = Utils.findRequiredViewAsType(source, R.id.layoutCloud_text_transpond, "field 'layoutCloudTextTranspond'", TextView.class);
    target.layoutCloudLayoutTranspond = Utils.findRequiredViewAsType(source, R.id.layoutCloud_layout_transpond, "field 'layoutCloudLayoutTranspond'", LinearLayout.class);
    target.filesLayoutoperator = Utils.findRequiredViewAsType(source, R.id.files_layoutoperator, "field 'filesLayoutoperator'", LinearLayout.class);
    target.layoutCloudTvSelectSize = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_selectSize, "field 'layoutCloudTvSelectSize'", TextView.class);
    target.layoutCloudTvSendFiles = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_sendFiles, "field 'layoutCloudTvSendFiles'", TextView.class);
    target.layoutCloudBottomForSendFile = Utils.findRequiredViewAsType(source, R.id.layoutCloud_bottom_ForSendFile, "field 'layoutCloudBottomForSendFile'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineFileFragment target = this.target;
    // Clearing target before the fields makes a second call throw instead of running again;
    // overriding subclasses must call this method, as CallSuper marks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds its old views after unbind.
    target.layoutCloudPlv = null;
    target.layoutCloudIvNodata = null;
    target.layoutCloudTvNoteSmall = null;
    target.layoutCloudPsv = null;
    target.line = null;
    target.layoutCloudTextDownload = null;
    target.layoutCloudLayoutDownload = null;
    target.layoutCloudTextTranspond = null;
    target.layoutCloudLayoutTranspond = null;
    target.filesLayoutoperator = null;
    target.layoutCloudTvSelectSize = null;
    target.layoutCloudTvSendFiles = null;
    target.layoutCloudBottomForSendFile = null;
  }
}
