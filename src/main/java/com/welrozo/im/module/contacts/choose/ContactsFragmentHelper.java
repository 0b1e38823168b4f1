/*
 * Navigates between the contact-choosing and search screens, all hosted in the single
 * `fl_contacts_content` container of the given activity. Each show method first looks up an
 * instance by its TAG and creates one if none is found. It may then attach arguments, and passes
 * the fragment to one of two private transaction methods. Those methods hide the soft keyboard,
 * hide the current top `BaseFragment` and add or show the target, with or without a back stack
 * entry. `destroy` clears the activity reference, so it must be the last call made on a helper.
 */
package com.welrozo.im.module.contacts.choose;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.fragment.ChooseContactsFirstFragment;
import com.welrozo.im.module.contacts.fragment.ChooseExistGroupFragment;
import com.welrozo.im.module.contacts.fragment.ChooseFriendFragment;
import com.welrozo.im.module.contacts.fragment.ChooseGroupFragment;
import com.welrozo.im.module.contacts.fragment.ChooseMobileFragment;
import com.welrozo.im.module.contacts.fragment.ChooseOrganizationMemberFragment;
import com.welrozo.im.module.contacts.fragment.CreateGroupFragment;
import com.welrozo.im.module.contacts.fragment.ManualInputContactFragment;
import com.welrozo.im.module.contacts.fragment.SelectedMemberFragment;
import com.welrozo.im.module.search.fragment.SearchAllFragment;
import com.welrozo.im.module.search.fragment.SearchContactFragment;
import com.welrozo.im.module.search.fragment.SingleSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragmentHelper {

    /**
     * Host activity whose support fragment manager and window are used by every method; set to
     * null by `destroy`.
     */
    private FragmentActivity activity;

    public ContactsFragmentHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 展示选择联系人首界面
     */
    public void showContactsFirstFragment() {
        // Entry screen; it goes through `addFragment`, so it gets no back stack entry, unlike the
        // screens opened from it.
        ChooseContactsFirstFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(ChooseContactsFirstFragment.TAG) != null) {
            fragment = (ChooseContactsFirstFragment) activity.getSupportFragmentManager().findFragmentByTag(ChooseContactsFirstFragment.TAG);
        }
        if (fragment == null) {
            fragment = new ChooseContactsFirstFragment();
        }
        addFragment(fragment);
    }

    /**
     * 展示企业通讯录
     */
    public void showOrganizationFragment(int enterId, String deptId) {
        ChooseOrganizationMemberFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(ChooseOrganizationMemberFragment.TAG) != null) {
            fragment = (ChooseOrganizationMemberFragment) activity.getSupportFragmentManager().findFragmentByTag(ChooseOrganizationMemberFragment.TAG);
        }
        if (fragment == null) {
            fragment = new ChooseOrganizationMemberFragment();
        }
        // The ids are pushed onto the instance on every call, even when it is reused, and before
        // the visibility check in `addFragmentToBackStack`. So a fragment that is already visible
        // still receives the new `enterId` and `deptId`, although no transaction is run for it.
        fragment.setEnterIdDeptId(enterId, deptId);
        addFragmentToBackStack(fragment, ChooseOrganizationMemberFragment.TAG);
    }

    /**
     * 展示联系人群聊
     */
    public void showSelectGroupFragment() {
        ChooseGroupFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(ChooseGroupFragment.TAG) != null) {
            fragment = (ChooseGroupFragment) activity.getSupportFragmentManager().findFragmentByTag(ChooseGroupFragment.TAG);
        }
        if (fragment == null) {
            fragment = new ChooseGroupFragment();
        }
        addFragmentToBackStack(fragment, ChooseGroupFragment.TAG);
    }

    /**
     * 展示手动输入联系人
     */
    public void showManualInput() {
        ManualInputContactFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(ManualInputContactFragment.TAG) != null) {
            fragment = (ManualInputContactFragment) activity.getSupportFragmentManager().findFragmentByTag(ManualInputContactFragment.TAG);
        }
        if (fragment == null) {
            fragment = new ManualInputContactFragment();
        }
        addFragmentToBackStack(fragment, ManualInputContactFragment.TAG);
    }

    /**
     * 展示手机通讯录选择
     */
    public void showMobilChoose() {
        ChooseMobileFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(ChooseMobileFragment.TAG) != null) {
            fragment = (ChooseMobileFragment) activity.getSupportFragmentManager().findFragmentByTag(ChooseMobileFragment.TAG);
        }
        if (fragment == null) {
            fragment = new ChooseMobileFragment();
        }
        addFragmentToBackStack(fragment, ChooseMobileFragment.TAG);
    }

    public void showSearch(boolean isClickFromLabel) {
        // A click from a label opens the full search with chat records and department entry both
        // off; otherwise the contact-only search screen is shown.
        if (isClickFromLabel) {
            showSearchAll(false, false);
        } else {
            SearchContactFragment fragment = null;
            if (activity.getSupportFragmentManager().findFragmentByTag(SearchContactFragment.TAG) != null) {
                fragment = (SearchContactFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchContactFragment.TAG);
            }
            if (fragment == null) {
                fragment = new SearchContactFragment();
            }
            addFragmentToBackStack(fragment, SearchContactFragment.TAG);
        }
    }

    /**
     * 展示单个搜索界面
     */
    public void showSingleSearch(int searchType, String searchKey, boolean isFilter) {
        SingleSearchFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SingleSearchFragment.TAG) != null) {
            fragment = (SingleSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(SingleSearchFragment.TAG);
        }
        if (fragment == null) {
            fragment = new SingleSearchFragment();
        }
        // A fresh Bundle replaces any arguments from an earlier call. For example, a reused
        // instance first opened with type 1 and key "a" now carries only the new type and key.
        Bundle bundle = new Bundle();
        bundle.putInt("search_type", searchType);
        bundle.putString("search_key", searchKey);
        fragment.setArguments(bundle);
        // For example, `isFilter` true adds or shows the screen without a back stack entry, so
        // Back does not restore the previous screen from it; false records the transaction under
        // the TAG.
        if (isFilter) {
            addFragment(fragment);
        } else {
            addFragmentToBackStack(fragment, SingleSearchFragment.TAG);
        }
    }

    /**
     * 展示选择好友
     */
    public void showSelectFriendFragment() {
        ChooseFriendFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(ChooseFriendFragment.TAG) != null) {
            fragment = (ChooseFriendFragment) activity.getSupportFragmentManager().findFragmentByTag(ChooseFriendFragment.TAG);
        }
        if (fragment == null) {
            fragment = new ChooseFriendFragment();
        }
        addFragmentToBackStack(fragment, ChooseFriendFragment.TAG);
    }

    /**
     * 所有已经选中人
     */
    public void showSelectedMemberFragment() {
        SelectedMemberFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SelectedMemberFragment.TAG) != null) {
            fragment = (SelectedMemberFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectedMemberFragment.TAG);
        }
        if (fragment == null) {
            fragment = new SelectedMemberFragment();
        }
        addFragmentToBackStack(fragment, SelectedMemberFragment.TAG);
    }

    public void showCreateGroupFragment(ArrayList<Integer> idList) {
        CreateGroupFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(CreateGroupFragment.TAG) != null) {
            fragment = (CreateGroupFragment) activity.getSupportFragmentManager().findFragmentByTag(CreateGroupFragment.TAG);
        }
        if (fragment == null) {
            fragment = new CreateGroupFragment();
        }
        // Selected member ids travel under "create_group_member"; the list object is stored in the
        // Bundle as passed.
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("create_group_member", idList);
        fragment.setArguments(bundle);
        addFragmentToBackStack(fragment, CreateGroupFragment.TAG);
    }

    /**
     * 选择已经存在群聊
     */
    public void showChooseExistGroup(ArrayList<Integer> idList, String titleGroupId) {
        ChooseExistGroupFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(ChooseExistGroupFragment.TAG) != null) {
            fragment = (ChooseExistGroupFragment) activity.getSupportFragmentManager().findFragmentByTag(ChooseExistGroupFragment.TAG);
        }
        if (fragment == null) {
            fragment = new ChooseExistGroupFragment();
        }
        Bundle bundle = new Bundle();
        // `titleGroupId` is stored under the key "create_date_list", next to the member ids under
        // "create_group_member".
        bundle.putString("create_date_list", titleGroupId);
        bundle.putIntegerArrayList("create_group_member", idList);
        fragment.setArguments(bundle);
        addFragmentToBackStack(fragment, ChooseExistGroupFragment.TAG);
    }

    /**
     * 全搜索
     */
    public void showSearchAll(boolean isShowMessage, boolean isInputEnter) {
        SearchAllFragment fragment = null;
        if (activity.getSupportFragmentManager().findFragmentByTag(SearchAllFragment.TAG) != null) {
            fragment = (SearchAllFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchAllFragment.TAG);
        }
        if (fragment == null) {
            fragment = new SearchAllFragment();
        }
        // Both flags are always written, so a reused instance never keeps values from an earlier
        // call.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_chat_record", isShowMessage);
        bundle.putBoolean("is_show_enter_dept", isInputEnter);
        fragment.setArguments(bundle);
        addFragmentToBackStack(fragment, SearchAllFragment.TAG);
    }

    /**
     * Shows `fragment` on top of whatever `BaseFragment` is current and records the step on the
     * back stack under `tag`, so Back reverses the hide/add/show in one pop.
     */
    private void addFragmentToBackStack(BaseFragment fragment, String tag) {
        hintKeyBoard();
        // An already visible target ends the call after the keyboard is hidden, so repeated taps
        // push no duplicate back stack entries.
        if (fragment.isVisible()) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment last = getCurrentFragment();
        if (last != null) {
            // The previous screen is only hidden, not removed, so it keeps its state and is shown
            // again when the entry is popped.
            ft.hide(last);
        }
        if (!fragment.isAdded()) {
            // A new fragment is added to the container under its simple class name; one that is
            // already added is only made visible again.
            ft.add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            ft.show(fragment);
        }
        ft.addToBackStack(tag);
        // This commit is accepted even after the activity has saved its state, in which case the
        // change may be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Same hide/add/show sequence as `addFragmentToBackStack`, but nothing is pushed on the back
     * stack, so Back does not undo it.
     */
    private void addFragment(BaseFragment fragment) {
        hintKeyBoard();
        if (fragment.isVisible()) {
            return;
        }

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment last = getCurrentFragment();
        if (last != null) {
            ft.hide(last);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_contacts_content, fragment, fragment.getClass().getSimpleName()).show(fragment);
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    void onBackPress() {

    }

    /**
     * 隐藏输入键盘
     */
    void hintKeyBoard() {
        // The keyboard is hidden only when the input method reports itself active and some view
        // holds focus with a window token; otherwise nothing happens. `HIDE_NOT_ALWAYS` leaves a
        // keyboard that the user opened explicitly in place.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void onConfigurationChanged() {
        // All changes are batched in one transaction, committed once at the end.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            // Null entries and hidden fragments are skipped. Each visible fragment is removed and
            // added back to the same container under the tag it already has.
            if (fragment != null && fragment.isVisible()) {
                ft.remove(fragment);
                ft.add(R.id.fl_contacts_content, fragment, fragment.getTag());
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns the most recent `BaseFragment` in the manager's list, or null when the list is empty
     * or holds none. It is used as the screen to hide before a new one is shown.
     */
    Fragment getCurrentFragment() {
        List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
        if (!SDTextUtil.isEmptyList(fragmentList)) {
            // The scan runs from the end of the list, so the last-added `BaseFragment` wins.
            // Entries of other types are passed over.
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                if (fragmentList.get(i) instanceof BaseFragment) {
                    return fragmentList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * After this call every other method would dereference a null activity, so the helper must not
     * be used again.
     */
    public void destroy() {
        this.activity = null;
    }
}
