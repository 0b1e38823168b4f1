/*
 * Binds the eight view fields of CollectVideoDetail to their layout views and releases them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup goes through findRequiredViewAsType, which fails when an id
 * is missing or has the wrong type. unbind nulls the fields and the stored target.
 */
package com.welrozo.im.module.collection.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.video.widget.CircularProgressBar;

public class CollectVideoDetail_ViewBinding implements Unbinder {
    private CollectVideoDetail target;

    @UiThread
    public CollectVideoDetail_ViewBinding(CollectVideoDetail target) {
        // Searches the decor view, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectVideoDetail_ViewBinding(CollectVideoDetail target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tvSessionName'", TextView.class);
        target.tvCollectTime = Utils.findRequiredViewAsType(source, R.id.tv_collect_time, "field 'tvCollectTime'", TextView.class);
        target.ivCollectVideo = Utils.findRequiredViewAsType(source, R.id.iv_collect_video, "field 'ivCollectVideo'", ImageView.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircularProgressBar, "field 'mCircularProgressBar'", CircularProgressBar.class);
        target.mIVPlay = Utils.findRequiredViewAsType(source, R.id.mIVPlay, "field 'mIVPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectVideoDetail target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above catches every later call.
        this.target = null;

        target.mHeaderView = null;
        target.ivAvatar = null;
        target.tvSessionName = null;
        target.tvCollectTime = null;
        target.ivCollectVideo = null;
        target.rlVideo = null;
        target.mCircularProgressBar = null;
        target.mIVPlay = null;
    }
}
