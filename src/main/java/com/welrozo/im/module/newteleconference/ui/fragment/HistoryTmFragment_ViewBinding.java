package com.welrozo.im.module.newteleconference.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

/**
 * Fills the annotated view fields of HistoryTmFragment from the given root view, and clears them
 * again when unbinding.
 */
public class HistoryTmFragment_ViewBinding implements Unbinder {
  private HistoryTmFragment target;

  @UiThread
  public HistoryTmFragment_ViewBinding(HistoryTmFragment target, View source) {
    this.target = target;

    target.rvHistoryConf = Utils.findRequiredViewAsType(source, R.id.rv_history_conf, "field 'rvHistoryConf'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistoryConf = null;
    target.textEmpty = null;
    target.nullView = null;
  }
}
