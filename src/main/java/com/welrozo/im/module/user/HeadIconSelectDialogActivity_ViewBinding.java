/*
 * Connects the selector activity's three clickable views to its handler methods through debounced
 * click listeners. It keeps a reference to each view so that unbind can detach the listeners.
 * unbind may run only once.
 */
package com.welrozo.im.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class HeadIconSelectDialogActivity_ViewBinding implements Unbinder {
  private HeadIconSelectDialogActivity target;

  private View view2131297437;

  private View view2131297532;

  private View view2131297438;

  @UiThread
  public HeadIconSelectDialogActivity_ViewBinding(HeadIconSelectDialogActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadIconSelectDialogActivity_ViewBinding(final HeadIconSelectDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the handler method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.mCameraTV, "method 'onClickCameraTV'");
    view2131297437 = view;
    // DebouncingOnClickListener drops a quick repeat click, so a double tap does not start two
    // permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCameraTV();
      }
    });
    view = Utils.findRequiredView(source, R.id.mImagePickerTV, "method 'onClickImagePickerTV'");
    view2131297532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImagePickerTV();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancelTV, "method 'onClickCancelTV'");
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelTV();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached so that the views no longer call into the finished activity.
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
  }
}
