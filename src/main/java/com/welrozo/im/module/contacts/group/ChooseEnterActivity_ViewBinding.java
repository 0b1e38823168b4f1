/*
 * Binds the enterprise picker's header view and list RecyclerView onto the activity's fields by
 * id, and clears them again in unbind. Both views are required, so a layout lacking either id
 * throws while the binding is constructed. unbind works once; the null target marks the binding as
 * cleared.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ChooseEnterActivity_ViewBinding implements Unbinder {
    private ChooseEnterActivity target;

    @UiThread
    public ChooseEnterActivity_ViewBinding(ChooseEnterActivity target) {
        // Lookups start from the window's decor view, so both views must be inside the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseEnterActivity_ViewBinding(ChooseEnterActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.rvEnterList = Utils.findRequiredViewAsType(source, R.id.rv_enter_list, "field 'rvEnterList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseEnterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.rvEnterList = null;
    }
}
