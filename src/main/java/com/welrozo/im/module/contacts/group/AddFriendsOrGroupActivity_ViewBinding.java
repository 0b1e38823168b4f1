/*
 * Assigns the header, tab bar and pager of AddFriendsOrGroupActivity from its layout and clears
 * them on unbind. By default the lookup root is the window decor view. Each required id must exist
 * with the stated type, and unbind throws on a second call because target is nulled on the first.
 */
package com.welrozo.im.module.contacts.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.brameto.base.widget.HeaderView;

public class AddFriendsOrGroupActivity_ViewBinding implements Unbinder {
    private AddFriendsOrGroupActivity target;

    @UiThread
    public AddFriendsOrGroupActivity_ViewBinding(AddFriendsOrGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFriendsOrGroupActivity_ViewBinding(AddFriendsOrGroupActivity target, View source) {
        this.target = target;

        target.mContactsHeaderView = Utils.findRequiredViewAsType(source, R.id.mContactsHeaderView, "field 'mContactsHeaderView'", HeaderView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFriendsOrGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so that the binder releases the activity.
        this.target = null;

        target.mContactsHeaderView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
