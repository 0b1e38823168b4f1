/*
 * Wires a FaceViewHolder to its header row. The constructor fills the holder's view fields by id
 * and attaches two debounced click listeners: the explain icon calls click and the face layout
 * calls toUserInfo. unbind nulls the fields, detaches both listeners and fails if it is called
 * twice.
 */
package com.welrozo.im.module.myself.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class MyFragmentAdapter$FaceViewHolder_ViewBinding implements Unbinder {
  private MyFragmentAdapter.FaceViewHolder target;

  /**
   * Holds the explain icon's view so unbind can remove its click listener.
   */
  private View view2131297900;

  /**
   * Holds the face layout's view, which the holder has no field for, so its listener can still be
   * removed on unbind.
   */
  private View view2131298749;

  @UiThread
  public MyFragmentAdapter$FaceViewHolder_ViewBinding(
      final MyFragmentAdapter.FaceViewHolder target, View source) {
    this.target = target;

    View view;
    target.userinfoImgFace = Utils.findRequiredViewAsType(source, R.id.userinfo_img_face, "field 'userinfoImgFace'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'textId'", TextView.class);
    // The lookup label covers both the field and the click method, so a missing view names both
    // uses in the error.
    view = Utils.findRequiredView(source, R.id.menu_big_number_explain, "field 'explainImage' and method 'click'");
    target.explainImage = Utils.castView(view, R.id.menu_big_number_explain, "field 'explainImage'", ImageView.class);
    view2131297900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.faceCursorImg = Utils.findRequiredViewAsType(source, R.id.userinfo_img_face_cursor, "field 'faceCursorImg'", ImageView.class);
    target.nameMsgNoticeImg = Utils.findRequiredViewAsType(source, R.id.iv_nickname_msgnotice, "field 'nameMsgNoticeImg'", ImageView.class);
    // This view is only a click target, so it is stored here but never assigned to the holder.
    view = Utils.findRequiredView(source, R.id.userinfo_layout_face, "method 'toUserInfo'");
    view2131298749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragmentAdapter.FaceViewHolder target = this.target;
    // Reading and clearing target first makes any later unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userinfoImgFace = null;
    target.textName = null;
    target.textId = null;
    target.explainImage = null;
    target.faceCursorImg = null;
    target.nameMsgNoticeImg = null;

    view2131297900.setOnClickListener(null);
    view2131297900 = null;
    view2131298749.setOnClickListener(null);
    view2131298749 = null;
  }
}
