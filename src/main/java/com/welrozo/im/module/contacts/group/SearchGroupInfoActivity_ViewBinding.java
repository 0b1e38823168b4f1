/*
 * Binds SearchGroupInfoActivity's annotated view fields to views found under a root view and wires
 * the join-group click. The one-argument constructor uses the window's decor view as that root.
 * Every lookup uses a required-view call, so a missing id or a wrong view type fails at bind time
 * with the field name in the message. unbind reverses the work: it clears every bound field,
 * detaches the click listener and drops the target, and it may run only once.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class SearchGroupInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private SearchGroupInfoActivity target;

    /**
     * Holds the join-group view so unbind can remove its click listener.
     */
    private View view2131297171;

    @UiThread
    public SearchGroupInfoActivity_ViewBinding(SearchGroupInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGroupInfoActivity_ViewBinding(final SearchGroupInfoActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageFace = Utils.findRequiredViewAsType(source, R.id.image_face, "field 'imageFace'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textGroupid = Utils.findRequiredViewAsType(source, R.id.text_groupid, "field 'textGroupid'", TextView.class);
        target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.textGroupSynopsis = Utils.findRequiredViewAsType(source, R.id.text_group_synopsis, "field 'textGroupSynopsis'", TextView.class);
        target.layoutGroupSynopsis = Utils.findRequiredViewAsType(source, R.id.layout_group_synopsis, "field 'layoutGroupSynopsis'", LinearLayout.class);
        target.textGroupCreatename = Utils.findRequiredViewAsType(source, R.id.text_group_createname, "field 'textGroupCreatename'", TextView.class);
        target.layoutClanCreater = Utils.findRequiredViewAsType(source, R.id.layout_clan_creater, "field 'layoutClanCreater'", LinearLayout.class);
        target.textMemberCount = Utils.findRequiredViewAsType(source, R.id.text_member_count, "field 'textMemberCount'", TextView.class);
        target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also kept for the listener.
        view = Utils.findRequiredView(source, R.id.layout_join_group, "field 'layoutJoinGroup' and method 'joinGroup'");
        target.layoutJoinGroup = Utils.castView(view, R.id.layout_join_group, "field 'layoutJoinGroup'", FrameLayout.class);
        view2131297171 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the tap to
        // joinGroup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.joinGroup();
            }
        });
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGroupInfoActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.imageFace = null;
        target.textName = null;
        target.textGroupid = null;
        target.collapsing = null;
        target.appbar = null;
        target.textGroupSynopsis = null;
        target.layoutGroupSynopsis = null;
        target.textGroupCreatename = null;
        target.layoutClanCreater = null;
        target.textMemberCount = null;
        target.apply = null;
        target.layoutJoinGroup = null;
        target.layoutEmpty = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
    }
}
