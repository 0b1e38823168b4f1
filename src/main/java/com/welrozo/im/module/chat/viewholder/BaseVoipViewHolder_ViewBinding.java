package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

/**
 * Binds the VoIP status icon and content text on top of the base holder's views; unbind clears
 * them and then delegates.
 */
public class BaseVoipViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
    private BaseVoipViewHolder target;

    @UiThread
    public BaseVoipViewHolder_ViewBinding(BaseVoipViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mIVVoipStatus = Utils.findRequiredViewAsType(source, R.id.mIVVoipStatus, "field 'mIVVoipStatus'", ImageView.class);
        target.mTVVoipContent = Utils.findRequiredViewAsType(source, R.id.mTVVoipContent, "field 'mTVVoipContent'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseVoipViewHolder target = this.target;
        // A second unbind is rejected here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVVoipStatus = null;
        target.mTVVoipContent = null;

        // Subclass fields are cleared first, then the parent's, mirroring the constructor's
        // parent-first binding.
        super.unbind();
    }

}
