/*
 * Binds four views of the server-address screen from a source view into SetServerIpFragment's
 * fields, and clears those fields again on unbind. The constructor looks each view up by resource
 * id and checks it against the expected class. Each binding object can be unbound only once,
 * because a second call to unbind throws.
 */
package com.welrozo.im.module.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class SetServerIpFragment_ViewBinding implements Unbinder {
  private SetServerIpFragment target;

  @UiThread
  public SetServerIpFragment_ViewBinding(SetServerIpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted field name appears in the message, so the layout must hold all
    // four ids with matching view types.
    target.mSetServerIPHeaderView = Utils.findRequiredViewAsType(source, R.id.mSetServerIPHeaderView, "field 'mSetServerIPHeaderView'", HeaderView.class);
    target.mTvDefaultServerIP = Utils.findRequiredViewAsType(source, R.id.mTvDefaultServerIP, "field 'mTvDefaultServerIP'", TextView.class);
    target.mEtServerIP = Utils.findRequiredViewAsType(source, R.id.mEtServerIP, "field 'mEtServerIP'", EditText.class);
    target.mBtnSetServerIPNextStep = Utils.findRequiredViewAsType(source, R.id.mBtnSetServerIPNextStep, "field 'mBtnSetServerIPNextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetServerIpFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references means the views are not kept reachable through the
    // fragment after unbinding.
    target.mSetServerIPHeaderView = null;
    target.mTvDefaultServerIP = null;
    target.mEtServerIP = null;
    target.mBtnSetServerIPNextStep = null;
  }
}
