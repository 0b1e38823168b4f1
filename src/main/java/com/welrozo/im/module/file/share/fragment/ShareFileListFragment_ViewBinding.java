/*
 * Finds the empty-state layout, the list and the refresh layout in the inflated view and stores
 * them in the fragment's fields; unbind sets all three to null. The fragment's code relies on
 * these fields between bind and unbind.
 */
package com.welrozo.im.module.file.share.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.UCSEasyRefreshLayout;

public class ShareFileListFragment_ViewBinding implements Unbinder {
  private ShareFileListFragment target;

  @UiThread
  public ShareFileListFragment_ViewBinding(ShareFileListFragment target, View source) {
    this.target = target;

    target.mLLNotFile = Utils.findRequiredViewAsType(source, R.id.mLLNotFile, "field 'mLLNotFile'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout is looked up as UCSEasyRefreshLayout, so the layout file must use that
    // class for this id or the lookup throws.
    target.mEasyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mEasyRefreshLayout, "field 'mEasyRefreshLayout'", UCSEasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFileListFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLNotFile = null;
    target.mRecyclerView = null;
    target.mEasyRefreshLayout = null;
  }
}
