/*
 * Binds the views of a CollectSearchActivity to its fields with ButterKnife and sends clicks on
 * five of them to the activity's single onViewClicked handler. The constructor looks up each
 * required view, casts it and stores it on the activity. It also keeps the five clickable views in
 * this object so that unbind can detach their listeners later. unbind must run once after binding:
 * it clears the activity's view fields and the listeners, and a second call throws.
 */
package com.welrozo.im.module.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.google.android.flexbox.FlexboxLayout;
import com.welrozo.im.widget.MaxHeightScrollView;

public class CollectSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks bindings as already cleared.
   */
  private CollectSearchActivity target;

  /**
   * Keeps a clickable view so unbind can remove its listener; the four fields below follow the
   * same pattern.
   */
  private View view2131297040;

  private View view2131298500;

  private View view2131298501;

  private View view2131297070;

  private View view2131297053;

  @UiThread
  public CollectSearchActivity_ViewBinding(CollectSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the search covers the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectSearchActivity_ViewBinding(final CollectSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error message.
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    target.searchFlexbox = Utils.findRequiredViewAsType(source, R.id.search_flexbox, "field 'searchFlexbox'", FlexboxLayout.class);
    // Lookup and cast are split here because the same view is stored as a field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_clean_search, "field 'ivCleanSearch' and method 'onViewClicked'");
    target.ivCleanSearch = Utils.castView(view, R.id.iv_clean_search, "field 'ivCleanSearch'", ImageView.class);
    view2131297040 = view;
    // The debouncing listener suppresses repeat clicks in quick succession before calling doClick,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity tells the buttons apart by the view passed in, since all five share this
        // one handler.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvTagList = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'rvTagList'", RecyclerView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_bottom, "field 'tvCancelBottom' and method 'onViewClicked'");
    target.tvCancelBottom = Utils.castView(view, R.id.tv_cancel_bottom, "field 'tvCancelBottom'", TextView.class);
    view2131298501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMultiSellect = Utils.findRequiredViewAsType(source, R.id.ll_multi_sellect, "field 'llMultiSellect'", LinearLayout.class);
    target.scvMaxHeight = Utils.findRequiredViewAsType(source, R.id.scv_max_height, "field 'scvMaxHeight'", MaxHeightScrollView.class);
    target.tvAllTags = Utils.findRequiredViewAsType(source, R.id.tv_all_tags, "field 'tvAllTags'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'onViewClicked'");
    target.ivForward = Utils.castView(view, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llCancelTop has no listener, so no reference to it is kept here.
    target.llCancelTop = Utils.findRequiredViewAsType(source, R.id.ll_cancel_top, "field 'llCancelTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before nulling it, so the activity's fields can still be cleared
    // through the local.
    CollectSearchActivity target = this.target;
    // A repeated call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view bound in the constructor.
    target.etSearchKey = null;
    target.searchFlexbox = null;
    target.ivCleanSearch = null;
    target.tvCancel = null;
    target.rvTagList = null;
    target.llTags = null;
    target.rvSearchResult = null;
    target.llSearchContent = null;
    target.tvCancelBottom = null;
    target.llMultiSellect = null;
    target.scvMaxHeight = null;
    target.tvAllTags = null;
    target.flContent = null;
    target.ivForward = null;
    target.ivDelete = null;
    target.llCancelTop = null;

    // Listeners are removed because each anonymous listener holds the activity and would otherwise
    // still forward clicks to onViewClicked.
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131298500.setOnClickListener(null);
    view2131298500 = null;
    view2131298501.setOnClickListener(null);
    view2131298501 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
