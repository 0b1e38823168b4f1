/*
 * Finds the search list and the no-result text in the inflated view and stores them in the
 * fragment's fields; unbind clears them again.
 */
package com.welrozo.im.module.file.share.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class SearchShareFileListFragment_ViewBinding implements Unbinder {
  private SearchShareFileListFragment target;

  @UiThread
  public SearchShareFileListFragment_ViewBinding(SearchShareFileListFragment target, View source) {
    this.target = target;

    // Butterknife throws here if either id is missing from the layout or has another view type.
    target.mRVSearch = Utils.findRequiredViewAsType(source, R.id.mRVSearch, "field 'mRVSearch'", RecyclerView.class);
    target.mTVNotSearchResult = Utils.findRequiredViewAsType(source, R.id.mTVNotSearchResult, "field 'mTVNotSearchResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShareFileListFragment target = this.target;
    // A second unbind throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVSearch = null;
    target.mTVNotSearchResult = null;
  }
}
