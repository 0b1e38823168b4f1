/*
 * Connects a CommonViewHolder to its row view. The constructor looks up each required child by id,
 * stores it in the holder's fields and attaches a debounced click listener on the container that
 * calls the holder's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.welrozo.im.module.myself.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.myself.widget.bouncecircle.RoundNumber;

public class MyFragmentAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MyFragmentAdapter.CommonViewHolder target;

  /**
   * Keeps the clickable container so unbind can detach its listener after the holder's own fields
   * are nulled.
   */
  private View view2131297904;

  @UiThread
  public MyFragmentAdapter$CommonViewHolder_ViewBinding(
      final MyFragmentAdapter.CommonViewHolder target, View source) {
    this.target = target;

    View view;
    target.menuImg = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'menuImg'", ImageView.class);
    target.menuTextTitle = Utils.findRequiredViewAsType(source, R.id.menu_text_title, "field 'menuTextTitle'", TextView.class);
    // The container is fetched as a plain View first, because the same object is both cast into
    // the holder field and given the click listener.
    view = Utils.findRequiredView(source, R.id.menu_layout_contain, "field 'menuLayoutContain' and method 'onClick'");
    target.menuLayoutContain = Utils.castView(view, R.id.menu_layout_contain, "field 'menuLayoutContain'", LinearLayout.class);
    view2131297904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.smallRed = Utils.findRequiredViewAsType(source, R.id.small_my_red, "field 'smallRed'", ImageView.class);
    target.roundNumber = Utils.findRequiredViewAsType(source, R.id.number_my_count, "field 'roundNumber'", RoundNumber.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragmentAdapter.CommonViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuImg = null;
    target.menuTextTitle = null;
    target.menuLayoutContain = null;
    target.smallRed = null;
    target.roundNumber = null;

    view2131297904.setOnClickListener(null);
    view2131297904 = null;
  }
}
