/*
 * Connects the annotated view fields of SoundActivity to views in a layout by resource id and
 * clears them again on unbind. Construction fills every field at once, and unbind sets the same
 * fields back to null and can run only one time per instance.
 */
package com.welrozo.im.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchDialogButton;

public class SoundActivity_ViewBinding implements Unbinder {
    private SoundActivity target;

    @UiThread
    public SoundActivity_ViewBinding(SoundActivity target) {
        // With no source view given, the lookup searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SoundActivity_ViewBinding(SoundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source or the view has a
        // different type, so a layout change shows up here at bind time and not later as a null
        // field.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.textDisturbing = Utils.findRequiredViewAsType(source, R.id.text_disturbing, "field 'textDisturbing'", TextView.class);
        target.soundTvNotifyDescribe = Utils.findRequiredViewAsType(source, R.id.sound_tv_notify_describe, "field 'soundTvNotifyDescribe'", TextView.class);
        target.soundCheckboxNotify = Utils.findRequiredViewAsType(source, R.id.sound_checkbox_notify, "field 'soundCheckboxNotify'", SwitchDialogButton.class);
        target.soundLayoutNotify = Utils.findRequiredViewAsType(source, R.id.sound_layout_notify, "field 'soundLayoutNotify'", RelativeLayout.class);
        target.soundCheckboxNotifyDetail = Utils.findRequiredViewAsType(source, R.id.sound_checkbox_notify_detail, "field 'soundCheckboxNotifyDetail'", SwitchButton.class);
        target.soundLayoutNotifyDetail = Utils.findRequiredViewAsType(source, R.id.sound_layout_notify_detail, "field 'soundLayoutNotifyDetail'", RelativeLayout.class);
        target.repeatCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_unread_msg_repeat_notify, "field 'repeatCheckBox'", SwitchButton.class);
        target.containLayout = Utils.findRequiredViewAsType(source, R.id.layout_contain, "field 'containLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SoundActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so the instance stops holding the
        // activity even though it was copied to a local first.
        this.target = null;

        target.mHeaderView = null;
        target.textDisturbing = null;
        target.soundTvNotifyDescribe = null;
        target.soundCheckboxNotify = null;
        target.soundLayoutNotify = null;
        target.soundCheckboxNotifyDetail = null;
        target.soundLayoutNotifyDetail = null;
        target.repeatCheckBox = null;
        target.containLayout = null;
    }
}
