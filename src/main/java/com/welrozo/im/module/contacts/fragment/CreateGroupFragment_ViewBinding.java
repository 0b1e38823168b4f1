/*
 * Connects a CreateGroupFragment to the views of its layout and later disconnects it. The
 * constructor looks up each required view in `source` by id and stores it in a field of `target`.
 * The clear icon and the group-type text also get click listeners that forward to
 * `target.onViewClicked`. Those two views are kept in this object's own fields so that `unbind`
 * can detach their listeners. `unbind` works once per binding, because the stored target is
 * cleared on the first call.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;

public class CreateGroupFragment_ViewBinding implements Unbinder {
    private CreateGroupFragment target;

    /**
     * Holds the clear icon until `unbind`, which needs it to remove the click listener set in the
     * constructor.
     */
    private View view2131297041;
    private View view2131298578;

    @UiThread
    public CreateGroupFragment_ViewBinding(final CreateGroupFragment target, View source) {
        this.target = target;

        View view;
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        // Throws if the id is absent from `source`; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view2131297041 = view;
        // The debouncing listener ignores rapid repeat clicks, so `onViewClicked` is not fired
        // several times by one quick burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.swbOpenInvite = Utils.findRequiredViewAsType(source, R.id.swb_open_invite, "field 'swbOpenInvite'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.tv_group_type, "field 'tvGroupType' and method 'onViewClicked'");
        target.tvGroupType = Utils.castView(view, R.id.tv_group_type, "field 'tvGroupType'", TextView.class);
        view2131298578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGroupType = Utils.findRequiredViewAsType(source, R.id.ll_group_type, "field 'llGroupType'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after `this.target` is nulled. A second call
        // then finds null and throws.
        CreateGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.etGroupName = null;
        target.ivClear = null;
        target.swbOpenInvite = null;
        target.tvGroupType = null;
        target.llGroupType = null;

        // Removing the listeners drops the views' references to the anonymous classes, which hold
        // the fragment.
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
        view2131298578.setOnClickListener(null);
        view2131298578 = null;
    }
}
