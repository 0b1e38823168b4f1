/*
 * Switches the fragments shown in the search activity's content container. Each show method looks
 * up an existing fragment by its TAG or creates a new one. For single search and chat record
 * detail it also replaces the fragment's arguments with a new Bundle. It then hands the fragment
 * to one of two transaction methods, which hide the topmost BaseFragment and add or show the
 * target; one records the change on the back stack and the other does not. The activity reference
 * is the only state, and destroy clears it, after which no method except onBackPress may run.
 */
package com.welrozo.im.module.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.search.fragment.ChatRecordDetailFragment;
import com.welrozo.im.module.search.fragment.SearchAllFragment;
import com.welrozo.im.module.search.fragment.SingleSearchFragment;

import java.util.List;

public class SearchAllFragmentHelper {
    private FragmentActivity activity;

    public SearchAllFragmentHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The flag sets no animation: true commits without a back stack entry, and false pushes one so
     * back returns to the previous fragment.
     */
    public void showSearchAll(boolean haveAnim) {
        SearchAllFragment tabContactsFragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SearchAllFragment.TAG) != null) {
            tabContactsFragment = (SearchAllFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(SearchAllFragment.TAG);
        }
        if (tabContactsFragment == null) {
            tabContactsFragment = new SearchAllFragment();
        }
        if (haveAnim) {
            addFragment(tabContactsFragment);
        } else {
            addFragmentToBackStack(tabContactsFragment, SearchAllFragment.TAG);
        }
    }

    public void showSingleSearch(int type, String arg, boolean haveAnim) {
        SingleSearchFragment tabContactsFragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SingleSearchFragment.TAG) != null) {
            tabContactsFragment = (SingleSearchFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(SingleSearchFragment.TAG);
        }
        if (tabContactsFragment == null) {
            tabContactsFragment = new SingleSearchFragment();
        }
        // A new Bundle replaces the arguments each time, so a reused fragment gets the new type
        // and key instead of keeping the old ones.
        Bundle bundle = new Bundle();
        bundle.putInt(SearchAllActivity.SEARCH_TYPE, type);
        bundle.putString(SearchAllActivity.SEARCH_KEY, arg);
        tabContactsFragment.setArguments(bundle);
        if (haveAnim) {
            addFragment(tabContactsFragment);
        } else {
            addFragmentToBackStack(tabContactsFragment, SingleSearchFragment.TAG);
        }
    }

    public void showChatRecordDetail(int sessionId, int sessionType, String sessionName, String key, int count) {
        BaseFragment chatRecordFragment = null;
        // The instanceof check lets the found fragment be cast to BaseFragment, the type that the
        // transaction methods take.
        if (activity.getSupportFragmentManager().findFragmentByTag(ChatRecordDetailFragment.TAG) != null
                && activity.getSupportFragmentManager().findFragmentByTag(ChatRecordDetailFragment.TAG) instanceof BaseFragment) {
            chatRecordFragment = (BaseFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ChatRecordDetailFragment.TAG);
        }
        if (chatRecordFragment == null) {
            chatRecordFragment = new ChatRecordDetailFragment();
        }
        Bundle bundle = new Bundle();
        // These keys are plain strings, while the keyword uses the activity's SEARCH_KEY constant,
        // so the detail fragment must read these same literals.
        bundle.putInt("session_id", sessionId);
        bundle.putInt("session_type", sessionType);
        bundle.putInt("total_count", count);
        bundle.putString("session_name", sessionName);
        bundle.putString(SearchAllActivity.SEARCH_KEY, key);
        chatRecordFragment.setArguments(bundle);
        // The detail fragment is always pushed on the back stack, so back returns to the list it
        // was opened from.
        addFragmentToBackStack(chatRecordFragment, SingleSearchFragment.TAG);
    }

    private void addFragmentToBackStack(BaseFragment fragment, String tag) {
        hintKeyBoard();
        // A fragment already on screen is left alone, so repeating the same request pushes no
        // extra back stack entry; the keyboard is still hidden first.
        if (fragment.isVisible()) {
            return;
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        // New fragments are added with their class simple name as the tag. Fragments that are
        // already added are only shown again, which undoes an earlier hide.
        if (!fragment.isAdded()) {
            fragmentTransaction
                    .add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName())
                    .show(fragment);
        } else {
            fragmentTransaction.show(fragment);
        }
        // The back stack entry lets a single back press reverse both the hide and the add or show.
        fragmentTransaction.addToBackStack(tag);
        // commitAllowingStateLoss allows the commit even after the activity has saved its state,
        // where commit would throw; a change made then may be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void addFragment(final BaseFragment fragment) {
        hintKeyBoard();
        if (fragment.isVisible()) {
            return;
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            fragmentTransaction
                    .add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName())
                    .show(fragment);
        } else {
            fragmentTransaction.show(fragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    private Fragment getCurrentFragment() {
        List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
        if (!SDTextUtil.isEmptyList(fragmentList)) {
            // Scanning from the end returns the last BaseFragment in the manager's list. Other
            // fragment types and null entries fail instanceof and are skipped, and null comes back
            // when the list is empty or holds no BaseFragment.
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                if (fragmentList.get(i) instanceof BaseFragment) {
                    return fragmentList.get(i);
                }
            }
        }
        return null;
    }

    public void onBackPress() {

    }

    // 释放内存.
    public void destroy() {
        // Drops the activity reference; every other method except onBackPress reads activity, so
        // none of them may be called afterwards.
        activity = null;
    }

    /**
     * Called at the start of both transaction methods. It does nothing when no view has focus or
     * when the focused view has no window token.
     */
    public void hintKeyBoard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 重新添加当前可见的 fragment.
     */
    public void onConfigurationChanged() {
        // A single transaction holds every visible fragment and is committed once after the loop.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            // Hidden fragments are left untouched. Each visible one is removed and added back into
            // the content container under its existing tag, and the null check skips empty slots
            // in the list.
            if (fragment != null && fragment.isVisible()) {
                fragmentTransaction.remove(fragment);
                fragmentTransaction.add(R.id.fl_contacts_content, fragment, fragment.getTag());
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
}
