/*
 * Assigns ChatRecordActivity's header, list and date views by id, searching either the window's
 * decor view or a given root, and nulls them again on unbind. Utils.findRequiredViewAsType throws
 * when a view is missing or of the wrong type.
 */
package com.welrozo.im.module.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class ChatRecordActivity_ViewBinding implements Unbinder {
    private ChatRecordActivity target;

    @UiThread
    public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
        // Defaults to the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRecordActivity_ViewBinding(ChatRecordActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTVRecordDate = Utils.findRequiredViewAsType(source, R.id.mTVRecordDate, "field 'mTVRecordDate'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatRecordActivity target = this.target;
        // A binding can be released once; a second unbind throws IllegalStateException instead of
        // silently nulling nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mRecyclerView = null;
        target.mTVRecordDate = null;
    }
}
