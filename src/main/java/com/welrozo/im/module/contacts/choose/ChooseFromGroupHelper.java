/*
 * Swaps fragments inside the activity's fl_contacts_content frame: the group member list, the
 * selected-members screen and the search screen. Each show method reuses an instance found by tag
 * or makes a new one. The member list is added without a back-stack entry, while the other two are
 * pushed so that back returns to the earlier screen. Every swap hides the keyboard, hides the last
 * BaseFragment in the manager and then adds or shows the target. The helper holds the activity
 * until destroy and must not be used after it.
 */
package com.welrozo.im.module.contacts.choose;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.fragment.ChooseGroupMemberFragment;
import com.welrozo.im.module.contacts.fragment.SelectedGroupMemberFragment;
import com.welrozo.im.module.search.fragment.SearchGroupMemberFragment;

import java.util.List;

public class ChooseFromGroupHelper  {
    private FragmentActivity activity;

    public ChooseFromGroupHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showGroupMember() {
        ChooseGroupMemberFragment system = null;
        // Reuses an instance the fragment manager already holds under this tag instead of creating
        // another.
        if (activity.getSupportFragmentManager().findFragmentByTag(ChooseGroupMemberFragment.TAG) != null) {
            system = (ChooseGroupMemberFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ChooseGroupMemberFragment.TAG);
        }
        if (system == null) {
            system = new ChooseGroupMemberFragment();
        }
        addFragment(system);
    }

    //显示已选择界面
    public void showOrganizationFragment() {
        SelectedGroupMemberFragment system = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SelectedGroupMemberFragment.TAG) != null) {
            system = (SelectedGroupMemberFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(SelectedGroupMemberFragment.TAG);
        }
        if (system == null) {
            system = new SelectedGroupMemberFragment();
        }
        // Pushed with its TAG as the back-stack name, so back pops it and shows the hidden list
        // again.
        addFragmentToBackStack(system, SelectedGroupMemberFragment.TAG);
    }

    public void showSearchGroup(Bundle memberList) {
        SearchGroupMemberFragment search = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SearchGroupMemberFragment.TAG) != null) {
            search = (SearchGroupMemberFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(SearchGroupMemberFragment.TAG);
        }
        if (search == null) {
            search = new SearchGroupMemberFragment();
        }
        // Arguments are set on each call, so a reused search screen gets the current member list.
        search.setArguments(memberList);
        addFragmentToBackStack(search, SearchGroupMemberFragment.TAG);
    }

    private void addFragmentToBackStack(BaseFragment fragment, String tag) {
        hintKeyBoard();
        // Returns early when the fragment is already on screen, so repeated taps push no extra
        // back-stack entries.
        if (fragment.isVisible()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFragment();
        if (current != null) {
            // Hides rather than removes, so the previous fragment keeps its state and reappears
            // when this entry is popped.
            transaction.hide(current);
        }
        if (!fragment.isAdded()) {
            // Added with its class's simple name as tag, while the show methods look fragments up
            // by each class's TAG.
            transaction.add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.addToBackStack(tag);
        // Allows the commit after the activity has saved its state instead of throwing; such a
        // commit may be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Same steps as addFragmentToBackStack but with no back-stack entry, so back does not undo
     * this swap.
     */
    private void addFragment(BaseFragment fragment) {
        hintKeyBoard();
        if (fragment.isVisible()) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFragment();
        if (current != null) {
            transaction.hide(current);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Walks the manager's list from the end and returns the last BaseFragment, skipping other
     * fragments; null when the list is empty or holds none.
     */
    private Fragment getCurrentFragment() {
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

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * In one transaction, removes and re-adds each visible fragment under its own tag so it is
     * attached to the content frame again; hidden and null entries are left alone.
     */
    public void onConfigurationChanged() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                transaction.remove(fragment);
                transaction.add(R.id.fl_contacts_content, fragment, fragment.getTag());
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void destroy() {
        // Drops the activity reference; any later call to a method that uses activity would throw.
        activity = null;
    }
}
