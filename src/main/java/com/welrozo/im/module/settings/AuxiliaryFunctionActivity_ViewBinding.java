/*
 * ButterKnife binder for AuxiliaryFunctionActivity: it finds each annotated view by id, stores it
 * in the matching activity field and sets those fields back to null on unbind. The one-argument
 * constructor searches the window's decor view, and unbind may run only once.
 */
package com.welrozo.im.module.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;

public class AuxiliaryFunctionActivity_ViewBinding implements Unbinder {
  private AuxiliaryFunctionActivity target;

  @UiThread
  public AuxiliaryFunctionActivity_ViewBinding(AuxiliaryFunctionActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuxiliaryFunctionActivity_ViewBinding(AuxiliaryFunctionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.auxiliaryTextAppBackRunning = Utils.findRequiredViewAsType(source, R.id.auxiliary_text_app_back_running, "field 'auxiliaryTextAppBackRunning'", TextView.class);
    target.auxiliarySwitchAppBackRunning = Utils.findRequiredViewAsType(source, R.id.auxiliary_switch_app_back_running, "field 'auxiliarySwitchAppBackRunning'", SwitchButton.class);
    target.auxiliaryLayoutClearAudio = Utils.findRequiredViewAsType(source, R.id.auxiliary_layout_clear_audio, "field 'auxiliaryLayoutClearAudio'", RelativeLayout.class);
    target.auxiliaryLayoutClearVideo = Utils.findRequiredViewAsType(source, R.id.auxiliary_layout_clear_video, "field 'auxiliaryLayoutClearVideo'", RelativeLayout.class);
    target.auxiliaryImageSizeTv = Utils.findRequiredViewAsType(source, R.id.auxiliary_image_size_tv, "field 'auxiliaryImageSizeTv'", TextView.class);
    target.auxiliaryAudioSizeTv = Utils.findRequiredViewAsType(source, R.id.auxiliary_audio_size_tv, "field 'auxiliaryAudioSizeTv'", TextView.class);
    target.auxiliaryVideoSizeTv = Utils.findRequiredViewAsType(source, R.id.auxiliary_video_size_tv, "field 'auxiliaryVideoSizeTv'", TextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuxiliaryFunctionActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the view fields to null drops the activity's references to its views.
    target.auxiliaryTextAppBackRunning = null;
    target.auxiliarySwitchAppBackRunning = null;
    target.auxiliaryLayoutClearAudio = null;
    target.auxiliaryLayoutClearVideo = null;
    target.auxiliaryImageSizeTv = null;
    target.auxiliaryAudioSizeTv = null;
    target.auxiliaryVideoSizeTv = null;
    target.mHeaderView = null;
  }
}
