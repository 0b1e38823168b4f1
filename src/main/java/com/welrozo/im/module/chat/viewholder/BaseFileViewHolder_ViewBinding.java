/*
 * Finds the file-message row's icon, name, size, progress bar and bubble views in the row view and
 * stores them on the holder, and clears them again on unbind. The parent binding's constructor
 * runs first, so the parent's fields are filled before these. In unbind these fields are cleared
 * first and then the parent's unbind runs.
 */
package com.welrozo.im.module.chat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.NumberProgressBar;

/**
 * 文件
 */
public class BaseFileViewHolder_ViewBinding extends MyViewHolder_ViewBinding {
  private BaseFileViewHolder target;

  @UiThread
  public BaseFileViewHolder_ViewBinding(BaseFileViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the named class, so a layout mismatch fails here, when the row is built.
    target.mIVFileIcon = Utils.findRequiredViewAsType(source, R.id.mIVFileIcon, "field 'mIVFileIcon'", ImageView.class);
    target.mTVFileName = Utils.findRequiredViewAsType(source, R.id.mTVFileName, "field 'mTVFileName'", TextView.class);
    target.mTVFileSize = Utils.findRequiredViewAsType(source, R.id.mTVFileSize, "field 'mTVFileSize'", TextView.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.mNumberProgressBar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.mLLChatBg = Utils.findRequiredViewAsType(source, R.id.mLLChatBg, "field 'mLLChatBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseFileViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVFileIcon = null;
    target.mTVFileName = null;
    target.mTVFileSize = null;
    target.mNumberProgressBar = null;
    target.mLLChatBg = null;

    super.unbind();
  }
}
