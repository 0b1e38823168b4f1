/*
 * Assigns the head, nickname and time views by id from a row's root view and nulls them on unbind.
 * Subclass bindings extend it, so these base fields are always bound before a subclass's own
 * fields.
 */
package com.welrozo.im.module.record.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class BaseRecordViewHolder_ViewBinding implements Unbinder {
    private BaseRecordViewHolder target;

    @UiThread
    public BaseRecordViewHolder_ViewBinding(BaseRecordViewHolder target, View source) {
        this.target = target;

        target.mIVHead = Utils.findRequiredViewAsType(source, R.id.mIVHead, "field 'mIVHead'", ImageView.class);
        target.mTVNickName = Utils.findRequiredViewAsType(source, R.id.mTVNickName, "field 'mTVNickName'", TextView.class);
        target.mTVMsgTime = Utils.findRequiredViewAsType(source, R.id.mTVMsgTime, "field 'mTVMsgTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseRecordViewHolder target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVHead = null;
        target.mTVNickName = null;
        target.mTVMsgTime = null;
    }
}
