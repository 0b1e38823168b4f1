/*
 * Binds the views of the personal card detail screen into the activity's fields and clears them
 * again. The one-argument constructor looks the views up in the activity window's decor view. The
 * two-argument constructor takes any root view, so the same lookups can run against another view
 * tree. After construction, unbind may be called only once: it nulls the stored activity
 * reference, so a second call throws IllegalStateException, and it clears every bound field.
 */
package com.welrozo.im.module.card;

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

/**
 * Implements ButterKnife's Unbinder, so the owner can release these bindings through that
 * interface.
 */
public class PersonalCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private PersonalCardDetailActivity target;

  @UiThread
  public PersonalCardDetailActivity_ViewBinding(PersonalCardDetailActivity target) {
    // The decor view is the root of the activity's whole window, so every id below is searched in
    // the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCardDetailActivity_ViewBinding(PersonalCardDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType finds the view by id under source and casts it to the
    // given class. It fails with an exception quoting the field text when the id is missing or the
    // view has another type, so the layout must contain every id listed here.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HeaderView.class);
    target.mIVAvatar = Utils.findRequiredViewAsType(source, R.id.mIVAvatar, "field 'mIVAvatar'", ImageView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.mTVName, "field 'mTVName'", TextView.class);
    target.mTVPhone = Utils.findRequiredViewAsType(source, R.id.mTVPhone, "field 'mTVPhone'", TextView.class);
    // Most card entries are bound as a pair: a TextView and a LinearLayout with the same suffix,
    // such as mTVPhone and mLLPhone. mHeaderView, mIVAvatar, mTVName and mTVSave have no
    // LinearLayout partner.
    target.mLLPhone = Utils.findRequiredViewAsType(source, R.id.mLLPhone, "field 'mLLPhone'", LinearLayout.class);
    target.mTVDepartment = Utils.findRequiredViewAsType(source, R.id.mTVDepartment, "field 'mTVDepartment'", TextView.class);
    target.mLLDepartment = Utils.findRequiredViewAsType(source, R.id.mLLDepartment, "field 'mLLDepartment'", LinearLayout.class);
    target.mTVPosition = Utils.findRequiredViewAsType(source, R.id.mTVPosition, "field 'mTVPosition'", TextView.class);
    target.mLLPosition = Utils.findRequiredViewAsType(source, R.id.mLLPosition, "field 'mLLPosition'", LinearLayout.class);
    target.mTVCompany = Utils.findRequiredViewAsType(source, R.id.mTVCompany, "field 'mTVCompany'", TextView.class);
    target.mLLCompany = Utils.findRequiredViewAsType(source, R.id.mLLCompany, "field 'mLLCompany'", LinearLayout.class);
    target.mTVEmail = Utils.findRequiredViewAsType(source, R.id.mTVEmail, "field 'mTVEmail'", TextView.class);
    target.mLLEmail = Utils.findRequiredViewAsType(source, R.id.mLLEmail, "field 'mLLEmail'", LinearLayout.class);
    target.mTVWorkPhone = Utils.findRequiredViewAsType(source, R.id.mTVWorkPhone, "field 'mTVWorkPhone'", TextView.class);
    target.mLLWorkPhone = Utils.findRequiredViewAsType(source, R.id.mLLWorkPhone, "field 'mLLWorkPhone'", LinearLayout.class);
    target.mTVWorkAddress = Utils.findRequiredViewAsType(source, R.id.mTVWorkAddress, "field 'mTVWorkAddress'", TextView.class);
    target.mLLWorkAddress = Utils.findRequiredViewAsType(source, R.id.mLLWorkAddress, "field 'mLLWorkAddress'", LinearLayout.class);
    target.mTVHomePhone = Utils.findRequiredViewAsType(source, R.id.mTVHomePhone, "field 'mTVHomePhone'", TextView.class);
    target.mLLHomePhone = Utils.findRequiredViewAsType(source, R.id.mLLHomePhone, "field 'mLLHomePhone'", LinearLayout.class);
    target.mTVHomeAddress = Utils.findRequiredViewAsType(source, R.id.mTVHomeAddress, "field 'mTVHomeAddress'", TextView.class);
    target.mLLHomeAddress = Utils.findRequiredViewAsType(source, R.id.mLLHomeAddress, "field 'mLLHomeAddress'", LinearLayout.class);
    target.mTVPersonalUrl = Utils.findRequiredViewAsType(source, R.id.mTVPersonalUrl, "field 'mTVPersonalUrl'", TextView.class);
    target.mLLPersonalUrl = Utils.findRequiredViewAsType(source, R.id.mLLPersonalUrl, "field 'mLLPersonalUrl'", LinearLayout.class);
    target.mTVSignature = Utils.findRequiredViewAsType(source, R.id.mTVSignature, "field 'mTVSignature'", TextView.class);
    target.mLLSignature = Utils.findRequiredViewAsType(source, R.id.mLLSignature, "field 'mLLSignature'", LinearLayout.class);
    target.mTVSave = Utils.findRequiredViewAsType(source, R.id.mTVSave, "field 'mTVSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is nulled, so the fields below can still
    // be cleared through it.
    PersonalCardDetailActivity target = this.target;
    // Guards against a second release: after the first call, this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view tree, so the activity must
    // not use these fields after unbind.
    target.mHeaderView = null;
    target.mIVAvatar = null;
    target.mTVName = null;
    target.mTVPhone = null;
    target.mLLPhone = null;
    target.mTVDepartment = null;
    target.mLLDepartment = null;
    target.mTVPosition = null;
    target.mLLPosition = null;
    target.mTVCompany = null;
    target.mLLCompany = null;
    target.mTVEmail = null;
    target.mLLEmail = null;
    target.mTVWorkPhone = null;
    target.mLLWorkPhone = null;
    target.mTVWorkAddress = null;
    target.mLLWorkAddress = null;
    target.mTVHomePhone = null;
    target.mLLHomePhone = null;
    target.mTVHomeAddress = null;
    target.mLLHomeAddress = null;
    target.mTVPersonalUrl = null;
    target.mLLPersonalUrl = null;
    target.mTVSignature = null;
    target.mLLSignature = null;
    target.mTVSave = null;
  }
}
