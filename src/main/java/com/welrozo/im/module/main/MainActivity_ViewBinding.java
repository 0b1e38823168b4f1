/*
 * Connects MainActivity's tab view field to the layout and clears it again on unbind. The
 * one-argument constructor binds against the window's decor view, and findRequiredViewAsType
 * throws if the id is missing or the view has the wrong type.
 */
package com.welrozo.im.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.main.widget.MainTabGroupView;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mMainTabGroupView = Utils.findRequiredViewAsType(source, R.id.mMainTabGroupView, "field 'mMainTabGroupView'", MainTabGroupView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Because target is nulled before the field is cleared, a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTabGroupView = null;
    }
}
