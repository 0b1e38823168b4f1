/*
 * Binds the ViewHolder's three image views from one inflated page view and sends their taps and
 * long presses to the holder. The constructor looks each view up by id, stores it on the target
 * and adds a click listener and a long-click listener to it. unbind reverses all of this and may
 * run only once. findRequiredView throws when an id is missing from the source layout, so every
 * page layout must contain all three views.
 */
package com.welrozo.im.module.chat.viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.bm.library.PhotoView;

import xyz.zpayh.hdimage.HDImageView;

public class ImageViewPagerActivity$ViewHolder_ViewBinding implements Unbinder {
  private ImageViewPagerActivity.ViewHolder target;

  /**
   * Each view is also kept here so that unbind can still remove its listeners after the target's
   * fields have been set to null.
   */
  private View viewPhotoView;

  private View viewImageView;

  private View viewHDImageView;

  @UiThread
  public ImageViewPagerActivity$ViewHolder_ViewBinding(final ImageViewPagerActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mPhotoView, "field 'mPhotoView', method 'onClickViews', and method 'onLongClickViews'");
    target.mPhotoView = Utils.castView(view, R.id.mPhotoView, "field 'mPhotoView'", PhotoView.class);
    viewPhotoView = view;
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, so a fast double tap calls onClickViews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews();
      }
    });
    // The holder's return value is passed straight through; when it is true the press is consumed
    // and no click follows.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onLongClickViews();
      }
    });
    view = Utils.findRequiredView(source, R.id.mImageView, "field 'mImageView', method 'onClickViews', and method 'onLongClickViews'");
    target.mImageView = Utils.castView(view, R.id.mImageView, "field 'mImageView'", ImageView.class);
    viewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onLongClickViews();
      }
    });
    view = Utils.findRequiredView(source, R.id.mHDImageView, "field 'mHDImageView', method 'onClickViews', and method 'onLongClickViews'");
    target.mHDImageView = Utils.castView(view, R.id.mHDImageView, "field 'mHDImageView'", HDImageView.class);
    viewHDImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onLongClickViews();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPagerActivity.ViewHolder target = this.target;
    // A second call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mImageView = null;
    target.mHDImageView = null;

    // The listeners are removed before the views are dropped, so the views stop referring to the
    // holder.
    viewPhotoView.setOnClickListener(null);
    viewPhotoView.setOnLongClickListener(null);
    viewPhotoView = null;
    viewImageView.setOnClickListener(null);
    viewImageView.setOnLongClickListener(null);
    viewImageView = null;
    viewHDImageView.setOnClickListener(null);
    viewHDImageView.setOnLongClickListener(null);
    viewHDImageView = null;
  }
}
