/*
 * Connects the loading spinner and the tip text of PlusDownLoadFragment to views under a given
 * root, and clears them on unbind. There is only the constructor that takes a source view, so the
 * caller must supply the fragment's root view. unbind may run once; a second call throws
 * IllegalStateException, and afterwards both view fields are null.
 */
package com.welrozo.im.module.browser.dcloud.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.progress.animation.style.AVLoadingIndicatorView;

public class PlusDownLoadFragment_ViewBinding implements Unbinder {
  private PlusDownLoadFragment target;

  @UiThread
  public PlusDownLoadFragment_ViewBinding(PlusDownLoadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing under source or the view has another
    // type, so both views must be present under the source view.
    target.mAVLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.mAVLoadingIndicatorView, "field 'mAVLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.mTVTips = Utils.findRequiredViewAsType(source, R.id.mTVTips, "field 'mTVTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusDownLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAVLoadingIndicatorView = null;
    target.mTVTips = null;
  }
}
