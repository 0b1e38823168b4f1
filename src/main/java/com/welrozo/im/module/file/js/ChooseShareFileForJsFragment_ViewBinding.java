/*
 * Connects the fragment's six view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Butter Knife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type, naming the field in the message, so a layout change that drops or retypes
 * one of these ids fails at binding time. unbind may run once; a second call finds target already
 * null and throws IllegalStateException.
 */
package com.welrozo.im.module.file.js;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.UCSEasyRefreshLayout;

public class ChooseShareFileForJsFragment_ViewBinding implements Unbinder {
    private ChooseShareFileForJsFragment target;

    @UiThread
    public ChooseShareFileForJsFragment_ViewBinding(ChooseShareFileForJsFragment target, View source) {
        this.target = target;
        target.mLLNotFile = Utils.findRequiredViewAsType(source, R.id.mLLNotFile, "field 'mLLNotFile'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", UCSEasyRefreshLayout.class);
        target.layoutCloudTvSelectSize = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_selectSize, "field 'layoutCloudTvSelectSize'", TextView.class);
        target.layoutCloudTvSendFiles = Utils.findRequiredViewAsType(source, R.id.layoutCloud_tv_sendFiles, "field 'layoutCloudTvSendFiles'", TextView.class);
        target.layoutCloudBottomForSendFile = Utils.findRequiredViewAsType(source, R.id.layoutCloud_bottom_ForSendFile, "field 'layoutCloudBottomForSendFile'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseShareFileForJsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so a later unbind hits the check above.
        this.target = null;
        target.mLLNotFile = null;
        target.mRecyclerView = null;
        target.mEasyRefreshLayout = null;
        target.layoutCloudTvSelectSize = null;
        target.layoutCloudTvSendFiles = null;
        target.layoutCloudBottomForSendFile = null;
    }
}
