/*
 * Links JoinGroupActivity's seven @BindView fields to the views in activity_join_group and
 * releases them again. The no-view constructor uses the window's decor view as the search root.
 * The other constructor looks up each id under source and writes the result into the matching
 * package-visible field of the activity. unbind clears the stored activity and all seven fields,
 * and a second call throws IllegalStateException.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class JoinGroupActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private JoinGroupActivity target;

    @UiThread
    public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinGroupActivity_ViewBinding(JoinGroupActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the expected class; the
        // quoted field name identifies the failure.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.mIVAvatar, "field 'mIVAvatar'", ImageView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.mTVName, "field 'mTVName'", TextView.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.mTVTitle, "field 'mTVTitle'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.mTVContent, "field 'mTVContent'", TextView.class);
        target.mBtnAccept = Utils.findRequiredViewAsType(source, R.id.mBtnAccept, "field 'mBtnAccept'", Button.class);
        target.mBtnReject = Utils.findRequiredViewAsType(source, R.id.mBtnReject, "field 'mBtnReject'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinGroupActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any later unbind call fails the null check.
        this.target = null;

        target.mHeaderView = null;
        target.mIVAvatar = null;
        target.mTVName = null;
        target.mTVTitle = null;
        target.mTVContent = null;
        target.mBtnAccept = null;
        target.mBtnReject = null;
    }
}
