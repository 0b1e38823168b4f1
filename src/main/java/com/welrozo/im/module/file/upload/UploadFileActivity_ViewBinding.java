package com.welrozo.im.module.file.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

/**
 * Binds the header and the upload list of an UploadFileActivity, and clears them on unbind.
 */
public class UploadFileActivity_ViewBinding implements Unbinder {
    private UploadFileActivity target;

    @UiThread
    public UploadFileActivity_ViewBinding(UploadFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadFileActivity_ViewBinding(UploadFileActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadFileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mRecyclerView = null;
    }
}
