/*
 * Binds the group-list RecyclerView of a RecentChatGroupListFragment from its inflated layout and
 * clears it on unbind. Construction throws if the id is missing or the view has another type, and
 * unbind throws if it is called twice.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class RecentChatGroupListFragment_ViewBinding implements Unbinder {
    private RecentChatGroupListFragment target;

    @UiThread
    public RecentChatGroupListFragment_ViewBinding(RecentChatGroupListFragment target, View source) {
        this.target = target;

        target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentChatGroupListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what lets the check above catch a repeated unbind.
        this.target = null;

        target.rvGroupList = null;
    }
}
