package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

/**
 * Adds the unread dot binding on top of the base audio holder bindings.
 */
public class FromAudioHolder_ViewBinding extends BaseAudioViewHolder_ViewBinding {
    private FromAudioHolder target;

    @UiThread
    public FromAudioHolder_ViewBinding(FromAudioHolder target, View source) {
        super(target, source);

        this.target = target;

        target.mIVUnRead = Utils.findRequiredViewAsType(source, R.id.mIVUnRead, "field 'mIVUnRead'", ImageView.class);
    }

    @Override
    public void unbind() {
        FromAudioHolder target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVUnRead = null;

        super.unbind();
    }

}
