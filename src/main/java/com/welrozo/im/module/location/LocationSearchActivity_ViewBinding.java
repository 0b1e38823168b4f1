/*
 * Binds LocationSearchActivity's views and click handlers, following ButterKnife's generated
 * pattern. The constructor finds each required view under a root and writes it into the target's
 * fields. The back, clear and cancel views all get a listener forwarding to onClickViews. Those
 * three views are kept here so unbind can detach their listeners and null every target field.
 * Unbind may run only once.
 */
package com.welrozo.im.module.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.SearchEditText;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  /**
   * Retained solely so unbind can remove the listener set on the back button.
   */
  private View busiBackIvView;

  private View searchBusiCleanView;

  private View busiCancelTvView;

  @UiThread
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    // Looks views up from the decor view, so the ids must be in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler, so a missing view reports what depends on
    // it.
    view = Utils.findRequiredView(source, R.id.busi_back_iv, "field 'busiBackIv' and method 'onClickViews'");
    target.busiBackIv = Utils.castView(view, R.id.busi_back_iv, "field 'busiBackIv'", ImageView.class);
    busiBackIvView = view;
    // onClickViews switches on view id, so this listener and the other two must pass the clicked
    // view through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    // A missing or wrongly typed view throws here, which keeps the target's fields non-null once
    // binding succeeds.
    target.searchBusiEt = Utils.findRequiredViewAsType(source, R.id.search_busi_et, "field 'searchBusiEt'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.search_busi_clean, "field 'searchBusiClean' and method 'onClickViews'");
    target.searchBusiClean = Utils.castView(view, R.id.search_busi_clean, "field 'searchBusiClean'", ImageView.class);
    searchBusiCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.busi_cancel_tv, "field 'busiCancelTv' and method 'onClickViews'");
    target.busiCancelTv = Utils.castView(view, R.id.busi_cancel_tv, "field 'busiCancelTv'", TextView.class);
    busiCancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    target.busiListview = Utils.findRequiredViewAsType(source, R.id.busi_listview, "field 'busiListview'", RecyclerView.class);
    target.busiNoResultTv = Utils.findRequiredViewAsType(source, R.id.busi_no_result_tv, "field 'busiNoResultTv'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busiBackIv = null;
    target.searchBusiEt = null;
    target.searchBusiClean = null;
    target.busiCancelTv = null;
    target.busiListview = null;
    target.busiNoResultTv = null;
    target.progress = null;
    target.layoutProgress = null;

    // Detaching the listeners breaks their reference to the activity once it is being destroyed.
    busiBackIvView.setOnClickListener(null);
    busiBackIvView = null;
    searchBusiCleanView.setOnClickListener(null);
    searchBusiCleanView = null;
    busiCancelTvView.setOnClickListener(null);
    busiCancelTvView = null;
  }
}
