/*
 * Extends the base row binding with the link row's title, content, image, source and bubble views.
 * The constructor binds the base fields first through super. unbind clears the link fields before
 * handing over to the base unbind.
 */
package com.welrozo.im.module.record.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class RecordLinkViewHolder_ViewBinding extends BaseRecordViewHolder_ViewBinding {
    private RecordLinkViewHolder target;

    @UiThread
    public RecordLinkViewHolder_ViewBinding(RecordLinkViewHolder target, View source) {
        // Head, name and time are bound first; a missing view throws before any link field is set.
        super(target, source);
        this.target = target;

        target.mTVLinkTitle = Utils.findRequiredViewAsType(source, R.id.mTVLinkTitle, "field 'mTVLinkTitle'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.mTVContent, "field 'mTVContent'", TextView.class);
        target.mIVLinkImage = Utils.findRequiredViewAsType(source, R.id.mIVLinkImage, "field 'mIVLinkImage'", ImageView.class);
        target.mTVLinkFrom = Utils.findRequiredViewAsType(source, R.id.mTVLinkFrom, "field 'mTVLinkFrom'", TextView.class);
        target.mLLChatBg = Utils.findRequiredViewAsType(source, R.id.mLLChatBg, "field 'mLLChatBg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecordLinkViewHolder target = this.target;
        // This class keeps its own target, so a second unbind throws here before reaching the base
        // guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVLinkTitle = null;
        target.mTVContent = null;
        target.mIVLinkImage = null;
        target.mTVLinkFrom = null;
        target.mLLChatBg = null;

        // Hands over to the base unbind, which clears the shared fields.
        super.unbind();
    }
}
