/*
 * Connects the five annotated view fields of CollectImageDetail to the views with matching ids in
 * its layout, and clears them again in unbind.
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

public class CollectImageDetail_ViewBinding implements Unbinder {
  private CollectImageDetail target;

  @UiThread
  public CollectImageDetail_ViewBinding(CollectImageDetail target) {
    // Looks the views up under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectImageDetail_ViewBinding(CollectImageDetail target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type throws instead of leaving
    // the field null.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tvSessionName'", TextView.class);
    target.tvCollectTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_time, "field 'tvCollectTime'", TextView.class);
    target.ivCollectImage = Utils.findRequiredViewAsType(source, R.id.iv_collect_image, "field 'ivCollectImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectImageDetail target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer refer to the views.
    target.mHeaderView = null;
    target.ivAvatar = null;
    target.tvSessionName = null;
    target.tvCollectTime = null;
    target.ivCollectImage = null;
  }
}
