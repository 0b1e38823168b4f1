/*
 * Binds the activity's header field to the view with id mHeaderView, found under a source view,
 * and clears it again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.welrozo.im.module.file.js;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ChooseFileForJsActivity_ViewBinding implements Unbinder {
    private ChooseFileForJsActivity target;

    @UiThread
    public ChooseFileForJsActivity_ViewBinding(ChooseFileForJsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseFileForJsActivity_ViewBinding(ChooseFileForJsActivity target, View source)
    {
        this.target = target;

        // Throws if no view with this id exists under source or it is not a HeaderView, so the
        // layout must contain it.
        this.target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ChooseFileForJsActivity target = this.target;
        if (target == null) {
            // The target is cleared on the first call, so a second unbind throws instead of
            // silently repeating.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderView = null;
    }
}
