/*
 * Shows one of three member-picking fragments inside the container R.id.fl_contacts_content of the
 * activity it wraps. Each show method first looks for an existing instance by its TAG and only
 * builds a new one when none is found, so a fragment already in the manager is shown again instead
 * of being duplicated. The choose screen is added without a back-stack entry, while the search and
 * selected screens are pushed onto the back stack. Every switch hides the soft keyboard and hides
 * the last BaseFragment before showing the target.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.fragment.SearchForbiddenMemberFragment;
import com.welrozo.im.module.contacts.fragment.SelectAllowForbiddenMemberFragment;
import com.welrozo.im.module.contacts.fragment.SelectedGroupMemberFragment;

import java.util.List;

public class SelectAllowForbiddenMemberHelper {

    private FragmentActivity activity;

    public SelectAllowForbiddenMemberHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the choose screen without a back-stack entry, so pressing back from it does not return
     * to an earlier fragment.
     */
    public void showChooseFragment() {
        SelectAllowForbiddenMemberFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SelectAllowForbiddenMemberFragment.TAG) != null) {
            fragment = (SelectAllowForbiddenMemberFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectAllowForbiddenMemberFragment.TAG);
        }

        if (fragment == null) {
            fragment = new SelectAllowForbiddenMemberFragment();
        }
        addFragment(fragment);
    }

    /**
     * Reuses or creates the search screen and pushes it onto the back stack under its TAG, so
     * pressing back pops it and shows the hidden screen again.
     */
    public void showSearchFragment() {
        SearchForbiddenMemberFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SearchForbiddenMemberFragment.TAG) != null) {
            fragment = (SearchForbiddenMemberFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchForbiddenMemberFragment.TAG);
        }

        if (fragment == null) {
            fragment = new SearchForbiddenMemberFragment();
        }
        addFragmentToBackStack(fragment, SearchForbiddenMemberFragment.TAG);


    }

    public void showSelectedFragment() {
        SelectedGroupMemberFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SelectedGroupMemberFragment.TAG) != null) {
            fragment = (SelectedGroupMemberFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectedGroupMemberFragment.TAG);
        }

        if (fragment == null) {
            fragment = new SelectedGroupMemberFragment();
        }
        addFragmentToBackStack(fragment, SelectedGroupMemberFragment.TAG);
    }

    /**
     * The keyboard is hidden before the visibility check, so it is dismissed even when the
     * fragment is already on screen and nothing else changes.
     */
    private void addFragmentToBackStack(BaseFragment fragment, String TAG) {

        hintKeyBoard();
        if (fragment.isVisible()) return;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Hiding the current fragment in the same transaction means a back-stack pop reverses both
        // the hide and the show together.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // A fragment that is not yet in the manager is added to the container under its class
        // simple name as the tag; one that is already added is only shown.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_contacts_content, fragment, fragment.getClass()
                    .getSimpleName()).show(fragment);
        } else {
            ft.show(fragment);
        }
        ft.addToBackStack(TAG);

        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the change can be lost if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    private void addFragment(BaseFragment fragment) {

        hintKeyBoard();
        if (fragment.isVisible()) return;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_contacts_content, fragment, fragment.getClass()
                    .getSimpleName()).show(fragment);
        } else {
            ft.show(fragment);
        }

        ft.commitAllowingStateLoss();
    }

    /**
     * Scans the manager's list from the end and returns the first BaseFragment it meets, or null
     * when the list is empty or holds no BaseFragment. For example, [A (BaseFragment), B (not a
     * BaseFragment)] returns A.
     */
    Fragment getCurrentFragment() {
        List<Fragment> list = activity.getSupportFragmentManager()
                .getFragments();
        if (!SDTextUtil.isEmptyList(list)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) instanceof BaseFragment) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    public void onBackPress() {

    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding only happens while the input method is active and a focused view with a window
        // token exists; otherwise the call is skipped.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Removes and re-adds every visible fragment under its own tag in a single transaction, which
     * rebuilds their views for the new configuration. The null check skips empty slots that the
     * manager's list can contain.
     */
    public void onConfigurationChanged() {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                ft.remove(fragment);
                ft.add(R.id.fl_contacts_content, fragment, fragment.getTag());
            }
        }
        ft.commitAllowingStateLoss();
    }
}
