/*
 * Binds ShowFullScreenTextActivity's edit text and content layout, found either in the window's
 * decor view or in a given source view; unbind nulls both fields.
 */
package com.welrozo.im.module.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class ShowFullScreenTextActivity_ViewBinding implements Unbinder {
    private ShowFullScreenTextActivity target;

    @UiThread
    public ShowFullScreenTextActivity_ViewBinding(ShowFullScreenTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowFullScreenTextActivity_ViewBinding(ShowFullScreenTextActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.mContentEditText, "field 'mContentEditText'", EditText.class);
        target.mRLContent = Utils.findRequiredViewAsType(source, R.id.mRLContent, "field 'mRLContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowFullScreenTextActivity target = this.target;
        // Each binding can be unbound once: the second call sees a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentEditText = null;
        target.mRLContent = null;
    }
}
