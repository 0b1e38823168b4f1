/*
 * Switches the contact-choosing pages inside the activity's fl_contacts_content container. Each
 * show method first looks for an existing fragment by tag and creates one only if none is found.
 * It then hides the keyboard, hides the currently visible BaseFragment and adds or reveals the
 * target. The organization page is switched in place. The selected-contacts and search pages are
 * pushed onto the back stack, so Back undoes the switch. All these methods use the activity field,
 * so none of them may run after destroy clears it.
 */
package com.welrozo.im.module.contacts.jobchoose;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.jobchoose.fragment.ChooseJobFragment;
import com.welrozo.im.module.contacts.jobchoose.fragment.SearchEnterContactFragment;
import com.welrozo.im.module.contacts.jobchoose.fragment.SelectedJobContactFragment;

import java.util.List;

/**
 * 选择职位联系人页面 Fragment 切换管理类
 */
public class ChooseJobFragmentHelper{

    /**
     * Host activity that supplies the support FragmentManager, the focused view and the input
     * service. It stays set until destroy.
     */
    private FragmentActivity activity;
    public ChooseJobFragmentHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示组织架构fragment
     */
    public void showOrganizationFragment(int enterId, String deptId) {
        // The existing instance is reused when the tag lookup finds one, so the page keeps its
        // state instead of being rebuilt.
        ChooseJobFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(ChooseJobFragment.TAG) != null) {
            fragment = (ChooseJobFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ChooseJobFragment.TAG);
        }
        if (fragment == null) {
            fragment = new ChooseJobFragment();
        }
        // Applied on every call, even to a reused instance, so one fragment is re-targeted to the
        // new enterprise and department.
        fragment.setEnterIdDeptId(enterId, deptId);
        // No back-stack entry is made here, so moving to another department is not undone by the
        // FragmentManager on Back.
        addFragment(fragment);
    }

    public void showSelectedJobContactFragment() {
        SelectedJobContactFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SelectedJobContactFragment.TAG) != null) {
            fragment = (SelectedJobContactFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(SelectedJobContactFragment.TAG);
        }
        if (fragment == null) {
            fragment = new SelectedJobContactFragment();
        }
        // Recorded under TAG on the back stack, so popping it reverses the hide/show and reveals
        // the page underneath.
        addFragmentToBackStack(fragment, SelectedJobContactFragment.TAG);
    }
    public void showSearch() {
        SearchEnterContactFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SearchEnterContactFragment.TAG) != null) {
            fragment = (SearchEnterContactFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(SearchEnterContactFragment.TAG);
        }
        if (fragment == null) {
            fragment = new SearchEnterContactFragment();
        }
        addFragmentToBackStack(fragment, SearchEnterContactFragment.TAG);
    }
    /**
     * The keyboard is hidden before the visibility check, so it closes even when no switch
     * happens.
     */
    private void addFragmentToBackStack(BaseFragment fragment, String tag) {
        hintKeyBoard();
        // Returning early for an already visible fragment avoids pushing a duplicate back-stack
        // entry for the same page.
        if (fragment.isVisible()) return;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Read before the transaction commits, so this is the page visible right now, which is the
        // one to hide.
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            // Added under its class simple name as the tag, and shown in the same transaction.
            transaction.add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.addToBackStack(tag);
        // commitAllowingStateLoss lets the switch run even after the activity saved its state. A
        // switch made then is not kept if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 添加fragment
     */
    private void addFragment(BaseFragment fragment) {
        hintKeyBoard();
        if (fragment.isVisible()) return;
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();

        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏键盘
     */
    void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 屏幕方向改变时回调 保存Fragment状态 重新加载会 恢复Fragment切换之前状态
     */
    public void onConfigurationChanged() {
        // One transaction collects every visible fragment and is committed once after the loop.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Each non-null visible fragment is removed and re-added under its own tag in a single
        // transaction, so its view is rebuilt. Hidden fragments are left as they are.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment childFragment : fragments) {
            if (childFragment != null && childFragment.isVisible()) {
                transaction.remove(childFragment);
                transaction.add(R.id.fl_contacts_content, childFragment, childFragment.getTag());
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取当前fragment
     */
    Fragment getCurrentFragment() {
        // Searches from the end so the most recently added visible BaseFragment counts as current;
        // non-BaseFragment and hidden entries are skipped.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // An empty or absent fragment list falls through to null.
        if(!SDTextUtil.isEmptyList(fragments)) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i) instanceof BaseFragment && fragments.get(i).isVisible()) return fragments.get(i);
            }
        }
        return null;
    }

    /**
     * Drops the activity reference so the helper no longer holds the activity after it is gone.
     */
    public void destroy() {
        activity = null;
    }

    void onBackPress() {
    }
}
