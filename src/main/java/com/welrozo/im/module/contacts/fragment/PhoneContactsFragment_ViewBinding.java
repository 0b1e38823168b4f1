/*
 * Binds the five views a PhoneContactsFragment needs from its inflated layout into the fragment's
 * fields, and clears those fields again on unbind. The constructor looks up each view by id and
 * casts it to the field's type through Butter Knife's Utils, which throws if a view is missing or
 * has the wrong type. Each binding can be unbound only once.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;
import com.welrozo.im.widget.QuickAlphabeticBar;

public class PhoneContactsFragment_ViewBinding implements Unbinder {
    /**
     * Held fragment, set to null by unbind so that a second call can be detected.
     */
    private PhoneContactsFragment target;

    @UiThread
    public PhoneContactsFragment_ViewBinding(PhoneContactsFragment target, View source) {
        this.target = target;

        // Each lookup fails fast with a message naming the field, so a layout without one of these
        // ids breaks construction instead of leaving a null field.
        target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
        target.mLayoutSessionListSearch = Utils.findRequiredViewAsType(source, R.id.mLayoutSessionListSearch, "field 'mLayoutSessionListSearch'", LinearLayout.class);
        target.rvContactsList = Utils.findRequiredViewAsType(source, R.id.rv_contacts_list, "field 'rvContactsList'", RecyclerView.class);
        target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", QuickAlphabeticBar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneContactsFragment target = this.target;
        // A repeated unbind call reaches this throw because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views.
        target.mContactsHeaderView = null;
        target.mLayoutSessionListSearch = null;
        target.rvContactsList = null;
        target.fastScroller = null;
        target.etSearch = null;
    }
}
