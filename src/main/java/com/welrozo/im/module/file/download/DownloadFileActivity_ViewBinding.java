/*
 * Binds the download screen's views from a layout into DownloadFileActivity fields and routes
 * download-button clicks to its onClickViews, following ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id and throws if one is missing or of the wrong type.
 * unbind later clears those fields, detaches the click listener and marks the binding as spent, so
 * it runs once, after construction.
 */
package com.welrozo.im.module.file.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.NumberProgressBar;

public class DownloadFileActivity_ViewBinding implements Unbinder {
  private DownloadFileActivity target;

  /**
   * Holds the button view itself so unbind can still remove its listener after the activity's
   * mBtnDownload field is cleared.
   */
  private View downloadButtonView;

  @UiThread
  public DownloadFileActivity_ViewBinding(DownloadFileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadFileActivity_ViewBinding(final DownloadFileActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mFileIconImage = Utils.findRequiredViewAsType(source, R.id.downloadfile_img_icon, "field 'mFileIconImage'", ImageView.class);
    target.mFileNameText = Utils.findRequiredViewAsType(source, R.id.downloadfile_text_filename, "field 'mFileNameText'", TextView.class);
    target.mFileDetailText = Utils.findRequiredViewAsType(source, R.id.downloadfile_text_detail, "field 'mFileDetailText'", TextView.class);
    target.mFileSizeText = Utils.findRequiredViewAsType(source, R.id.downloadfile_text_filesize, "field 'mFileSizeText'", TextView.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadfile_progressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    // The raw view is fetched first and cast separately so the same instance can be kept in
    // downloadButtonView and given the click listener.
    view = Utils.findRequiredView(source, R.id.downloadfile_btn_download, "field 'mBtnDownload' and method 'onClickViews'");
    target.mBtnDownload = Utils.castView(view, R.id.downloadfile_btn_download, "field 'mBtnDownload'", Button.class);
    downloadButtonView = view;
    // The debouncing listener drops a repeated tap that arrives before the first click has been
    // handled, so onClickViews is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViews(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFileActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mFileIconImage = null;
    target.mFileNameText = null;
    target.mFileDetailText = null;
    target.mFileSizeText = null;
    target.mNumberProgressBar = null;
    target.mBtnDownload = null;

    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
