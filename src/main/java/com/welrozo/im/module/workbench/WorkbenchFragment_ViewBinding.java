/*
 * Attaches the fragment's enterprise RecyclerView to its field after the browser fragment's own
 * bindings are made, and detaches it again on unbind.
 */
package com.welrozo.im.module.workbench;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.module.browser.fragment.BrowserFragment_ViewBinding;

public class WorkbenchFragment_ViewBinding extends BrowserFragment_ViewBinding {
  private WorkbenchFragment target;

  @UiThread
  public WorkbenchFragment_ViewBinding(WorkbenchFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the inflated layout has no mRVEnterprise view, rather than leaving the field null.
    target.mRVEnterprise = Utils.findRequiredViewAsType(source, R.id.mRVEnterprise, "field 'mRVEnterprise'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkbenchFragment target = this.target;
    // A second unbind throws because target is cleared the first time; this class's field is
    // cleared before the superclass unbinds its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVEnterprise = null;

    super.unbind();
  }
}
