/*
 * Runs a picker for selecting users and departments whose parameters arrive either as intent
 * extras or as a JSON string that Gson turns into a Bundle. initView reads the enterprise id, the
 * limit and the preselected, required and disabled users, and holds the user selections in maps
 * keyed through GeneralKeyUtil.getKey. The fragments shown by ChooseJobFragmentHelper report ticks
 * through addDeptSelect, addUserSelect and their remove counterparts, and each call refreshes the
 * select-all box and the footer count. completeSelect checks the limit, then
 * GetDepartmentUsersUtil expands the chosen departments into users. Those users are merged with
 * the direct user picks and sent back as a JSON result before the activity finishes.
 */
package com.welrozo.im.module.contacts.jobchoose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfosResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;
import com.welrozo.im.module.browser.bean.response.ChooseJobResponse;
import com.welrozo.im.module.browser.dcloud.plugin.bean.ChooseJobUserBean;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.SelectAllListener;
import com.welrozo.im.module.contacts.choose.GetDepartmentUsersUtil;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;
import com.welrozo.im.module.contacts.jobchoose.fragment.BaseJobChooseFragment;
import com.welrozo.im.module.contacts.jobchoose.fragment.SelectedJobContactFragment;
import com.welrozo.im.module.contacts.presenter.ChooseEnterPresenter;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;

import cn.brameto.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseJobContactsByJsActivity extends BaseActivity {

    /**
     * Result extra key; its value is the JSON of a ChooseJobResponse, or an empty string when the
     * picker gives up without a result.
     */
    public static final String CALLBACK_PARAMETER_RESULT_DATA = "choose_contacts_result_data";
    /**
     * startThisActivity and getForJsJobChooseIntentBundle write these keys, and initView reads
     * them back from the intent extras.
     */
    private static final String ENTER_ID = "enter_id";
    private static final String MAX_NUMBER = "max_number";

    private static final String SELECTED_JOB_USERS = "selected_job_users";
    private static final String REQUIRED_JOB_USERS = "required_job_users";
    private static final String DISABLED_JOB_USERS = "disabled_job_users";

    @BindView(R.id.fl_contacts_content)
    FrameLayout flContactsContent;
    @BindView(io.dcloud.R.id.checkbox)
    CheckBox    checkbox;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_select_count)
    TextView     tvSelectCount;
    @BindView(R.id.ll_multi_select)
    LinearLayout llMultiSelect;

    /**
     * Stays 0 when the extra is missing, and initView then aborts with a parameter error.
     */
    public int       enterId          = 0;
    /**
     * After initView this is the remaining capacity, the limit minus the number of required users:
     * a max of 10 with 3 required leaves 7. 200 applies only when no MAX_NUMBER extra is present.
     */
    public int       mMaxSelectNumber = 200;
    // 默认多选
    public boolean   isMultiChoose    = true;
    // 已选组织列表
    public HashMap<String, ChooseDepartmentResponseBean> mSelectedDepartsList = new HashMap<>();
    // 已选用户列表
    public HashMap<String, ChooseJobBean> mSelectedJobUser = new HashMap<>();
    /**
     * Keyed like mSelectedJobUser through GeneralKeyUtil.getKey(id, departmentId); this map and
     * the required map are handed to GetDepartmentUsersUtil when departments are expanded.
     */
    public HashMap<String, ChooseJobBean> mDisabledJobUser;
    // 必选人员
    public HashMap<String, ChooseJobBean> mRequiredJobUser;

    /**
     * Created lazily, so always reach it through getJobFragmentHelper().
     */
    private ChooseJobFragmentHelper       mJobFragmentHelper;
    /**
     * onFragmentShow points this at the shown fragment when it implements SelectAllListener,
     * otherwise sets it to null; onDestroy clears it.
     */
    private SelectAllListener             mSelectAllListener;
    private GetDepartmentUsersUtil        mGetDepartmentUsersUtil;

    /**
     * Copies each picker parameter into an extra under the same keys that initView reads.
     */
    public static void startThisActivity(Context context, ChooseJobUserBean chooseUserBean) {
        Intent intent = new Intent(context, ChooseJobContactsByJsActivity.class);
        intent.putExtra(ENTER_ID, chooseUserBean.getEntId());
        intent.putExtra(MAX_NUMBER, chooseUserBean.getMax());
        intent.putParcelableArrayListExtra(SELECTED_JOB_USERS, chooseUserBean.getSelectedUsers());
        intent.putParcelableArrayListExtra(REQUIRED_JOB_USERS, chooseUserBean.getRequiredUsers());
        intent.putParcelableArrayListExtra(DISABLED_JOB_USERS, chooseUserBean.getDisabledUsers());
        context.startActivity(intent);
    }

    /**
     * 转化为Java中组件所用的Bundle
     *
     * @param callbackData 用户选择器参数
     * @return Bundle
     */
    public static Bundle getForJsJobChooseIntentBundle(String callbackData) {

        // Returns null for an empty string, or when Gson yields null (for example the literal
        // "null"). Malformed JSON makes Gson throw JsonSyntaxException.
        if (!SDTextUtil.isEmpty(callbackData)) {
            ChooseJobUserBean chooseUserBean = new Gson().fromJson(callbackData, ChooseJobUserBean.class);
            if (chooseUserBean != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(ENTER_ID, chooseUserBean.getEntId());
                bundle.putInt(MAX_NUMBER, chooseUserBean.getMax());
                bundle.putParcelableArrayList(SELECTED_JOB_USERS, chooseUserBean.getSelectedUsers());
                bundle.putParcelableArrayList(REQUIRED_JOB_USERS, chooseUserBean.getRequiredUsers());
                bundle.putParcelableArrayList(DISABLED_JOB_USERS, chooseUserBean.getDisabledUsers());
                return bundle;
            }
        }

        return null;
    }

    @Override
    protected void initPresenter() {
        // mPresenter is declared in BaseActivity; the department-user helper is created here
        // because doReturnJsJobChoose uses it later.
        mPresenter = new ChooseEnterPresenter(this);
        mGetDepartmentUsersUtil = new GetDepartmentUsersUtil();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_contacts;
    }


    @Override
    public void initListener() {

    }

    @Override
    protected void initView() {

        enterId = getIntent().getIntExtra(ENTER_ID, 0);
        mMaxSelectNumber = getIntent().getIntExtra(MAX_NUMBER, mMaxSelectNumber);

        ArrayList<ChooseJobBean> mSelectedUsersList = getIntent().getParcelableArrayListExtra(SELECTED_JOB_USERS);
        ArrayList<ChooseJobBean> mRequiredUsersList = getIntent().getParcelableArrayListExtra(REQUIRED_JOB_USERS);
        ArrayList<ChooseJobBean> mDisabledUsersList = getIntent().getParcelableArrayListExtra(DISABLED_JOB_USERS);

        int requiredUserNumber = 0;
        if(!SDTextUtil.isEmptyList(mRequiredUsersList)) {
            requiredUserNumber = mRequiredUsersList.size();
        }

        // Required users take up slots but never appear in the selection maps, so the count shown
        // and the check in completeSelect compare against this reduced number.
        mMaxSelectNumber = mMaxSelectNumber - requiredUserNumber;
        // Both abort paths return an empty result through callbackJobChooseResult, which already
        // calls finish, and return before any maps or fragments are set up.
        if(mMaxSelectNumber <= 0) {
            SDToastUtils.showShortToastInCenter(R.string.error_about_choosable_number);
            callbackJobChooseResult(null);
            finish();
            return;
        }

        if (enterId <= 0) {
            SDToastUtils.showShortToastInCenter(R.string.web_result_code_parameter_error);
            callbackJobChooseResult(null);
            finish();
            return;
        }

        // 必选人员与已选人员都为空且最多只能选一人时为单选
        if(SDTextUtil.isEmptyList(mRequiredUsersList) && SDTextUtil.isEmptyList(mSelectedUsersList) && mMaxSelectNumber == 1) {
            // The mode is fixed only here; initData, the add/remove methods and the layout toggles
            // all branch on it afterwards.
            isMultiChoose = false;
        }

        // This map must exist before originalSelectedInfoComplete runs, because its asynchronous
        // callback fills names and avatars into the entries held here.
        mSelectedJobUser = convertTo(mSelectedUsersList);
        // 请求补全已选用户缺少的名称与头像
        originalSelectedInfoComplete(mSelectedUsersList);

        mDisabledJobUser = convertTo(mDisabledUsersList);
        mRequiredJobUser = convertTo(mRequiredUsersList);

        // Shows the first organization page for this enterprise through the helper.
        getJobFragmentHelper().showOrganizationFragment(enterId, "0");
    }


    @Override
    protected void initData() {
        // The footer with select-all and the count stays hidden in single-choice mode;
        // multi-choice shows it and counts the preselected users right away.
        if(isMultiChoose) {
            llMultiSelect.setVisibility(View.VISIBLE);
            calculateSelected();
        } else {
            llMultiSelect.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKeyboardUtils.hideSoftInput(this);
    }

    /**
     * 转化为符合内部逻辑的HashMap
     *
     * @param userBeanList 员工列表
     * @return 转换后Map
     */
    private HashMap<String, ChooseJobBean> convertTo(ArrayList<ChooseJobBean> userBeanList) {
        // Never returns null, so callers can use isEmpty and put directly. Beans that produce the
        // same key collapse into one entry, and the later one wins.
        HashMap<String, ChooseJobBean> userBeanHashMap = new HashMap<>();
        if (SDTextUtil.isEmptyList(userBeanList)) {
            return userBeanHashMap;
        }

        for (ChooseJobBean userBean : userBeanList) {
            userBeanHashMap.put(GeneralKeyUtil.getKey(userBean.getId(), userBean.getDepartmentId()), userBean);
        }

        return userBeanHashMap;
    }


    /**
     * 添加选择的部门
     *
     * @param selectBean 已勾选的部门
     */
    public void addDeptSelect(ChooseDepartmentResponseBean selectBean) {
        // In single-choice mode the new department replaces the selected department or user.
        if(!isMultiChoose) {
            // Clearing both maps before the put leaves exactly one selected entry, either a
            // department or a user.
            mSelectedDepartsList.clear();
            mSelectedJobUser.clear();
        }
        mSelectedDepartsList.put(selectBean.getId(), selectBean);
        // Select-all and the count are refreshed only in multi-choice mode, because the footer is
        // hidden otherwise.
        if (isMultiChoose) {
            patchPageDataList();
            calculateSelected();
        }
    }

    /**
     * 删除已选的部门
     *
     * @param selectBean 已勾选的部门
     */
    public void removeDeptSelectId(ChooseDepartmentResponseBean selectBean) {
        // In single-choice mode this clears every department no matter which bean is passed, and
        // leaves the user map alone.
        if(!isMultiChoose) {
            if(mSelectedDepartsList.size() > 0) {
                mSelectedDepartsList.clear();
            }
        } else {
            mSelectedDepartsList.remove(selectBean.getId());
            // Any removal unticks select-all; setAllSelect already recalculates the count, so the
            // next call repeats that work.
            setAllSelect(false);
            calculateSelected();
        }

    }

    /**
     * 添加选择的员工
     *
     * @param selectBean 已勾选的员工
     */
    public void addUserSelect(ChooseJobBean selectBean) {
        // In single-choice mode the new user replaces the selected user or department.
        if(!isMultiChoose) {
            mSelectedJobUser.clear();
            mSelectedDepartsList.clear();
        }
        // The key combines user id and department id, which is the same key that
        // removeUserSelectId and originalSelectedInfoComplete recompute.
        mSelectedJobUser.put(GeneralKeyUtil.getKey(selectBean.getId(), selectBean.getDepartmentId()), selectBean);
        if (isMultiChoose) {
            patchPageDataList();
            calculateSelected();
        }
    }

    /**
     * 删除已选的员工
     *
     * @param selectBean 已勾选的员工
     */
    public void removeUserSelectId(ChooseJobBean selectBean) {
        if(!isMultiChoose) {
            if(mSelectedJobUser.size() > 0) {
                mSelectedJobUser.clear();
            }
        } else {
            mSelectedJobUser.remove(GeneralKeyUtil.getKey(selectBean.getId(), selectBean.getDepartmentId()));
            setAllSelect(false);
            calculateSelected();
        }
    }

    public ChooseJobFragmentHelper getJobFragmentHelper() {
        if (mJobFragmentHelper == null) {
            mJobFragmentHelper = new ChooseJobFragmentHelper(this);
        }
        return mJobFragmentHelper;
    }

    /**
     * 判断是否已经全选
     * 用于在列表勾选变化后调用
     */
    private void patchPageDataList() {
        // Ticks select-all only when every item on the current page is selected or required. A
        // page of three with one required and two clicked gives true, while one unclicked,
        // non-required item gives false.
        if(!isMultiChoose) {
            return;
        }
        BaseJobChooseFragment fragment = null;
        if (getJobFragmentHelper().getCurrentFragment() instanceof BaseJobChooseFragment) {
            fragment = (BaseJobChooseFragment) getJobFragmentHelper().getCurrentFragment();
        }

        // With no choose fragment showing, or an empty page, the select-all state is left as it
        // was.
        if (fragment == null || SDTextUtil.isEmptyList(fragment.getPageList())) {
            return;
        }

        boolean isSelectAll = true;
        for (ChooseBaseBean chooseBaseBean : fragment.getPageList()) {
            if (!chooseBaseBean.isClickSelected() && !chooseBaseBean.isRequired()) {
                isSelectAll = false;
                break;
            }
        }

        setAllSelect(isSelectAll);
    }

    /**
     * Changes only the footer controls and the count, not the list items; onViewClicked informs
     * the fragment separately.
     */
    public void setAllSelect(boolean isAllSelect) {
        llSelectAll.setSelected(isAllSelect);
        checkbox.setChecked(isAllSelect);
        calculateSelected();
    }

    public void setAllSelectLayoutVisibility(boolean hide) {
        if(!isMultiChoose) {
            return;
        }
        if (hide) {
            llSelectAll.setVisibility(View.GONE);
        } else {
            llSelectAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算选择的个数
     */
    public void calculateSelected() {

        // The count is the direct users plus the positive userCount of each selected department.
        // Two users plus departments with 5 and 0 members give 7. The text adds the department
        // count whenever a department is selected, and tvSelectCount is disabled while nothing is
        // selected.
        int totalComponent = 0;

        if (mSelectedJobUser.isEmpty() && mSelectedDepartsList.isEmpty()) {
            tvSelectCount.setEnabled(false);
        } else {
            tvSelectCount.setEnabled(true);
            // 以队列中得数据为基准 计算总数
            totalComponent = mSelectedJobUser.size();

            if (!SDTextUtil.isEmptyList(mSelectedDepartsList.values())) {
                for (ChooseDepartmentResponseBean depBean : mSelectedDepartsList.values()) {
                    if (depBean.getUserCount() > 0) {
                        totalComponent += depBean.getUserCount();
                    }
                }
            }
        }

        if (!SDTextUtil.isEmptyList(mSelectedDepartsList.values())) {
            tvSelectCount.setText(UCSChatApplication.mContext.getString(R.string.selected_selectable_department, "" +
                                                                                         totalComponent, "" + mMaxSelectNumber, "" + mSelectedDepartsList.size()));
        } else {
            tvSelectCount.setText(UCSChatApplication.mContext.getString(R.string.selected_selectable, "" +
                                                                                      totalComponent, "" + mMaxSelectNumber));
        }
    }


    /**
     * 完成选择
     */
    public void completeSelect() {

        // With nothing selected, a toast is shown and no result is returned.
        if (mSelectedJobUser.isEmpty() && mSelectedDepartsList.isEmpty()) {
            SDToastUtils.showShortToastInCenter(R.string.please_choose_user);
            return;
        }

        // 判断是否超过数量限制
        if (isMultiChoose && getSelectedNumber() > mMaxSelectNumber) {
            // Only multi-choice mode is checked against the limit. With 7 remaining, 3 users plus
            // a department of 5 give 8, so the dialog appears and nothing is returned.
            showOverSizeDialog();
        }
        else {
            doReturnJsJobChoose();
        }
    }

    private void doReturnJsJobChoose() {
        // 先获取所选部门下的人员 再与已选人员合并后返回
        showProDialog();
        mGetDepartmentUsersUtil.getDeptEnterInfos(this,
                                                  mSelectedDepartsList,
                                                  mDisabledJobUser,
                                                  mRequiredJobUser,
                                                  new ReqCallback<HashMap<String, ChooseJobBean>>() {
                                                      @Override
                                                      public void onCallback(int code, String message, HashMap<String, ChooseJobBean> result) {

                                                          dismissProDialog();
                                                          result.putAll(mSelectedJobUser);

                                                          ChooseJobResponse chooseJobResponse = new ChooseJobResponse();
                                                          ArrayList<ChooseJobBean> usersList = new ArrayList<>(result.values());
                                                          chooseJobResponse.setUserCount(usersList.size());
                                                          chooseJobResponse.setSelectedUsers(usersList);
                                                          callbackJobChooseResult(chooseJobResponse);
                                                      }
                                                  });
    }

    /**
     * 获取已经选定的个数
     *
     * @return 已选数量
     */
    private int getSelectedNumber() {

        // Uses the same arithmetic as calculateSelected, so the limit check matches the number
        // shown; change both together.
        if (mSelectedJobUser.isEmpty() && mSelectedDepartsList.isEmpty()) {
            return 0;
        }

        // 以队列中得数据为基准 计算总数
        int totalComponent = mSelectedJobUser.size();

        if (!SDTextUtil.isEmptyList(mSelectedDepartsList.values())) {
            for (ChooseDepartmentResponseBean depBean : mSelectedDepartsList.values()) {
                if (depBean.getUserCount() > 0) {
                    totalComponent += depBean.getUserCount();
                }
            }
        }

        return totalComponent;
    }

    /**
     * 超过数量限制的弹框
     */
    private void showOverSizeDialog() {
        // The dialog only dismisses itself and keeps the selection, so the user can untick entries
        // and try again.
        final CommonDialog commonDialog = new CommonDialog();
        commonDialog.showTipsDialog(this, getString(R.string.selected_user_has_over_size, mMaxSelectNumber),
                getString(R.string.dialog_btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismissDialog();
                    }
                });
    }


    /**
     * 选择器选择结果返回
     *
     * @param responseResult 选择结果数据
     */
    private void callbackJobChooseResult(ChooseJobResponse responseResult) {
        // The result code is RESULT_OK even on abort, so the caller tells a result from an abort
        // by the empty string. The extra is added to the launching intent and passed back before
        // finishing.
        Gson gson = new Gson();
        String resultStr = "";
        if(responseResult != null) {
            resultStr = gson.toJson(responseResult);
        }
        Bundle extras = new Bundle();
        extras.putString(CALLBACK_PARAMETER_RESULT_DATA, resultStr);
        setResult(RESULT_OK, getIntent().putExtras(extras));
        finish();
    }

    public void onFragmentShow(Fragment fragment) {
        // Runs on each fragment switch. It rebinds the select-all listener and recounts, and it
        // hides the footer only on the selected-contacts page.
        getJobFragmentHelper().hintKeyBoard();
        if (fragment instanceof SelectAllListener) {
            mSelectAllListener = (SelectAllListener) fragment;
        } else {
            mSelectAllListener = null;
        }
        calculateSelected();
        if (fragment instanceof SelectedJobContactFragment) {
            setMultiSelectLayoutVisibility(false);
        } else {
            setMultiSelectLayoutVisibility(true);
        }
    }

    /**
     * 设置多选布局是否显示
     *
     * @param show true为显示 false为隐藏
     */
    public void setMultiSelectLayoutVisibility(boolean show) {
        // In single-choice mode the footer stays hidden no matter what the fragments ask for.
        if(!isMultiChoose) {
            return;
        }
        if (show) {
            llMultiSelect.setVisibility(View.VISIBLE);
        } else {
            llMultiSelect.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_select_all, R.id.tv_select_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                // Select-all does nothing without a current page. Otherwise it flips the checkbox
                // state, tells the fragment first so it can mark its items, and then updates the
                // footer.
                BaseJobChooseFragment fragment = null;
                if (getJobFragmentHelper().getCurrentFragment() instanceof BaseJobChooseFragment) {
                    fragment = (BaseJobChooseFragment) getJobFragmentHelper().getCurrentFragment();
                }

                if (fragment == null || SDTextUtil.isEmptyList(fragment.getPageList())) {
                    return;
                }

                boolean isSelectAll = !checkbox.isChecked();
                if (mSelectAllListener != null) {
                    mSelectAllListener.selectAllClick(isSelectAll);
                }
                setAllSelect(isSelectAll);
                break;
            case R.id.tv_select_count:
                // Tapping the count opens the list of current selections.
                getJobFragmentHelper().showSelectedJobContactFragment();
                break;
        }
    }


    /**
     * 对传入的已选人员信息进行补全 即名称与头像等
     *
     * @param originalList 原始已选人员信息
     */
    private void originalSelectedInfoComplete(ArrayList<ChooseJobBean> originalList) {

        if (SDTextUtil.isEmptyList(originalList)) {
            return;
        }

        // Collects the ids of preselected users that lack an avatar or a name, then asks
        // UCSAccount for their public info in a single request.
        ArrayList<Integer> jobNumberList = new ArrayList<>();
        // 筛选出需要补充的人员
        for (ChooseJobBean job : originalList) {
            if (SDTextUtil.isEmpty(job.getAvatar()) || SDTextUtil.isEmpty(job.getName())) {
                jobNumberList.add(job.getId());
            }
        }

        if (SDTextUtil.isEmptyList(jobNumberList)) {
            return;
        }

        UCSAccount.getPublicInfos(this, jobNumberList, new IResultReceiver<PublicInfosResponse>() {
            @Override
            public void complete(PublicInfosResponse response) {

                if (response == null || response.getResult() == null || SDTextUtil.isEmptyList(response.getResult().getResult())) {
                    return;
                }

                // The copy holds the same bean objects as the map, so the setters update the map
                // entries; the put stores each one back under the key recomputed from its id and
                // department id.
                List<ChooseJobBean> tempSelectedUsers = new ArrayList<>(mSelectedJobUser.values());

                for (UCSUserPublicInfo userBean : response.getResult().getResult()) {

                    if (userBean == null) {
                        continue;
                    }

                    for (ChooseJobBean selectJobBean : tempSelectedUsers) {
                        // 此处使用ID进行判断
                        if (selectJobBean.getId() == userBean.getUserNumber()) {

                            // Only empty fields are filled, so values passed in by the caller are
                            // kept; the search stops at the first bean with a matching user id.
                            boolean hasExecute = false;
                            if (SDTextUtil.isEmpty(selectJobBean.getAvatar())) {
                                selectJobBean.setAvatar(userBean.getAvatar());
                                hasExecute = true;
                            }

                            if (SDTextUtil.isEmpty(selectJobBean.getName())) {
                                selectJobBean.setName(userBean.getNickName());
                                hasExecute = true;
                            }

                            if (hasExecute) {
                                mSelectedJobUser.put(GeneralKeyUtil.getKey(selectJobBean.getId(), selectJobBean.getDepartmentId()), selectJobBean);
                            }
                            break;
                        }
                    }
                }
            }

            // On failure the beans keep whatever name and avatar they arrived with.
            @Override
            public void onException(Throwable e) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The helper handles back first, then the default handling runs.
        getJobFragmentHelper().onBackPress();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The listener reference is dropped and the helper destroyed before super, so neither
        // outlives the activity.
        mSelectAllListener = null;
        getJobFragmentHelper().destroy();
        super.onDestroy();
    }

    @Override
    public String getPageRecordTag() {
        return "组织架构选择器";
    }
}
