/*
 * Binds CollectAudioDetail's annotated view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor looks the views up under the activity window's
 * decor view; the two-argument constructor does the lookups.
 */
package com.welrozo.im.module.collection.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.chat.widget.TalkView;

public class CollectAudioDetail_ViewBinding implements Unbinder {
    private CollectAudioDetail target;

    @UiThread
    public CollectAudioDetail_ViewBinding(CollectAudioDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectAudioDetail_ViewBinding(CollectAudioDetail target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the stated type, and it fails with a message
        // naming the field otherwise.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tvSessionName'", TextView.class);
        target.tvCollectTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_time, "field 'tvCollectTime'", TextView.class);
        target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
        target.mTalkView = Utils.findRequiredViewAsType(source, R.id.mTalkView, "field 'mTalkView'", TalkView.class);
        target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one nulls target; after unbind every bound
        // view field of the activity is null.
        CollectAudioDetail target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderView = null;
        target.ivAvatar = null;
        target.tvSessionName = null;
        target.tvCollectTime = null;
        target.tvAudio = null;
        target.mTalkView = null;
        target.llAudio = null;
    }
}
