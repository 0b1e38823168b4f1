/*
 * Hosts the contact picker. It reads the limit, preset selections and locked selections from the
 * launching intent, and shows fragments through a lazily created ContactsFragmentHelper. It keeps
 * three shared selection maps: users by int id, phone contacts by number, and departments by id.
 * Fragments change these maps through the add and remove methods. In multi-choose mode each change
 * recounts the selection into the bottom bar and may sync the select-all checkbox with the current
 * page. completeSelect checks the selection against the limit, then dispatches on mChooseType to a
 * hook that does nothing here, so a subclass supplies the real action.
 */
package com.welrozo.im.module.contacts.choose;

import android.support.annotation.IntDef;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfosResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;
import com.welrozo.im.module.browser.bean.response.ChooseResultDepartBean;
import com.welrozo.im.module.contacts.SelectAllListener;
import com.welrozo.im.module.contacts.bean.ChooseAreaUtil;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.fragment.BaseContactChooseFragment;
import com.welrozo.im.module.contacts.fragment.ChooseContactsFirstFragment;
import com.welrozo.im.module.contacts.fragment.ChooseExistGroupFragment;
import com.welrozo.im.module.contacts.fragment.CreateGroupFragment;
import com.welrozo.im.module.contacts.fragment.SelectedMemberFragment;
import com.welrozo.im.module.search.SearchResultInterface;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSPublicInfosResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;

import io.dcloud.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择联系人的统一容器
 */
public class ChooseContactsActivity extends BaseActivity implements SearchResultInterface {
    @BindView(cn.brameto.activity.R.id.fl_contacts_content)
    FrameLayout flContactsContent;
    @BindView(cn.brameto.activity.R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(cn.brameto.activity.R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(cn.brameto.activity.R.id.ll_multi_select)
    LinearLayout llMultiSelect;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Intent extra keys, read once at start-up by initView and initPresenter. When the
     * required-user, required-department, disabled-user or disabled-department lists are absent or
     * empty, they become fresh empty lists. An absent ORGANIZATION_ID_LIST leaves mEnters null.
     */
    public static final String MAX_SELECT_USER_NUMBER = "max_select_user_number";
    public static final String CHOOSE_TYPE = "choose_type";
    public static final String SELECTED_USERS_ID_LIST = "selected_users_id_list";
    public static final String ORGANIZATION_ID_LIST = "organization_id_list";
    public static final String REQUIRED_DEPARTMENTS_ID_LIST = "required_departments_id_list";
    public static final String SELECTED_DEPARTMENTS_ID_LIST2 = "selected_departments_id_list2";
    public static final String DISABLED_DEPARTMENTS_ID_LIST = "disabled_departments_id_list";
    public static final String REQUIRED_USERS_ID_LIST = "required_user_id_list";
    public static final String DISABLED_USERS_ID_LIST = "disabled_users_id_list";
    public static final String IS_MULTI_CHOOSE = "is_multi_choose";
    public static final String SELECTED_PHONE_NUMBER_LIST = "selected_phone_number_list";
    public static final String CHOOSE_AREA = "choose_area";

    /**
     * 选择类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CHOOSE_CREATE_GROUP, CHOOSE_INNER_INVITE_FRIEND, CHOOSE_COMMON_INVITE_FRIEND, CHOOSE_TO_FORWARD, CHOOSE_FROM_JS})
    public @interface ChooseContactsType {
    }

    /**
     * 1.创建群组时选择联系人
     */
    public static final int CHOOSE_CREATE_GROUP = 1;
    /**
     * 2.圈子内添加联系人
     */
    public static final int CHOOSE_INNER_INVITE_FRIEND = 2;
    /**
     * 3.消息板块添加联系人
     */
    public static final int CHOOSE_COMMON_INVITE_FRIEND = 3;
    /**
     * 4.选择转发
     */
    public static final int CHOOSE_TO_FORWARD = 4;
    /**
     * 5 JS调用的选择人
     */
    public static final int CHOOSE_FROM_JS = 5;
    /**
     * 6 发起多方通话
     */
    public static final int CHOOSE_TO_CALL_METTING = 6;
    /**
     * 7 发送名片，选择联系人
     */
    public static final int CHOOSE_TO_SEND_BUSINESS_CARD = 7;


    /**
     * Read from CHOOSE_TYPE in initView, defaulting to forward. completeSelect switches on it, and
     * a value matching none of the seven constants makes completion do nothing.
     */
    public int mChooseType = CHOOSE_TO_FORWARD;
    /**
     * Read from IS_MULTI_CHOOSE. When false, each single add method first clears its own map. The
     * list methods and both visibility setters return at once, and initData hides the count bar.
     */
    public boolean isMultiChoose = true;
    /*max select number*/
    private int mMaxSelectNumber = 1000;

    //选择的组织ID
    public ArrayList<Integer> mEnters;
    /**
     * User ids that count against the limit: initView subtracts their number from mMaxSelectNumber
     * before any fragment is shown.
     */
    public ArrayList<Integer> requiredUsers = new ArrayList<>(); //必选人员

    /**
     * Selected users keyed by getUserIdInt. Putting the same id again replaces the earlier bean,
     * so each user is counted once.
     */
    public HashMap<Integer, ChooseContactsBean> mSelectedUsers = new HashMap<>();
    /**
     * Selected phone contacts keyed by phone number, seeded from SELECTED_PHONE_NUMBER_LIST; a
     * repeated number keeps the last bean.
     */
    public HashMap<String, ChoosePhoneContactBean> mSelectedPhone = new HashMap<>();
    //必选部门
    public ArrayList<String> requiredDepartments = new ArrayList<>();
    /**
     * Locked user and department ids taken from the intent; nothing in this class reads them after
     * initView.
     */
    public ArrayList<Integer> disabledUsers = new ArrayList<>();
    public ArrayList<String> disabledDepartments = new ArrayList<>();
    /**
     * Selected departments keyed by id. Each one adds its getUserCount() to the selected total
     * when that count is positive. The number of entries also appears in the department form of
     * the count text.
     */
    public HashMap<String, ChooseDepartmentResponseBean> mSelectedDepartsList = new HashMap<>();  //选择的部门id列表 Map<String>
    /**
     * Created in initPresenter from the CHOOSE_AREA extra.
     */
    public ChooseAreaUtil mChooseAreaUtil;

    /**
     * View binding help fragment create ,fragment show or onBackPress
     */
    private ContactsFragmentHelper mContactsFragmentHelper;

    @Override
    protected int getLayoutId() {
        return cn.brameto.activity.R.layout.activity_choose_contacts;
    }

    /**
     * Builds mChooseAreaUtil from CHOOSE_AREA, using 11 when the extra is absent.
     */
    @Override
    protected void initPresenter() {
        mChooseAreaUtil = new ChooseAreaUtil(getIntent().getIntExtra(CHOOSE_AREA, 11));
    }

    /**
     * Left empty; clicks reach onViewClicked through the binding annotations instead.
     */
    @Override
    public void initListener() {

    }

    /**
     * Loads every start-up setting from the intent, then shows the first fragment. Preset users go
     * through addUserSelectIdList, which returns at once in single-choose mode, so a single-choose
     * picker starts with no preset users.
     */
    @Override
    protected void initView() {
        // An absent extra keeps the default of 1000.
        mMaxSelectNumber = getIntent().getIntExtra(MAX_SELECT_USER_NUMBER, mMaxSelectNumber);
        mChooseType = getIntent().getIntExtra(CHOOSE_TYPE, CHOOSE_TO_FORWARD);
        mEnters = getIntent().getIntegerArrayListExtra(ORGANIZATION_ID_LIST);
        isMultiChoose = getIntent().getBooleanExtra(IS_MULTI_CHOOSE, true);

        /*required user id list*/
        requiredUsers = getIntent().getIntegerArrayListExtra(REQUIRED_USERS_ID_LIST);

        /*set selected phone number list*/
        ArrayList<ChoosePhoneContactBean> selectedPhoneList = getIntent().getParcelableArrayListExtra(SELECTED_PHONE_NUMBER_LIST);
        if (!SDTextUtil.isEmptyList(selectedPhoneList)) {
            for (ChoosePhoneContactBean bean : selectedPhoneList) {
                mSelectedPhone.put(bean.getPhoneNumber(), bean);
            }
        }

        // getIntegerArrayListExtra yields null for an absent extra, so a missing or empty list is
        // replaced by a fresh empty one here.
        if (SDTextUtil.isEmptyList(requiredUsers)) {
            requiredUsers = new ArrayList<>();
        }
        ArrayList<ChooseContactsBean> list = getIntent().getParcelableArrayListExtra(SELECTED_USERS_ID_LIST);
        if (!SDTextUtil.isEmptyList(list)) {
            addUserSelectIdList(list);
            // Starts an asynchronous lookup for preset users lacking an avatar or name. Its
            // callback only writes to beans already in mSelectedUsers.
            originalSelectedInfoComplete(list);
        }

        requiredDepartments = getIntent().getStringArrayListExtra(REQUIRED_DEPARTMENTS_ID_LIST);
        if (SDTextUtil.isEmptyList(requiredDepartments)) {
            requiredDepartments = new ArrayList<>();
        }
        disabledUsers = getIntent().getIntegerArrayListExtra(DISABLED_USERS_ID_LIST);
        if (SDTextUtil.isEmptyList(disabledUsers)) {
            disabledUsers = new ArrayList<>();
        }

        ArrayList<ChooseResultDepartBean> selectedloids = getIntent().getParcelableArrayListExtra(SELECTED_DEPARTMENTS_ID_LIST2);
        if (!SDTextUtil.isEmptyList(selectedloids)) {
            for (ChooseResultDepartBean departIds : selectedloids) {
                // Rebuilt beans carry only id, name and enter id. The user count is not copied, so
                // these departments add to the total only through whatever count the new bean
                // holds.
                ChooseDepartmentResponseBean answer = new ChooseDepartmentResponseBean();
                answer.setId(departIds.getId());
                answer.setName(departIds.getName());
                answer.setEnterId(departIds.getEnterId());
                mSelectedDepartsList.put(departIds.getId(), answer);
            }
        }
        disabledDepartments = getIntent().getStringArrayListExtra(DISABLED_DEPARTMENTS_ID_LIST);
        if (SDTextUtil.isEmptyList(disabledDepartments)) {
            disabledDepartments = new ArrayList<>();
        }
        //判断必选人员数是否已经超出最大选择人数
        int requiredNum = 0;
        if (!SDTextUtil.isEmptyList(requiredUsers)) {
            requiredNum = requiredUsers.size();
        }
        // The limit left for the user. For example, a limit of 10 with 3 required users leaves 7.
        // A limit of 2 with 2 required users leaves 0, which shows the error toast and closes the
        // page before any fragment appears.
        mMaxSelectNumber = mMaxSelectNumber - requiredNum;
        if (mMaxSelectNumber <= 0) {
            //总人数已经超过最大可选择人数，展示提示信息，关闭当前页面
            SDToastUtils.showShortToastInCenter(cn.brameto.activity.R.string.error_about_choosable_number);
            finish();
            return;
        }
        //fragment show
        getContactsFragmentHelper().showContactsFirstFragment();

    }

    /**
     * Shows the bottom bar and fills its count text only in multi-choose mode.
     */
    @Override
    protected void initData() {
        if (isMultiChoose) {
            llMultiSelect.setVisibility(View.VISIBLE);
            calculateSelected();
        } else {
            llMultiSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard whenever the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SDKeyboardUtils.hideSoftInput(this);
    }

    /**
     * 获取frag helper
     *
     * @return ContactsFragmentHelper
     */
    public ContactsFragmentHelper getContactsFragmentHelper() {
        // Created on first use and then shared by every caller, including onBackPressed and
        // onDestroy. showSingleSearch reads the field directly instead, and does nothing while it
        // is still null.
        if (mContactsFragmentHelper == null) {
            mContactsFragmentHelper = new ContactsFragmentHelper(this);
        }
        return mContactsFragmentHelper;
    }

    /**
     * 将好友联系人添加进已选择列表里面
     *
     * @param bean
     */
    public void addUserSelect(ChooseContactsBean bean) {
        // In single-choose mode the new user replaces any earlier user, but selected phones and
        // departments stay. In multi-choose mode the select-all box is resynced with the current
        // page and the count is refreshed; single-choose skips both.
        if (!isMultiChoose) {
            mSelectedUsers.clear();
        }
        this.mSelectedUsers.put(bean.getUserIdInt(), bean);
        if (isMultiChoose) {
            patchPageDataList();
            calculateSelected();
        }
    }

    /**
     * Same pattern as addUserSelect, keyed by phone number, but it never touches the select-all
     * state.
     */
    public void addPhoneContactSelect(ChoosePhoneContactBean bean) {
        if (!isMultiChoose) {
            mSelectedPhone.clear();
        }
        this.mSelectedPhone.put(bean.getPhoneNumber(), bean);
        if (isMultiChoose) {
            calculateSelected();
        }
    }

    /**
     * 将部门添加到已选择的列表里面
     *
     * @param bean
     */
    public void addDeptSelect(ChooseDepartmentResponseBean bean) {
        // Department counterpart of addUserSelect; the department's positive user count then adds
        // to the total.
        if (!isMultiChoose) {
            mSelectedDepartsList.clear();
        }
        this.mSelectedDepartsList.put(bean.getId(), bean);
        if (isMultiChoose) {
            patchPageDataList();
            calculateSelected();
        }
    }

    /**
     * 从已选列表中移除此联系人
     *
     * @param bean
     */
    public void removeUserSelectId(ChooseContactsBean bean) {
        // In single-choose mode any removal empties the map, whichever bean is passed, and the
        // count is not refreshed. In multi-choose mode the select-all box is unchecked, because
        // the page can no longer be fully selected, and the count is recomputed.
        if (!isMultiChoose) {
            if (mSelectedUsers.size() > 0) {
                mSelectedUsers.clear();
            }
        } else {
            mSelectedUsers.remove(bean.getUserIdInt());
            setAllSelect(false);
            calculateSelected();
        }
    }

    /**
     * 从已选列表中移除此电话联系人
     *
     * @param bean
     */
    public void removePhoneContactSelectId(ChoosePhoneContactBean bean) {
        // Like removeUserSelectId, but the select-all box is left as it is.
        if (!isMultiChoose) {
            if (mSelectedPhone.size() > 0) {
                mSelectedPhone.clear();
            }
        } else {
            mSelectedPhone.remove(bean.getPhoneNumber());
            calculateSelected();
        }
    }

    /**
     * 将一个部门从已选中的列表移除
     *
     * @param bean
     */
    public void removeDeptSelectId(ChooseDepartmentResponseBean bean) {
        // Department counterpart of removeUserSelectId, keyed by department id.
        if (!isMultiChoose) {
            if (mSelectedDepartsList.size() > 0) {
                mSelectedDepartsList.clear();
            }
        } else {
            mSelectedDepartsList.remove(bean.getId());
            setAllSelect(false);
            calculateSelected();
        }
    }


    /**
     * 为已选择列表加数据
     *
     * @param list
     */
    public void addUserSelectIdList(List<ChooseContactsBean> list) {
        // Bulk add that does nothing in single-choose mode. Existing ids are overwritten, and the
        // count is refreshed once after the loop.
        if (!isMultiChoose) {
            return;
        }
        if (isMultiChoose && !SDTextUtil.isEmptyList(list)) {
            for (ChooseContactsBean bean : list) {
                this.mSelectedUsers.put(bean.getUserIdInt(), bean);
            }
            calculateSelected();
        }
    }

    /**
     * 为已选择列表减数据
     *
     * @param list
     */
    public void removeUserSelectIdList(List<ChooseContactsBean> list) {
        // Bulk removal mirroring addUserSelectIdList; the select-all box is left unchanged.
        if (!isMultiChoose) {
            return;
        }
        if (isMultiChoose && !SDTextUtil.isEmptyList(list)) {
            for (ChooseContactsBean bean : list) {
                this.mSelectedUsers.remove(bean.getUserIdInt());
            }
            calculateSelected();
        }
    }

    /**
     * 计算已选择个数（已选择部门用户数量+已选择用户数量+已选择电话号码数量）
     */
    public void calculateSelected() {
        /*计算已选择的个数*/
        int number = 0;

        // With all three maps empty, the count text is disabled and the total stays 0.
        if (mSelectedUsers.isEmpty() && mSelectedDepartsList.isEmpty() && mSelectedPhone.isEmpty()) {
            tvSelectCount.setEnabled(false);
        } else {
            tvSelectCount.setEnabled(true);
            // Example: 2 users, 1 phone, and departments with user counts 5 and 0 give 2 + 1 + 5 =
            // 8. The zero-count department adds nothing.
            number = mSelectedUsers.size();
            if (!mSelectedPhone.isEmpty()) {
                number += mSelectedPhone.size();
            }
            if (!SDTextUtil.isEmptyList(mSelectedDepartsList.values())) {
                for (ChooseDepartmentResponseBean bean : mSelectedDepartsList.values()) {
                    if (bean.getUserCount() > 0) {
                        number += bean.getUserCount();
                    }
                }
            }
        }


        // Any selected department switches to the format that also shows the department count, so
        // the example shows 8, the limit and 2. Otherwise only the total and the limit are shown.
        // The limit shown has already been reduced by the required users.
        if (!SDTextUtil.isEmptyList(mSelectedDepartsList.values())) {
            tvSelectCount.setText(UCSChatApplication.mContext.getString(cn.brameto.activity.R.string.selected_selectable_department,
                    number + "", mMaxSelectNumber + "", mSelectedDepartsList.size() + ""));
        } else {
            tvSelectCount.setText(UCSChatApplication.mContext.getString(cn.brameto.activity.R.string.selected_selectable, number + "", mMaxSelectNumber + ""));
        }
    }

    /**
     * Checks the select-all box only when every item on the current page is clicked-selected or
     * required; any other item unchecks it. Nothing happens in single-choose mode, when the
     * current fragment is not a BaseContactChooseFragment, or when its page is empty.
     */
    private void patchPageDataList() {
        if (!isMultiChoose) {
            return;
        }
        //过滤当前分页中所有包含在已选择用户列表中的数据
        BaseContactChooseFragment fragment = null;
        if (getContactsFragmentHelper().getCurrentFragment() instanceof BaseContactChooseFragment) {
            fragment = (BaseContactChooseFragment) getContactsFragmentHelper().getCurrentFragment();
        }
        if (fragment == null || SDTextUtil.isEmptyList(fragment.getPageList())) {
            return;
        }
        boolean allIsSelect = true;//当前页面中所有选项是否都被选中
        for (ChooseBaseBean bean : fragment.getPageList()) {
            if (bean.isClickSelected() || bean.isRequired()) {
                //必选或已选
                continue;
            }
            allIsSelect = false;
            break;
        }
        setAllSelect(allIsSelect);
    }

    /**
     * Updates the row and the checkbox together, then recounts. It does not change the page items;
     * onViewClicked hands those to the listener first.
     */
    public void setAllSelect(boolean isSelect) {
        llSelectAll.setSelected(isSelect);
        checkbox.setChecked(isSelect);
        calculateSelected();
    }

    /**
     * Note the sense: true hides the select-all row and false shows it. Does nothing in
     * single-choose mode.
     */
    public void setAllSelectLayoutVisibility(boolean hide) {
        if (!isMultiChoose) {
            return;
        }
        if (hide) {
            llSelectAll.setVisibility(View.GONE);
        } else {
            llSelectAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Here true shows the whole bottom bar. Also does nothing in single-choose mode, where
     * initData already hid it.
     */
    public void setMultiSelectLayoutVisibility(boolean show) {
        if (!isMultiChoose) {
            return;
        }
        if (show) {
            llMultiSelect.setVisibility(View.VISIBLE);
        } else {
            llMultiSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 选择完成，进行操作
     */
    public void completeSelect() {
        /*没有选择人进行提示*/
        if (mSelectedUsers.isEmpty() && mSelectedDepartsList.isEmpty() && mSelectedPhone.isEmpty()) {
            // Shown only when users, phones and departments are all empty; one selection of any
            // kind is enough to continue.
            SDToastUtils.showShortToastInCenter(cn.brameto.activity.R.string.please_choose_user);
            return;
        }
        /*多选情况下已选数不大于最大选择数*/
        if (isMultiChoose && getSelectedNumber() > mMaxSelectNumber) {
            // The limit is checked only in multi-choose mode, against the same total as the count
            // text. For example, a reduced limit of 7 with a total of 8 shows the dialog and
            // stops.
            showOverSizeDialog();
            return;
        }
        // Both invite types share doInviteGroupMember.
        switch (mChooseType) {
            case CHOOSE_CREATE_GROUP:
                //创建群组
                doCreateGroup();
                break;
            case CHOOSE_INNER_INVITE_FRIEND:
                //圈子内邀请朋友
                doInviteGroupMember();
                break;
            case CHOOSE_COMMON_INVITE_FRIEND:
                //消息页面添加朋友
                doInviteGroupMember();
                break;
            case CHOOSE_TO_FORWARD:
                //转发
                doForwardOperate();
                break;
            case CHOOSE_FROM_JS:
                //返回JS
                returnToJs();
                break;
            case CHOOSE_TO_CALL_METTING:
                //发起多方通话
                returnToCallPhone();
                break;
            case CHOOSE_TO_SEND_BUSINESS_CARD:
                //发送名片
                doSendBusinessCard();
                break;
            default:
                break;
        }
    }

    /**
     * 子类实现
     */
    public void doCreateGroup() {

    }

    /**
     * 子类实现
     */
    public void doInviteGroupMember() {

    }

    /**
     * 子类实现
     */
    public void doForwardOperate() {

    }

    /**
     * Hook for CHOOSE_FROM_JS; it does nothing here.
     */
    public void returnToJs() {

    }

    /**
     * 子类实现
     */
    public void doSendBusinessCard() {

    }

    /*寻呼多方通话*/
    public void returnToCallPhone() {
    }

    /**
     * Same sum as calculateSelected, without touching the views: users, plus phones, plus each
     * department's positive user count.
     */
    private int getSelectedNumber() {
        int number = 0;

        if (mSelectedUsers.isEmpty() && mSelectedDepartsList.isEmpty() && mSelectedPhone.isEmpty()) {
            return 0;
        } else {
            number = mSelectedUsers.size();
            if (!mSelectedPhone.isEmpty()) {
                number += mSelectedPhone.size();
            }
            if (!SDTextUtil.isEmptyList(mSelectedDepartsList.values())) {
                for (ChooseDepartmentResponseBean bean : mSelectedDepartsList.values()) {
                    if (bean.getUserCount() > 0) {
                        number += bean.getUserCount();
                    }
                }
            }
        }

        return number;
    }

    private void showOverSizeDialog() {
        // A tip dialog that shows the reduced limit and one confirm button, which only dismisses
        // it; the selection is kept.
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.showTipsDialog(this, getString(cn.brameto.activity.R.string.selected_user_has_over_size,
                        mMaxSelectNumber), getString(cn.brameto.activity.R.string.dialog_btn_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismissDialog();
                    }
                });
    }

    /**
     * 设置屏幕最底下的操作控制栏(是否显示)
     * 分页加载的时候
     */
    public void onFragmentShow(Fragment fragment) {
        /**
         * 隐藏输入键盘
         */
        getContactsFragmentHelper().hintKeyBoard();
        // Only a fragment that implements SelectAllListener receives select-all clicks. Clearing
        // the field otherwise keeps clicks from reaching a fragment that is no longer shown.
        if (fragment instanceof SelectAllListener) {
            mSelectAllListener = (SelectAllListener) fragment;
        } else {
            mSelectAllListener = null;
        }

        calculateSelected();

        // The selected-member, create-group and existing-group pages hide the bottom bar. Any
        // other page shows it, and the first contacts page also hides the select-all row, because
        // true means hide.
        if ((fragment instanceof SelectedMemberFragment) || (fragment instanceof CreateGroupFragment)
                || (fragment instanceof ChooseExistGroupFragment)) {
            setMultiSelectLayoutVisibility(false);
        } else {
            setMultiSelectLayoutVisibility(true);
            if (fragment instanceof ChooseContactsFirstFragment) {
                setAllSelectLayoutVisibility(true);
            }
        }
    }

    /**
     * Set by onFragmentShow for the visible fragment and cleared in onDestroy.
     */
    private SelectAllListener mSelectAllListener;

    /**
     * Handles taps on the select-all row and the count text, which the view binding routes here.
     */
    @OnClick({cn.brameto.activity.R.id.ll_select_all, cn.brameto.activity.R.id.tv_select_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.brameto.activity.R.id.ll_select_all:
                BaseContactChooseFragment fragment = null;
                if (getContactsFragmentHelper().getCurrentFragment() instanceof BaseContactChooseFragment) {
                    fragment = (BaseContactChooseFragment) getContactsFragmentHelper().getCurrentFragment();
                }
                if (fragment == null || SDTextUtil.isEmptyList(fragment.getPageList())) {
                    return;
                }
                // The new state is the inverse of the checkbox. The listener is told first, so the
                // page items can change before setAllSelect recounts.
                boolean selected = !checkbox.isChecked();
                if (mSelectAllListener != null) {
                    mSelectAllListener.selectAllClick(selected);
                }
                setAllSelect(selected);
                break;
            case cn.brameto.activity.R.id.tv_select_count:
                // Opens the page listing the current selection.
                getContactsFragmentHelper().showSelectedMemberFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageRecordTag() {
        return "组织架构选择器";
    }

    /**
     * The helper handles the back press first; the default back handling still runs after it on
     * every press.
     */
    @Override
    public void onBackPressed() {
        getContactsFragmentHelper().onBackPress();
        super.onBackPressed();

    }

    /**
     * Drops the listener and tears down the helper before the base class is destroyed.
     * getContactsFragmentHelper creates a helper here if none existed yet.
     */
    @Override
    protected void onDestroy() {
        mSelectAllListener = null;
        getContactsFragmentHelper().destroy();
        super.onDestroy();
    }

    /**
     * 单一联想搜索结果回调
     *
     * @param searchType
     * @param text
     */
    @Override
    public void showSingleSearch(int searchType, String text, boolean isBurnAfterReading) {
        if (mContactsFragmentHelper == null) {
            return;
        }
        mContactsFragmentHelper.showSingleSearch(searchType, text, isBurnAfterReading);
    }


    @Override
    public void showChatRecordDetail(int type, int toId, String groupName, String groupId, int roleType) {
    }

    @Override
    public void clickChatRecord(int type, int msgFromId, String headId, String chatName, long sendTime) {
    }

    /**
     * A tap on a search result selects that contact and completes at once, so completeSelect runs
     * with this user added. In single-choose mode the user replaces any earlier one, and in
     * multi-choose mode the limit check can still stop completion.
     */
    @Override
    public void clickContact(int zoneId, int userId, String username, String headId, int sex) {
        ChooseContactsBean bean = new ChooseContactsBean(userId);
        bean.setName(username);
        bean.setUserId(zoneId);
        bean.setAvatar(headId);
        bean.setDefaultAvatar(sex);
        addUserSelect(bean);
        completeSelect();
    }

    @Override
    public void clickEnterDept(int departId, String enterDepartName) {
    }

    /**
     * Collects the ids of preset users missing an avatar or a name and asks
     * UCSAccount.getPublicInfos for them. Returns without a request when none are missing.
     */
    private void originalSelectedInfoComplete(ArrayList<ChooseContactsBean> list) {
        ArrayList<Integer> userIdList = new ArrayList<>();
        for (ChooseContactsBean bean : list) {
            if (SDTextUtil.isEmpty(bean.getAvatar()) || SDTextUtil.isEmpty(bean.getName())) {
                userIdList.add(bean.getUserIdInt());
            }
        }
        if (SDTextUtil.isEmptyList(userIdList)) {
            return;
        }

        IResultReceiver<PublicInfosResponse> mAvatarSubscriber = new IResultReceiver<PublicInfosResponse>() {
            @Override
            public void complete(PublicInfosResponse reslut) {
                // Each returned user is matched by getUserNumber against mSelectedUsers. Only
                // beans still without an avatar take the fetched avatar, id, nickname and
                // signature. A null response or an empty result list changes nothing.
                UCSPublicInfosResponse publicInfosResponse = null;
                if (reslut != null && reslut.getResult() != null) {
                    publicInfosResponse = reslut.getResult();
                }
                if (publicInfosResponse != null && !SDTextUtil.isEmptyList(publicInfosResponse.getResult())) {
                    for (UCSUserPublicInfo item : publicInfosResponse.getResult()) {
                        if (mSelectedUsers.containsKey(item.getUserNumber())) {
                            ChooseContactsBean bean = mSelectedUsers.get(item.getUserNumber());
                            if (bean != null && SDTextUtil.isEmpty(bean.getAvatar())) {
                                bean.setAvatar(item.getAvatar());
                                bean.setUserId(item.getUserNumber());
                                bean.setName(item.getNickName());
                                bean.setPersonLabel(item.getPersonalSignature());
                                mSelectedUsers.put(item.getUserNumber(), bean);
                            }
                        }
                    }
                }
            }

            // Failures are ignored, so the beans keep the data they came with.
            @Override
            public void onException(Throwable e) {

            }
        };
        UCSAccount.getPublicInfos(this, userIdList, mAvatarSubscriber);
    }

}
