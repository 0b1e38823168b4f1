/*
 * Binds VoipSetActivity's single annotated field, the header view, by resource id and clears it on
 * unbind. Unbinding a second time throws.
 */
package com.welrozo.im.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class VoipSetActivity_ViewBinding implements Unbinder {
    private VoipSetActivity target;

    @UiThread
    public VoipSetActivity_ViewBinding(VoipSetActivity target) {
        // Uses the activity window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoipSetActivity_ViewBinding(VoipSetActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VoipSetActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
    }
}
