/*
 * Binds the activity's five annotated view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one accepts any root. Each lookup requires the view to exist with the stated type.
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
import com.welrozo.im.module.chat.widget.RichMessageTextview;

public class CollectRichTextDetail_ViewBinding implements Unbinder {
  private CollectRichTextDetail target;

  @UiThread
  public CollectRichTextDetail_ViewBinding(CollectRichTextDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectRichTextDetail_ViewBinding(CollectRichTextDetail target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tvSessionName'", TextView.class);
    target.tvCollectTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_time, "field 'tvCollectTime'", TextView.class);
    target.tvRichText = Utils.findRequiredViewAsType(source, R.id.tv_rich_text, "field 'tvRichText'", RichMessageTextview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectRichTextDetail target = this.target;
    // A second unbind throws, because the first call nulls target. Clearing the fields stops the
    // activity from holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.ivAvatar = null;
    target.tvSessionName = null;
    target.tvCollectTime = null;
    target.tvRichText = null;
  }
}
