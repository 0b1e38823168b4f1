/*
 * Binds the conference screen's views into fields of a NewConferenceMainActivity and routes clicks
 * on six views to its handler methods. The constructor looks up each view by resource id under the
 * given root and casts it to the field's type. It keeps every view that gets a listener in a
 * view2131... field so unbind can later detach it. unbind is meant to run once after binding; it
 * clears the activity's fields and all six listeners, and a second call throws.
 */
package com.welrozo.im.module.newteleconference.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

/** 

  *   会议主界面 

  *  

  */

public class NewConferenceMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private NewConferenceMainActivity target;

  /**
   * Each view2131... field holds a view that got a click listener here, so unbind can remove that
   * listener later.
   */
  private View view2131296517;

  private View view2131297120;

  private View view2131297034;

  private View view2131297035;

  private View view2131297033;

  private View view2131297032;

  @UiThread
  public NewConferenceMainActivity_ViewBinding(NewConferenceMainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewConferenceMainActivity_ViewBinding(final NewConferenceMainActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is not found under source; the quoted text only names the
    // field or method in that error message.
    target.mHeaderView = Utils
        .findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    // iv_start_conf is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_start_conf, "field 'iv_start_conf' and method 'startConf'");
    target.iv_start_conf = Utils.castView(view, R.id.iv_start_conf, "field 'iv_start_conf'", ImageView.class);
    view2131297120 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls startConf only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startConf(p0);
      }
    });
    target.conf_control_layout = Utils
        .findRequiredViewAsType(source, R.id.conf_control_layout, "field 'conf_control_layout'", LinearLayout.class);
    target.conf_start_layout = Utils
        .findRequiredViewAsType(source, R.id.conf_start_layout, "field 'conf_start_layout'", LinearLayout.class);
    // The field names and the resource ids differ here; the lookup goes by the id.
    target.ll_calling_mic_off_normal = Utils
        .findRequiredViewAsType(source, R.id.ll_calling_mic_normal, "field 'll_calling_mic_off_normal'", LinearLayout.class);
    target.ll_calling_mic_off_press = Utils
        .findRequiredViewAsType(source, R.id.ll_calling_mic_press, "field 'll_calling_mic_off_press'", LinearLayout.class);
    target.ll_calling_hf_normal = Utils
        .findRequiredViewAsType(source, R.id.ll_calling_hf_nromal, "field 'll_calling_hf_normal'", LinearLayout.class);
    target.ll_calling_hf_press = Utils
        .findRequiredViewAsType(source, R.id.ll_calling_hf_press, "field 'll_calling_hf_press'", LinearLayout.class);
    target.ll_calling_keyboard_icon = Utils
        .findRequiredViewAsType(source, R.id.ll_calling_keyboard_icon, "field 'll_calling_keyboard_icon'", LinearLayout.class);
    target.muteLayout = Utils.findRequiredViewAsType(source, R.id.conf_all_mute, "field 'muteLayout'", LinearLayout.class);
    target.recoderLayout = Utils.findRequiredViewAsType(source, R.id.conf_recoder, "field 'recoderLayout'", LinearLayout.class);
    target.tvMute = Utils.findRequiredViewAsType(source, R.id.tv_mute, "field 'tvMute'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    // This id comes from the voip module's R class, but the view is still searched for under the
    // same source tree.
    view = Utils
        .findRequiredView(source, com.welrozo.voip.R.id.iv_calling_mic_off, "method 'onMicOffClick'");
    view2131297034 = view;
    // The normal and pressed mic icons both call onMicOffClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicOffClick(p0);
      }
    });
    view = Utils
        .findRequiredView(source, com.welrozo.voip.R.id.iv_calling_mic_off_press, "method 'onMicOffClick'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicOffClick(p0);
      }
    });
    // calling_keyboard_icon routes to onConfOverClick; its view is kept only for unbind and is not
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.calling_keyboard_icon, "method 'onConfOverClick'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfOverClick(p0);
      }
    });
    // The pressed and normal hf icons both route to onRecordClick.
    view = Utils.findRequiredView(source, com.welrozo.voip.R.id.iv_calling_hf_press, "method 'onRecordClick'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welrozo.voip.R.id.iv_calling_hf, "method 'onRecordClick'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls the field before clearing anything, so a second unbind sees null and throws instead of
    // clearing twice.
    NewConferenceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.iv_start_conf = null;
    target.conf_control_layout = null;
    target.conf_start_layout = null;
    target.ll_calling_mic_off_normal = null;
    target.ll_calling_mic_off_press = null;
    target.ll_calling_hf_normal = null;
    target.ll_calling_hf_press = null;
    target.ll_calling_keyboard_icon = null;
    target.muteLayout = null;
    target.recoderLayout = null;
    target.tvMute = null;
    target.tvRecord = null;

    // Each anonymous listener captures the activity as target, so leaving it on the view would
    // keep the activity reachable after unbind.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
  }
}
