/*
 * Binds the fragment's status bar view by id when constructed and clears that reference on unbind;
 * unbind works once, since it nulls the stored target and a second call finds it null and throws.
 */
package com.welrozo.im.module.call.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class RecentlyCallFragment_ViewBinding implements Unbinder {
    private RecentlyCallFragment target;

    @UiThread
    public RecentlyCallFragment_ViewBinding(RecentlyCallFragment target, View source) {
        this.target = target;

        target.mStatusBar = Utils.findRequiredView(source, R.id.mStatusBar, "field 'mStatusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentlyCallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
    }
}
