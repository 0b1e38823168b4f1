/*
 * Binds DeviceOnlineActivity's five view fields by id from a root view and nulls them again on
 * unbind.
 */
package com.welrozo.im.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class DeviceOnlineActivity_ViewBinding implements Unbinder {
  private DeviceOnlineActivity target;

  @UiThread
  public DeviceOnlineActivity_ViewBinding(DeviceOnlineActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceOnlineActivity_ViewBinding(DeviceOnlineActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, so layout and fields must stay in step.
    target.mDeviceOnlineHeaderView = Utils.findRequiredViewAsType(source, R.id.mDeviceOnlineHeaderView, "field 'mDeviceOnlineHeaderView'", HeaderView.class);
    target.mCbDeviceOnlineNotice = Utils.findRequiredViewAsType(source, R.id.mCbDeviceOnlineNotice, "field 'mCbDeviceOnlineNotice'", ImageView.class);
    target.mIvDeviceOnlineIcon = Utils.findRequiredViewAsType(source, R.id.mIvDeviceOnlineIcon, "field 'mIvDeviceOnlineIcon'", ImageView.class);
    target.mTvDeviceOnlineFile = Utils.findRequiredViewAsType(source, R.id.mTvDeviceOnlineFile, "field 'mTvDeviceOnlineFile'", TextView.class);
    target.mBtnDeviceOnlineLogout = Utils.findRequiredViewAsType(source, R.id.mBtnDeviceOnlineLogout, "field 'mBtnDeviceOnlineLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceOnlineActivity target = this.target;
    // A second unbind throws. Clearing target first means this binding no longer holds the
    // activity once it has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceOnlineHeaderView = null;
    target.mCbDeviceOnlineNotice = null;
    target.mIvDeviceOnlineIcon = null;
    target.mTvDeviceOnlineFile = null;
    target.mBtnDeviceOnlineLogout = null;
  }
}
