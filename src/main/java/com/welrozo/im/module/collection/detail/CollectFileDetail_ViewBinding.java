/*
 * ButterKnife binding for CollectFileDetail. The constructor finds each bound view id in the
 * source view and assigns it to the matching activity field, failing if a view is missing or of
 * the wrong type. unbind nulls those fields and may run only once.
 */
package com.welrozo.im.module.collection.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class CollectFileDetail_ViewBinding implements Unbinder {
  private CollectFileDetail target;

  @UiThread
  public CollectFileDetail_ViewBinding(CollectFileDetail target) {
    // With no source given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectFileDetail_ViewBinding(CollectFileDetail target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing or wrongly typed view fails with an error that
    // identifies the field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tvSessionName'", TextView.class);
    target.tvCollectTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_time, "field 'tvCollectTime'", TextView.class);
    target.ivCollectFile = Utils.findRequiredViewAsType(source, R.id.iv_collect_file, "field 'ivCollectFile'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvDownFile = Utils.findRequiredViewAsType(source, R.id.tv_down_file, "field 'tvDownFile'", TextView.class);
    target.tvFileUnview = Utils.findRequiredViewAsType(source, R.id.tv_file_unview, "field 'tvFileUnview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFileDetail target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.ivAvatar = null;
    target.tvSessionName = null;
    target.tvCollectTime = null;
    target.ivCollectFile = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvDownFile = null;
    target.tvFileUnview = null;
  }
}
