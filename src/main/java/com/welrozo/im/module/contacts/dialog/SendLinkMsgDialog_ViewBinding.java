/*
 * Binds the four views that SendLinkMsgDialog marks with @BindView by looking each id up under a
 * source view, and sets them back to null on unbind.
 */
package com.welrozo.im.module.contacts.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

public class SendLinkMsgDialog_ViewBinding implements Unbinder {
  private SendLinkMsgDialog target;

  /**
   * For a dialog the source is its window's decor view, so the custom layout must already be set
   * when this runs.
   */
  @UiThread
  public SendLinkMsgDialog_ViewBinding(SendLinkMsgDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendLinkMsgDialog_ViewBinding(SendLinkMsgDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted string names
    // the field in that error.
    target.transmitTextLinkMsgTitle = Utils.findRequiredViewAsType(source, R.id.transmit_text_linkmsg_title, "field 'transmitTextLinkMsgTitle'", TextView.class);
    target.transmitTextLinkMsgContent = Utils.findRequiredViewAsType(source, R.id.transmit_text_linkmsg_content, "field 'transmitTextLinkMsgContent'", TextView.class);
    target.transmitImgLinkMsg = Utils.findRequiredViewAsType(source, R.id.transmit_img_linkmsg, "field 'transmitImgLinkMsg'", ImageView.class);
    target.transmitTextLinMsgFrom = Utils.findRequiredViewAsType(source, R.id.transmit_text_linkmsg_from, "field 'transmitTextLinMsgFrom'", TextView.class);
  }

  /**
   * unbind may run only once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendLinkMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the dialog's view fields are null, so any later access to them gets null.
    this.target = null;

    target.transmitTextLinkMsgTitle = null;
    target.transmitTextLinkMsgContent = null;
    target.transmitImgLinkMsg = null;
    target.transmitTextLinMsgFrom = null;
  }
}
