/*
 * Connects SearchGroupMemberFragment to its layout with ButterKnife. The constructor finds each
 * view by id in source, assigns it to the fragment field of the same name, and routes clicks on
 * the clean and cancel views to onViewClicked. unbind reverses this by nulling the fields and
 * removing both click listeners, and it may be called only once.
 */
package com.welrozo.im.module.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.SearchEditText;

public class SearchGroupMemberFragment_ViewBinding implements Unbinder {
  private SearchGroupMemberFragment target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View view2131297040;

  private View view2131298502;

  @UiThread
  public SearchGroupMemberFragment_ViewBinding(final SearchGroupMemberFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has a different type, so the
    // layout has to contain every bound view.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_search, "field 'ivCleanSearch' and method 'onViewClicked'");
    target.ivCleanSearch = Utils.castView(view, R.id.iv_clean_search, "field 'ivCleanSearch'", ImageView.class);
    view2131297040 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so quick repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    view2131298502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupMemberFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivCleanSearch = null;
    target.tvCancelSearch = null;
    target.rvSearchResult = null;
    target.tvNoResult = null;
    target.llProgress = null;
    target.statusBar = null;

    // Removing the listeners keeps the views from holding the fragment through their click
    // callbacks.
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131298502.setOnClickListener(null);
    view2131298502 = null;
  }
}
