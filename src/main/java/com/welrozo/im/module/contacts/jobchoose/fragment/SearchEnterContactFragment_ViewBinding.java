/*
 * Connects SearchEnterContactFragment's annotated fields and its click method to the views of its
 * layout. The constructor looks up each view by id and casts it to the field's type. For the back,
 * clear and confirm views it also installs a debouncing click listener that forwards to
 * onViewClicked. Those three views are kept in fields so unbind can detach their listeners, and
 * unbind also sets every bound field on the fragment to null.
 */
package com.welrozo.im.module.contacts.jobchoose.fragment;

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

public class SearchEnterContactFragment_ViewBinding implements Unbinder {
  private SearchEnterContactFragment target;

  private View msgBackIvView;
  private View ivCleanSearchView;
  private View tvConfirmSearchView;

  @UiThread
  public SearchEnterContactFragment_ViewBinding(final SearchEnterContactFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.msg_back_iv, "field 'msgBackIv' and method 'onViewClicked'");
    target.msgBackIv = Utils.castView(view, R.id.msg_back_iv, "field 'msgBackIv'", ImageView.class);
    msgBackIvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the class, so a layout view of another type fails here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_search, "field 'ivCleanSearch' and method 'onViewClicked'");
    target.ivCleanSearch = Utils.castView(view, R.id.iv_clean_search, "field 'ivCleanSearch'", ImageView.class);
    ivCleanSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_search, "field 'tvConfirmSearch' and method 'onViewClicked'");
    target.tvConfirmSearch = Utils.castView(view, R.id.tv_confirm_search, "field 'tvConfirmSearch'", TextView.class);
    tvConfirmSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchEnterContactFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgBackIv = null;
    target.etSearch = null;
    target.ivCleanSearch = null;
    target.rvSearchResult = null;
    target.tvNoResult = null;
    target.llProgress = null;
    target.tvConfirmSearch = null;
    target.statusBar = null;

    // Listeners are cleared so these views no longer reach the fragment after unbinding.
    msgBackIvView.setOnClickListener(null);
    msgBackIvView = null;
    ivCleanSearchView.setOnClickListener(null);
    ivCleanSearchView = null;
    tvConfirmSearchView.setOnClickListener(null);
    tvConfirmSearchView = null;
  }
}
