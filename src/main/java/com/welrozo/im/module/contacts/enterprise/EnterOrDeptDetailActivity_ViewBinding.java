/*
 * Connects EnterOrDeptDetailActivity to its layout. The constructor finds seven views under a root
 * view and writes them into the activity's fields. Only the leave entry gets a click listener,
 * which calls the activity's no-argument onViewClicked. That view is also kept in this object so
 * unbind can detach its listener after setting the activity's fields to null. Calling unbind a
 * second time throws.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;

public class EnterOrDeptDetailActivity_ViewBinding implements Unbinder
{
    private EnterOrDeptDetailActivity target;

    private View viewQuitEnter;

    @UiThread
    public EnterOrDeptDetailActivity_ViewBinding(EnterOrDeptDetailActivity target)
    {
        // Uses the window's decor view as the root, so the activity's content view has to be set
        // first or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterOrDeptDetailActivity_ViewBinding(final EnterOrDeptDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException when the id is missing or the view has another
        // type; the quoted text only names the field in that message.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.ivDepartFace = Utils.findRequiredViewAsType(source, R.id.iv_depart_face, "field 'ivDepartFace'", ImageView.class);
        target.tvDepartName = Utils.findRequiredViewAsType(source, R.id.tv_depart_name, "field 'tvDepartName'", TextView.class);
        target.tvDefaultEnterOrDept = Utils.findRequiredViewAsType(source, R.id.tv_default_enter_or_dept, "field 'tvDefaultEnterOrDept'", TextView.class);
        target.swbSetDefault = Utils.findRequiredViewAsType(source, R.id.swb_set_default, "field 'swbSetDefault'", SwitchButton.class);
        target.tvQuitEnter = Utils.findRequiredViewAsType(source, R.id.tv_quit_enter, "field 'tvQuitEnter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_quit_enter, "field 'llQuitEnter' and method 'onViewClicked'");
        target.llQuitEnter = Utils.castView(view, R.id.ll_quit_enter, "field 'llQuitEnter'", LinearLayout.class);
        // Stored so unbind can still remove the listener after it sets target.llQuitEnter to null.
        viewQuitEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The clicked view is not passed on, because the activity's handler takes no
                // arguments. The debouncing drops clicks that arrive in quick succession.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        EnterOrDeptDetailActivity target = this.target;
        // A null target marks a binding that has already been cleared, so a second unbind is
        // rejected.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderView = null;
        target.ivDepartFace = null;
        target.tvDepartName = null;
        target.tvDefaultEnterOrDept = null;
        target.swbSetDefault = null;
        target.tvQuitEnter = null;
        target.llQuitEnter = null;

        // Removing the listener drops its captured reference to the activity.
        viewQuitEnter.setOnClickListener(null);
        viewQuitEnter = null;
    }
}
