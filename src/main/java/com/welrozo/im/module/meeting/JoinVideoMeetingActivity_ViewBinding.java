/*
 * Connects JoinVideoMeetingActivity's view fields and click handlers to the views under a given
 * root. The constructor looks up each id and stores the view in the activity field. For the back,
 * reject and join views it also keeps the view here and attaches a debouncing click listener that
 * calls the matching activity method. unbind works once: it clears the target, nulls the
 * activity's seven view fields and detaches the three click listeners, and a second call throws
 * IllegalStateException.
 */
package com.welrozo.im.module.meeting;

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

public class JoinVideoMeetingActivity_ViewBinding implements Unbinder {
    private JoinVideoMeetingActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131297497;
    private View view2131297582;
    private View view2131297568;

    @UiThread
    public JoinVideoMeetingActivity_ViewBinding(JoinVideoMeetingActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinVideoMeetingActivity_ViewBinding(final JoinVideoMeetingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent from the layout,
        // naming the field and method that need it.
        view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onClickIVBack'");
        target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
        view2131297497 = view;
        // The debouncing listener ignores clicks that repeat in quick succession, so a fast double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIVBack();
            }
        });
        target.mIVMeetingIcon = Utils.findRequiredViewAsType(source, R.id.mIVMeetingIcon, "field 'mIVMeetingIcon'", ImageView.class);
        target.mTVMeetingName = Utils.findRequiredViewAsType(source, R.id.mTVMeetingName, "field 'mTVMeetingName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mLLReject, "field 'mLLReject' and method 'onClickLLReject'");
        target.mLLReject = Utils.castView(view, R.id.mLLReject, "field 'mLLReject'", LinearLayout.class);
        view2131297582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLLReject();
            }
        });
        view = Utils.findRequiredView(source, R.id.mLLJoin, "field 'mLLJoin' and method 'onClickLLJoin'");
        target.mLLJoin = Utils.castView(view, R.id.mLLJoin, "field 'mLLJoin'", LinearLayout.class);
        view2131297568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLLJoin();
            }
        });
        target.mTVTip = Utils.findRequiredViewAsType(source, R.id.mTVTip, "field 'mTVTip'", TextView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.mTVName, "field 'mTVName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinVideoMeetingActivity target = this.target;
        // Clearing target before anything else makes a second unbind fail here instead of touching
        // views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVBack = null;
        target.mIVMeetingIcon = null;
        target.mTVMeetingName = null;
        target.mLLReject = null;
        target.mLLJoin = null;
        target.mTVTip = null;
        target.mTVName = null;

        // Detaching the listeners drops their references to the activity held by the views.
        view2131297497.setOnClickListener(null);
        view2131297497 = null;
        view2131297582.setOnClickListener(null);
        view2131297582 = null;
        view2131297568.setOnClickListener(null);
        view2131297568 = null;
    }
}
