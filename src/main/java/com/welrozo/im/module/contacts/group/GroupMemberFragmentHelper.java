/*
 * Shows the group member list and the member search as fragments inside the activity's
 * fl_contacts_content container. Each show method reuses a fragment found under the class's TAG or
 * creates a new one, then replaces its arguments. In one transaction it hides the most recent
 * BaseFragment and adds or shows the new fragment. Only the search is pushed on the back stack, so
 * Back returns from search to the list. The helper holds the activity until destroy, after which
 * none of its methods may be called.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.fragment.GroupMembersFragment;
import com.welrozo.im.module.search.fragment.SearchGroupMemberFragment;

import java.util.List;

public class GroupMemberFragmentHelper{
    private FragmentActivity activity;

    public GroupMemberFragmentHelper(FragmentActivity activity) {
        this.activity = activity;
    }


    public void showGroupMember(Bundle args) {
        GroupMembersFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(GroupMembersFragment.TAG) != null) {
            fragment = (GroupMembersFragment) activity.getSupportFragmentManager().findFragmentByTag(GroupMembersFragment.TAG);
        }
        if (fragment == null) {
            fragment = new GroupMembersFragment();
        }
        fragment.setArguments(args);
        addFragment(fragment);
    }

    public void showSearchGroup(Bundle args) {
        SearchGroupMemberFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SearchGroupMemberFragment.TAG) != null) {
            fragment = (SearchGroupMemberFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchGroupMemberFragment.TAG);
        }
        if (fragment == null) {
            fragment = new SearchGroupMemberFragment();
        }
        fragment.setArguments(args);
        // Unlike the member list, the search is pushed with its TAG as the back-stack name.
        addFragmentToBackStack(fragment, SearchGroupMemberFragment.TAG);
    }


    private void addFragmentToBackStack(BaseFragment fragment, String tag) {
        hintKeyBoard();
        // A fragment already on screen is left untouched, though the keyboard has already been
        // hidden by then.
        if (fragment.isVisible()) return;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragmentCurrent = getCurrentFragment();
        // The current fragment is hidden rather than removed, so its views and state remain for
        // when it is shown again.
        if (fragmentCurrent != null) transaction.hide(fragmentCurrent);
        if (!fragment.isAdded()) {
            // New fragments are registered under their simple class name as tag.
            transaction.add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.addToBackStack(tag);
        // Committing while allowing state loss lets a call made after the activity saved its state
        // still run, at the cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void addFragment(BaseFragment fragment) {
        hintKeyBoard();
        if (fragment.isVisible()) return;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragmentCurrent = getCurrentFragment();
        if (fragmentCurrent != null) transaction.hide(fragmentCurrent);
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            transaction.show(fragment);
        }
        // No back-stack entry is recorded here, so Back does not undo showing the member list.
        transaction.commitAllowingStateLoss();
    }

    private Fragment getCurrentFragment() {
        // Scans from the end so the most recently added BaseFragment wins; fragments of other
        // types are skipped, and when no BaseFragment is found the result is null.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (!SDTextUtil.isEmptyList(fragments)) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i) instanceof BaseFragment) {
                    return fragments.get(i);
                }
            }
        }
        return null;
    }

    public void onBackPress() {


    }

    public void destroy() {
        // Dropping the activity reference ends the helper's use; any later call would dereference
        // null.
        activity = null;
    }

    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void onConfigurationChanged() {
        // Each visible fragment is removed and re-added under its own tag in a single transaction,
        // so it is rebuilt in the container; hidden fragments are left alone.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f != null && f.isVisible()) {
                transaction.remove(f);
                transaction.add(R.id.fl_contacts_content, f, f.getTag());
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
