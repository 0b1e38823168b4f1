/*
 * Connects GroupInfoActivity's view fields to the views in its layout through ButterKnife. Taps on
 * the header-image row, the name row, the files, roaming-message and share-space entries and the
 * quit row are all routed to the activity's onViewClicked. The constructor looks every view up by
 * id, failing if one is missing or of the wrong type, and keeps the clickable views in its own
 * fields. unbind reverses this: it clears the activity's fields and detaches the listeners it set,
 * and it may run only once per binding.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  private GroupInfoActivity target;

  /**
   * Kept only so unbind can detach the listener from this view; the other five view fields below
   * serve the same purpose for their rows.
   */
  private View rlModifyGroupHeadView;

  private View llModifyGroupName1View;

  private View tvGroupFilesView;

  private View tvRoamingMessageView;

  private View tvShareSpaceView;

  private View llQuitGroupView;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the field in the error raised when the id is absent or the view
    // cannot be cast to the given type.
    target.mGroupInfoHeaderView = Utils.findRequiredViewAsType(source, R.id.mGroupInfoHeaderView, "field 'mGroupInfoHeaderView'", HeaderView.class);
    target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
    target.ivEditIcon = Utils.findRequiredViewAsType(source, R.id.iv_edit_icon, "field 'ivEditIcon'", ImageView.class);
    // For clickable views the lookup and the cast are split so the raw View can be kept for
    // listener removal and given the click handler.
    view = Utils.findRequiredView(source, R.id.rl_modify_group_head, "field 'rlModifyGroupHead' and method 'onViewClicked'");
    target.rlModifyGroupHead = Utils.castView(view, R.id.rl_modify_group_head, "field 'rlModifyGroupHead'", RelativeLayout.class);
    rlModifyGroupHeadView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked once; all six handlers call the same method, which must tell the views
    // apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupName1 = Utils.findRequiredViewAsType(source, R.id.tv_group_name1, "field 'tvGroupName1'", TextView.class);
    target.tvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_group_name1, "field 'llModifyGroupName1' and method 'onViewClicked'");
    target.llModifyGroupName1 = Utils.castView(view, R.id.ll_modify_group_name1, "field 'llModifyGroupName1'", LinearLayout.class);
    llModifyGroupName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_files, "field 'tvGroupFiles' and method 'onViewClicked'");
    target.tvGroupFiles = Utils.castView(view, R.id.tv_group_files, "field 'tvGroupFiles'", TextView.class);
    tvGroupFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roaming_message, "field 'tvRoamingMessage' and method 'onViewClicked'");
    target.tvRoamingMessage = Utils.castView(view, R.id.tv_roaming_message, "field 'tvRoamingMessage'", TextView.class);
    tvRoamingMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_space, "field 'tvShareSpace' and method 'onViewClicked'");
    target.tvShareSpace = Utils.castView(view, R.id.tv_share_space, "field 'tvShareSpace'", TextView.class);
    tvShareSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The stubs are bound uninflated; the views inside them are not looked up here.
    target.normalGroupViewStub = Utils.findRequiredViewAsType(source, R.id.normal_group_viewStub, "field 'normalGroupViewStub'", ViewStub.class);
    target.enterGroupViewStub = Utils.findRequiredViewAsType(source, R.id.enter_group_viewStub, "field 'enterGroupViewStub'", ViewStub.class);
    target.tvQuitGroup = Utils.findRequiredViewAsType(source, R.id.tv_quit_group, "field 'tvQuitGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quit_group, "field 'llQuitGroup' and method 'onViewClicked'");
    target.llQuitGroup = Utils.castView(view, R.id.ll_quit_group, "field 'llQuitGroup'", LinearLayout.class);
    llQuitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoActivity target = this.target;
    // A second unbind call fails here instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else keeps the method single use even if a later step
    // throws.
    this.target = null;

    // After this the activity no longer holds any of the bound views.
    target.mGroupInfoHeaderView = null;
    target.ivGroupHead = null;
    target.ivEditIcon = null;
    target.rlModifyGroupHead = null;
    target.tvGroupName1 = null;
    target.tvGroupType = null;
    target.llModifyGroupName1 = null;
    target.tvGroupFiles = null;
    target.tvRoamingMessage = null;
    target.tvShareSpace = null;
    target.normalGroupViewStub = null;
    target.enterGroupViewStub = null;
    target.tvQuitGroup = null;
    target.llQuitGroup = null;
    target.ivArrowRight = null;

    // Each click listener captures the activity, so it is detached before the binding forgets the
    // view.
    rlModifyGroupHeadView.setOnClickListener(null);
    rlModifyGroupHeadView = null;
    llModifyGroupName1View.setOnClickListener(null);
    llModifyGroupName1View = null;
    tvGroupFilesView.setOnClickListener(null);
    tvGroupFilesView = null;
    tvRoamingMessageView.setOnClickListener(null);
    tvRoamingMessageView = null;
    tvShareSpaceView.setOnClickListener(null);
    tvShareSpaceView = null;
    llQuitGroupView.setOnClickListener(null);
    llQuitGroupView = null;
  }
}
