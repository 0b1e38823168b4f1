/*
 * Binds BaseBrowserActivity's mFrameLayout from a view tree and clears it again on unbind. The
 * one-argument constructor uses the window's decor view as the source. findRequiredViewAsType
 * looks the view up by id and casts it to FrameLayout.
 */
package com.welrozo.im.module.browser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class BaseBrowserActivity_ViewBinding implements Unbinder {
    private BaseBrowserActivity target;

    @UiThread
    public BaseBrowserActivity_ViewBinding(BaseBrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseBrowserActivity_ViewBinding(BaseBrowserActivity target, View source) {
        this.target = target;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseBrowserActivity target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
    }
}
