/*
 * Extends the base row binding with the location row's address text and bubble frame. Base fields
 * are bound first, and unbind clears these two fields before the base unbind runs.
 */
package com.welrozo.im.module.record.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class RecordLocationViewHolder_ViewBinding extends BaseRecordViewHolder_ViewBinding {
    private RecordLocationViewHolder target;

    @UiThread
    public RecordLocationViewHolder_ViewBinding(RecordLocationViewHolder target, View source) {
        // Shared views come first; the bubble id is looked up as a FrameLayout here.
        super(target, source);
        this.target = target;

        target.mTVAddress = Utils.findRequiredViewAsType(source, R.id.mTVAddress, "field 'mTVAddress'", TextView.class);
        target.mLLChatBg = Utils.findRequiredViewAsType(source, R.id.mLLChatBg, "field 'mLLChatBg'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RecordLocationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVAddress = null;
        target.mLLChatBg = null;

        // Releases the head, name and time views through the base binding.
        super.unbind();
    }
}
