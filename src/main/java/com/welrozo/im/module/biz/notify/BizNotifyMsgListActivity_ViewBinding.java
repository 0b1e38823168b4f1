/*
 * Fills the activity's header and RecyclerView fields with views looked up by id under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * that root.
 */
package com.welrozo.im.module.biz.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class BizNotifyMsgListActivity_ViewBinding implements Unbinder {
    private BizNotifyMsgListActivity target;

    @UiThread
    public BizNotifyMsgListActivity_ViewBinding(BizNotifyMsgListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BizNotifyMsgListActivity_ViewBinding(BizNotifyMsgListActivity target, View source) {
        this.target = target;

        // The quoted field name is passed in for use in the error if the view is missing or of the
        // wrong type.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.mRVBusinessMessage = Utils.findRequiredViewAsType(source, R.id.mRVBusinessMessage, "field 'mRVBusinessMessage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target on the first call makes any second unbind throw IllegalStateException.
        BizNotifyMsgListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mHeaderView = null;
            target.mRVBusinessMessage = null;
        }
    }
}
