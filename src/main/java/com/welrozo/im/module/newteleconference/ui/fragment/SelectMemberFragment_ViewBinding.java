/*
 * Binds four views of SelectMemberFragment by id into its fields when constructed, and nulls those
 * fields again on unbind.
 */
package com.welrozo.im.module.newteleconference.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.progress.animation.style.AVLoadingIndicatorView;

public class SelectMemberFragment_ViewBinding implements Unbinder {
  private SelectMemberFragment target;

  @UiThread
  public SelectMemberFragment_ViewBinding(SelectMemberFragment target, View source) {
    this.target = target;

    target.rv_members = Utils.findRequiredViewAsType(source, R.id.conf_main_rv_showMember, "field 'rv_members'", RecyclerView.class);
    target.rv_member_state = Utils.findRequiredViewAsType(source, R.id.conf_rv_personState, "field 'rv_member_state'", RecyclerView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.lloading_layout, "field 'loading_layout'", LinearLayout.class);
    target.mReceiveProgressBar = Utils.findRequiredViewAsType(source, R.id.chatmessage_progressbar_he, "field 'mReceiveProgressBar'", AVLoadingIndicatorView.class);
  }

  /**
   * The target is cleared first, so a second unbind throws; then each bound field is nulled to
   * release the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_members = null;
    target.rv_member_state = null;
    target.loading_layout = null;
    target.mReceiveProgressBar = null;
  }
}
