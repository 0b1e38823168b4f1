package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

/**
 * Binds the recall notice text view.
 */
public class FromRecallViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
    private FromRecallViewHolder target;

    @UiThread
    public FromRecallViewHolder_ViewBinding(FromRecallViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.mTVContent, "field 'mTVContent'", TextView.class);
    }

    @Override
    public void unbind() {
        FromRecallViewHolder target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVContent = null;

        super.unbind();
    }
}
