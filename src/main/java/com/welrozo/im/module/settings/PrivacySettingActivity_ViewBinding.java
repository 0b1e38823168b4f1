/*
 * Binds the three annotated fields of PrivacySettingActivity to their views and clears them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches a given root. Utils.findRequiredViewAsType throws if an id is missing or the view has
 * another type.
 */
package com.welrozo.im.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
    private PrivacySettingActivity target;

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
        // Uses the decor view, so the activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.swbOpenRecommand = Utils.findRequiredViewAsType(source, R.id.swb_open_recommand, "field 'swbOpenRecommand'", SwitchButton.class);
        target.setLayoutSecurity = Utils.findRequiredViewAsType(source, R.id.set_layout_security, "field 'setLayoutSecurity'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacySettingActivity target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.swbOpenRecommand = null;
        target.setLayoutSecurity = null;
    }
}
