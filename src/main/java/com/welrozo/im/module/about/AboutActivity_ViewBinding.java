/*
 * ButterKnife binding that fills the five @BindView fields of AboutActivity from a source view and
 * clears them again on unbind.
 */
package com.welrozo.im.module.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form binds against the window's decor view, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView
            .class);
    target.mIVLogo = Utils.findRequiredViewAsType(source, R.id.mIVLogo, "field 'mIVLogo'", ImageView.class);
    target.mLayoutLoginProtocol = Utils.findRequiredViewAsType(source, R.id.layout_login_protocol, "field " +
            "'mLayoutLoginProtocol'", LinearLayout.class);
    target.mTVUserProtocol = Utils.findRequiredViewAsType(source, R.id.mTVUserProtocol, "field 'mTVUserProtocol'",
            TextView.class);
    target.mTVPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.mTVPrivacyPolicy, "field 'mTVPrivacyPolicy'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity no longer holds these views.
    target.mHeaderView = null;
    target.mIVLogo = null;
    target.mLayoutLoginProtocol = null;
    target.mTVUserProtocol = null;
    target.mTVPrivacyPolicy = null;
  }
}
