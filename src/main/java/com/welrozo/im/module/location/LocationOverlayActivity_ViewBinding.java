/*
 * Binds the views and click handlers of LocationOverlayActivity to its fields, using ButterKnife's
 * generated-binding pattern. Each constructor looks up every required view under a root view and
 * assigns it to a field of the target activity. Three clickable views are also kept here, so that
 * unbind can later detach their listeners. The binding must be constructed once, after the
 * activity's layout is set, and unbind may be called only once; a second call throws.
 */
package com.welrozo.im.module.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.amap.api.maps.MapView;
import com.brameto.base.widget.HeaderView;

public class LocationOverlayActivity_ViewBinding implements Unbinder {
  private LocationOverlayActivity target;

  /**
   * Kept only so unbind can remove the click listener that this constructor installs on the search
   * view.
   */
  private View tvSearchMapView;

  private View mIVLocateView;

  private View mIVNavigationView;

  @UiThread
  public LocationOverlayActivity_ViewBinding(LocationOverlayActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationOverlayActivity_ViewBinding(final LocationOverlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change fails here at bind time rather than later with a null field.
    target.locatedImg = Utils.findRequiredViewAsType(source, R.id.img_located, "field 'locatedImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_map, "field 'tvSearchMap' and method 'onClickViews'");
    target.tvSearchMap = Utils.castView(view, R.id.tv_search_map, "field 'tvSearchMap'", TextView.class);
    tvSearchMapView = view;
    // Every clickable view routes to the same onClickViews, which must tell them apart by view id;
    // the debouncing wrapper drops a click that arrives while a previous click is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.mIVLocate, "field 'mIVLocate' and method 'onClickViews'");
    target.mIVLocate = Utils.castView(view, R.id.mIVLocate, "field 'mIVLocate'", ImageView.class);
    mIVLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    target.mRLNavigation = Utils.findRequiredViewAsType(source, R.id.mRLNavigation, "field 'mRLNavigation'", RelativeLayout.class);
    target.mTVAddressName = Utils.findRequiredViewAsType(source, R.id.mTVAddressName, "field 'mTVAddressName'", TextView.class);
    target.mTVAddressDetail = Utils.findRequiredViewAsType(source, R.id.mTVAddressDetail, "field 'mTVAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIVNavigation, "field 'mIVNavigation' and method 'onClickViews'");
    target.mIVNavigation = Utils.castView(view, R.id.mIVNavigation, "field 'mIVNavigation'", ImageView.class);
    mIVNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationOverlayActivity target = this.target;
    // Clearing target first makes a repeated unbind hit this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locatedImg = null;
    target.tvSearchMap = null;
    target.mRecyclerView = null;
    target.mHeaderView = null;
    target.mIVLocate = null;
    target.mRLNavigation = null;
    target.mTVAddressName = null;
    target.mTVAddressDetail = null;
    target.mIVNavigation = null;
    target.mMapView = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity, so the views no longer point back to it.
    tvSearchMapView.setOnClickListener(null);
    tvSearchMapView = null;
    mIVLocateView.setOnClickListener(null);
    mIVLocateView = null;
    mIVNavigationView.setOnClickListener(null);
    mIVNavigationView = null;
  }
}
