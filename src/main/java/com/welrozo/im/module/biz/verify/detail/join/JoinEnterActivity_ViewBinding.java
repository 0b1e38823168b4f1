/*
 * Links JoinEnterActivity's seven @BindView fields to views in its layout and releases them later.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id under source and assigns it straight into the activity's package-visible field.
 * unbind nulls the target reference and every bound field; calling it a second time throws
 * IllegalStateException.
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

public class JoinEnterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks this binding as already
     * cleared.
     */
    private JoinEnterActivity target;

    @UiThread
    public JoinEnterActivity_ViewBinding(JoinEnterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinEnterActivity_ViewBinding(JoinEnterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not under source or the view has another
        // class. The quoted field name is used in that error.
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
        JoinEnterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a repeated unbind hits the null check
        // above instead of touching the activity again.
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
