/*
 * Connects RoamingMessageActivity's four view fields to views found by id inside a source view,
 * and clears them again on unbind. findRequiredViewAsType fails when an id is missing or the view
 * has another type, so the layout must keep these ids and classes.
 */
package com.welrozo.im.module.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.chat.widget.BaseSwipRefreshView;

public class RoamingMessageActivity_ViewBinding implements Unbinder {
    private RoamingMessageActivity target;

    @UiThread
    public RoamingMessageActivity_ViewBinding(RoamingMessageActivity target) {
        // With no source view given, lookups run against the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoamingMessageActivity_ViewBinding(RoamingMessageActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.mRVMsgList = Utils.findRequiredViewAsType(source, R.id.mRVMsgList, "field 'mRVMsgList'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", BaseSwipRefreshView.class);
        target.mRLMsgList = Utils.findRequiredViewAsType(source, R.id.mRLMsgList, "field 'mRLMsgList'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoamingMessageActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mRVMsgList = null;
        target.swipeRefresh = null;
        target.mRLMsgList = null;
    }
}
