/*
 * Binds the four annotated view fields of DeviceSafetyAuthFragment to the views with matching ids
 * under source, and nulls them on unbind so the fragment keeps no references to those views.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;

public class DeviceSafetyAuthFragment_ViewBinding implements Unbinder {
  private DeviceSafetyAuthFragment target;

  @UiThread
  public DeviceSafetyAuthFragment_ViewBinding(DeviceSafetyAuthFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested type, such as SwitchButton for the switch.
    target.mDeviceSafetyAuthHeaderView = Utils.findRequiredViewAsType(source, R.id.mDeviceSafetyAuthHeaderView, "field 'mDeviceSafetyAuthHeaderView'", HeaderView.class);
    target.mSbDeviceSafetyAuthIsOpen = Utils.findRequiredViewAsType(source, R.id.mSbDeviceSafetyAuthIsOpen, "field 'mSbDeviceSafetyAuthIsOpen'", SwitchButton.class);
    target.mRvDeviceSafetyAuthDeviceList = Utils.findRequiredViewAsType(source, R.id.mRvDeviceSafetyAuthDeviceList, "field 'mRvDeviceSafetyAuthDeviceList'", RecyclerView.class);
    target.mTVAuthenticationDeviceList = Utils.findRequiredViewAsType(source, R.id.mTVAuthenticationDeviceList, "field 'mTVAuthenticationDeviceList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSafetyAuthFragment target = this.target;
    // Unbinding twice throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceSafetyAuthHeaderView = null;
    target.mSbDeviceSafetyAuthIsOpen = null;
    target.mRvDeviceSafetyAuthDeviceList = null;
    target.mTVAuthenticationDeviceList = null;
  }
}
