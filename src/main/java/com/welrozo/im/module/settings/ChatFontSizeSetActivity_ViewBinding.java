/*
 * ButterKnife binder that fills the header and seek bar fields of ChatFontSizeSetActivity from the
 * given view tree and sets them to null on unbind.
 */
package com.welrozo.im.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.CustomSeekbar;

public class ChatFontSizeSetActivity_ViewBinding implements Unbinder {
  private ChatFontSizeSetActivity target;

  @UiThread
  public ChatFontSizeSetActivity_ViewBinding(ChatFontSizeSetActivity target) {
    // Searches the window's decor view, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatFontSizeSetActivity_ViewBinding(ChatFontSizeSetActivity target, View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mCustomseekbar = Utils.findRequiredViewAsType(source, R.id.customseekbar, "field 'mCustomseekbar'", CustomSeekbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFontSizeSetActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mCustomseekbar = null;
  }
}
