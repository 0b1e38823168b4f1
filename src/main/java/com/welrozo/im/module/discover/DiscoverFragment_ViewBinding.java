/*
 * Binds DiscoverFragment's header, more icon and search row, and wires the search, associates and
 * associates-topic rows to the fragment's click methods. References to the three clickable views
 * are kept so unbind can detach their listeners after it nulls the fields.
 */
package com.welrozo.im.module.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View mRLSearchView;

  private View mRLAssociatesView;

  private View mRLAssociatesTopicView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
    target.mIVMore = Utils.findRequiredViewAsType(source, R.id.mIVMore, "field 'mIVMore'", ImageView.class);
    // The search row serves as both a bound field and a click source, so it is found once, then
    // cast and stored.
    view = Utils.findRequiredView(source, R.id.mRLSearch, "field 'mRLSearch' and method 'onClickRLSearch'");
    target.mRLSearch = Utils.castView(view, R.id.mRLSearch, "field 'mRLSearch'", RelativeLayout.class);
    mRLSearchView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the target
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRLSearch();
      }
    });
    // The associates rows are not bound to fields; only their views are kept here for later
    // detaching.
    view = Utils.findRequiredView(source, R.id.mRLAssociates, "method 'onClickRLAssociates'");
    mRLAssociatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRLAssociates();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRLAssociatesTopic, "method 'onClickRLAssociatesTopic'");
    mRLAssociatesTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRLAssociatesTopic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws, and target is cleared first so the binding stops holding the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsHeaderView = null;
    target.mIVMore = null;
    target.mRLSearch = null;

    // Listeners are removed so the views no longer hold callbacks into the released fragment.
    mRLSearchView.setOnClickListener(null);
    mRLSearchView = null;
    mRLAssociatesView.setOnClickListener(null);
    mRLAssociatesView = null;
    mRLAssociatesTopicView.setOnClickListener(null);
    mRLAssociatesTopicView = null;
  }
}
