/*
 * Binds mHeaderView and mLLLanguage on SettingsActivity and routes the language row's clicks to
 * onClickLLLanguage through a DebouncingOnClickListener, which suppresses rapid repeat clicks.
 * unbind clears both fields, detaches the listener and drops its own view reference; a second
 * unbind throws IllegalStateException.
 */
package com.welrozo.im.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * Kept separately so unbind can still reach the view to remove its listener after the target's
     * fields are nulled.
     */
    private View mLLLanguageView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        View view;
        // The view is looked up once and then cast, because the same view serves both the field
        // and the click listener. The description names both for the error message.
        view = Utils.findRequiredView(source, R.id.mLLLanguage, "field 'mLLLanguage' and method 'onClickLLLanguage'");
        target.mLLLanguage = Utils.castView(view, R.id.mLLLanguage, "field 'mLLLanguage'", LinearLayout.class);
        mLLLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLLLanguage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mLLLanguage = null;

        // Removing the listener drops the view's reference to the listener, and through it to the
        // activity.
        mLLLanguageView.setOnClickListener(null);
        mLLLanguageView = null;
    }
}
