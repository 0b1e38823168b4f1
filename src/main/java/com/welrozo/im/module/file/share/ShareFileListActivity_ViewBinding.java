/*
 * Links ShareFileListActivity's six annotated fields to views found by id in the given root. It
 * casts each view to its field type and wires the search row and search button clicks to the
 * activity's handlers. unbind clears the fields and listeners, and may be called only once.
 */
package com.welrozo.im.module.file.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.EditTextSearchClear;

public class ShareFileListActivity_ViewBinding implements Unbinder {
  private ShareFileListActivity target;

  /**
   * Kept so unbind can remove the search row's click listener.
   */
  private View view2131297661;

  /**
   * Kept so unbind can remove the search button's click listener.
   */
  private View view2131297757;

  @UiThread
  public ShareFileListActivity_ViewBinding(ShareFileListActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFileListActivity_ViewBinding(final ShareFileListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a HeaderView; the message names the field,
    // which makes layout mismatches show up at bind time.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mLLSearch = Utils.findRequiredViewAsType(source, R.id.mLLSearch, "field 'mLLSearch'", LinearLayout.class);
    // This view backs both a field and a click method, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.mRLSearch, "field 'mRLSearch' and method 'onClickRLSearch'");
    target.mRLSearch = Utils.castView(view, R.id.mRLSearch, "field 'mRLSearch'", RelativeLayout.class);
    view2131297661 = view;
    // The debouncing listener drops clicks that come right after another one, so one fast double
    // tap does not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRLSearch();
      }
    });
    target.mLLSearchContent = Utils.findRequiredViewAsType(source, R.id.mLLSearchContent, "field 'mLLSearchContent'", LinearLayout.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.mETSearch, "field 'mETSearch'", EditTextSearchClear.class);
    view = Utils.findRequiredView(source, R.id.mTVSearch, "field 'mTVSearch' and method 'onClickTVSearch'");
    target.mTVSearch = Utils.castView(view, R.id.mTVSearch, "field 'mTVSearch'", TextView.class);
    view2131297757 = view;
    // Routes search button taps to onClickTVSearch, which either searches or leaves search mode
    // depending on the trimmed text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTVSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFileListActivity target = this.target;
    // A second unbind throws because target was already cleared; this also makes the call
    // one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mLLSearch = null;
    target.mRLSearch = null;
    target.mLLSearchContent = null;
    target.mETSearch = null;
    target.mTVSearch = null;

    // Removes the listeners so the stored views no longer call back into the activity after
    // unbind.
    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131297757.setOnClickListener(null);
    view2131297757 = null;
  }
}
