/*
 * Shows one level of an enterprise's department tree for picking users and departments. A
 * horizontal row lists the departments on the way to the current one, and a vertical list shows
 * that department's child departments and users. getData asks the presenter for both lists using
 * enterId and deptId. Tapping an earlier title entry, or a department's unfold control, changes
 * deptId and reloads. Selections are mirrored into mActivity, whose selected, required and
 * disabled collections are the shared state. After each list load, patchPageDataList rebuilds
 * every row's flags from those collections and updates the activity's select-all box.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.SelectAllListener;
import com.welrozo.im.module.contacts.adapter.ChooseEnterTreeAdapter;
import com.welrozo.im.module.contacts.adapter.DepartmentTreeTitleAdapter;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.data.ChooseEnterTreeEntity;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;
import com.welrozo.im.module.contacts.presenter.ChooseEnterPresenter;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：选择组织通讯录成员
 */
public class ChooseOrganizationMemberFragment extends BaseContactChooseFragment implements SelectAllListener {

    public static String TAG = ChooseOrganizationMemberFragment.class.getSimpleName();

    @BindView(R.id.mContactsHeaderView)
    HeaderView         mContactsHeaderView;
    @BindView(R.id.rv_enter_dept)
    RecyclerView       rvEnterDept;
    @BindView(R.id.rv_contacts_list)
    RecyclerView       rvContactsList;
    private ChooseEnterPresenter  mPresenter;
    private ChooseEnterTreeAdapter   mAdapter;
    private DepartmentTreeTitleAdapter mHorizantalAdapter;

    /**
     * Starts at "0" and enterId at 0 until setEnterIdDeptId or a navigation tap replaces them;
     * getData sends both to each presenter request.
     */
    private String deptId = "0";
    private int    enterId = 0;

    @Override
    protected void initPresenter() {
        mPresenter = new ChooseEnterPresenter(this);
    }

    @Override
    protected void initView() {
       initHeadView();
        // Shown by the list adapter whenever a department load returns no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.include_department_tree_empty, null, false);
        //水平的树结构
        LinearLayoutManager treeLayoutManager = new LinearLayoutManager(getActivity());
        treeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEnterDept.setLayoutManager(treeLayoutManager);
        // Both adapters start with no data; the getData callbacks fill them.
        mHorizantalAdapter = new DepartmentTreeTitleAdapter(null);
        rvEnterDept.setAdapter(mHorizantalAdapter);

        LinearLayoutManager  treelayoutManager = new LinearLayoutManager(getActivity());
        treelayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(treelayoutManager);
        mAdapter = new ChooseEnterTreeAdapter(null);
        mAdapter.setEmptyView(emptyView);
        // Without mActivity the adapter keeps its own default choice mode.
        if (mActivity != null) {
            mAdapter.setMulti(mActivity.isMultiChoose);
        }
        // Lets the empty view appear even when the adapter has a header.
        mAdapter.setHeaderAndEmpty(true);
        rvContactsList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void initListener() {
        mHorizantalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                DeparmentTreeTitleEntity item = mHorizantalAdapter.getItem(i);
                if (item == null) return;
                //最后一个item不作处理不刷新列表
                if (i < mHorizantalAdapter.getData().size() - 1) {
                    // Tapping an earlier title entry moves back up to that department, and the
                    // list and title row are both reloaded for it.
                    deptId = item.getDeptId();
                    getData();
                }
            }
        });
        // Each row has several clickable areas: the user area toggles a user, the department area
        // toggles a department, and the unfold or single-select controls open a department.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_recent_contact_item:
                    ChooseEnterTreeEntity item = mAdapter.getItem(position);
                    if (item == null) break;
                    // Required and disabled rows ignore taps, so the flags set in
                    // patchPageDataList lock them in place.
                    if (item.isRequired() || item.isDisabled()) break;
                    if (mActivity == null) break;
                    // The bean is rebuilt from the row's public info, so the same fields are sent
                    // whether the user is being added or removed.
                    UCSUserPublicInfo userPublicInfo = item.getUserInfo().getUserPublicInfo();
                    ChooseContactsBean userBean = new ChooseContactsBean(1);
                    userBean.setUserId(userPublicInfo.getUserNumber());
                    userBean.setAvatar(userPublicInfo.getAvatar());
                    userBean.setName(userPublicInfo.getNickName());
                    userBean.setPersonLabel(userPublicInfo.getPersonalSignature());
                    // In single-choice mode a tap adds this one user and completes the selection
                    // at once, without toggling the row.
                    if (!mActivity.isMultiChoose) {
                        mActivity.addUserSelect(userBean);
                        mActivity.completeSelect();
                        break;
                    }
                    // In multi-choice mode the row's flag and the activity's selection are toggled
                    // together, so the checkmark and the selected set stay matched.
                    if (item.isClickSelected()) {
                        item.setClickSelected(false);
                        mAdapter.notifyDataSetChanged();
                        mActivity.removeUserSelectId(userBean);
                    } else {
                        item.setClickSelected(true);
                        mAdapter.notifyDataSetChanged();
                        mActivity.addUserSelect(userBean);
                    }

                    break;

                // Department rows toggle the same way; this case has no single-choice branch.
                case R.id.ll_item_view:
                    ChooseEnterTreeEntity item2 = mAdapter.getItem(position);
                    if (item2 == null) break;
                    if (item2.isRequired() || item2.isDisabled()) break;
                    if (mActivity == null) break;

                    UCSDepartmentInfo departmentInfo = item2.getDepartmentInfo();

                    ChooseDepartmentResponseBean departmentBean = new ChooseDepartmentResponseBean();
                    departmentBean.setId(departmentInfo.getDeptId());
                    departmentBean.setName(departmentInfo.getDeptName());
                    departmentBean.setEnterId(departmentInfo.getEnterpriseId());
                    departmentBean.setUserCount(departmentInfo.getUsersCount());

                    if (item2.isClickSelected()) {
                        item2.setClickSelected(false);
                        mAdapter.notifyDataSetChanged();
                        mActivity.removeDeptSelectId(departmentBean);
                    } else {
                        item2.setClickSelected(true);
                        mAdapter.notifyDataSetChanged();
                        mActivity.addDeptSelect(departmentBean);
                    }

                    break;
                case R.id.iv_unfold:
                case R.id.ll_single_select:
                    ChooseEnterTreeEntity item3 = mAdapter.getItem(position);
                    if (item3 == null) break;
                    // Only type 0 rows are opened, and they are read as departments; taps on these
                    // controls in other rows do nothing.
                    if (item3.getItemType() == 0) {

                        deptId = item3.getDepartmentInfo().getDeptId();
                        getData();
                    }
                    break;

            }

        });
    }

    @Override
    public void selectAllClick(boolean isSelect) {
        setAllSelect(isSelect);
    }

    /**
     * Must be called before initData runs for the first load to start at this position; otherwise
     * the defaults are used.
     */
    public void setEnterIdDeptId(int enterId, String deptId) {
        this.enterId = enterId;
        this.deptId = deptId;
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderTitleText(R.string.organization_title)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.ok)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // The header's right button ends selection with whatever mActivity holds.
                        if (mActivity == null) return;
                        mActivity.completeSelect();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    /**
     * @描述 获取数据
     */
    private void getData() {
        // The dialog is dismissed only by the list callback, not by the title callback.
        showProDialog();
        if (mActivity != null) {
            // The presenter gets the current choice mode and disabled sets before each request;
            // without mActivity it keeps the values it was given earlier.
            mPresenter.setChooseContact(mActivity.isMultiChoose, mActivity.disabledUsers, mActivity.disabledDepartments);
        }
        // The callback ignores code; the result replaces the list, and patchPageDataList then
        // derives each row's flags again.
        mPresenter.getEnterDetail(enterId, deptId, new ReqCallback<ArrayList<ChooseEnterTreeEntity>>() {
            @Override
            public void onCallback(int code, String msg, ArrayList<ChooseEnterTreeEntity> result) {
                dismissProDialog();
                mAdapter.setNewData(result);
                patchPageDataList();
            }
        });
        // Scrolls to the last title entry so the current department stays in view.
        mPresenter.getEnterTitleTree(enterId,deptId,new ReqCallback<ArrayList<DeparmentTreeTitleEntity>>() {
            @Override
            public void onCallback(int code, String msg, ArrayList<DeparmentTreeTitleEntity> result) {
                mHorizantalAdapter.setNewData(result);
                //若没有数据则不滑动
                if(!SDTextUtil.isEmptyList(result)) {
                    rvEnterDept.scrollToPosition(result.size() - 1);
                }
            }
        });
    }



    /**
     * @描述 获取全选
     */
    private void setAllSelect(boolean isSelect) {
        // Works in two passes: first it sets the flag on every row that is not required or
        // disabled and redraws. Then it mirrors each such row into mActivity's department or user
        // selection. For example, with 2 free departments and 3 users, one of them disabled,
        // selecting adds 2 departments and 2 users.
        if (SDTextUtil.isEmptyList(mAdapter.getData())) return;
        if (mActivity == null) return;



        for( ChooseEnterTreeEntity checkEntity: mAdapter.getData()){
            //设置是否全选是列表中的未禁用也未必选的用户和部门
            if (checkEntity.isRequired() || checkEntity.isDisabled()) continue;
            checkEntity.setClickSelected(isSelect);

        }
        mAdapter.notifyDataSetChanged();
        for (ChooseEnterTreeEntity item : mAdapter.getData()) {
            // Type 0 rows are departments and go to the department selection.
            if (item.getItemType() == 0 ){
                //设置deptid部門
                if (item.isRequired() || item.isDisabled()) continue;
                UCSDepartmentInfo departmentInfo = item.getDepartmentInfo();
                ChooseDepartmentResponseBean departmentBean = new ChooseDepartmentResponseBean();
                departmentBean.setId(departmentInfo.getDeptId());
                departmentBean.setName(departmentInfo.getDeptName());
                departmentBean.setUserCount(departmentInfo.getUsersCount());
                departmentBean.setEnterId(departmentInfo.getEnterpriseId());
                if (isSelect) {
                    mActivity.addDeptSelect(departmentBean);
                } else {
                    mActivity.removeDeptSelectId(departmentBean);
                }
                continue;
            }
            // The user bean is built before the required/disabled check, but it is used only for
            // free rows.
            UCSUserPublicInfo userPublicInfo = item.getUserInfo().getUserPublicInfo();
            ChooseContactsBean userBean = new ChooseContactsBean(1);
            userBean.setUserId(userPublicInfo.getUserNumber());
            userBean.setAvatar(userPublicInfo.getAvatar());
            userBean.setName(userPublicInfo.getNickName());
            userBean.setPersonLabel(userPublicInfo.getPersonalSignature());
            if (!item.isRequired() && !item.isDisabled()  ) {
                //若是全选需要将所有的item加入全选中，同产去掉已禁用和必选的
                if (isSelect) {
                    mActivity.addUserSelect(userBean);
                } else {
                    mActivity.removeUserSelectId(userBean);
                }
            }

        }

    }

    //重新显示时刷新数据
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if (!hidden) {
            // getData ends in patchPageDataList, so rows pick up selection changes made while the
            // fragment was hidden.
            getData();
        }

    }

    /**
     * @return java.util.List<com.welrozo.im.module.contacts.data.ChooseBaseBean>
     * @description 获取当前页面数据
     */
    @Override
    public List<ChooseBaseBean> getPageList() {
        // Returns a new list with the same entries, so callers can reshape the list but changes to
        // the entries still show in the rows.
        return new ArrayList<>(mAdapter.getData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_department;
    }

    /**
     * @return void
     * @description 初始化时更新pagedata
     */
    public void patchPageDataList() {
        if (SDTextUtil.isEmptyList(mAdapter.getData())) return;
        if (mActivity == null) return;
        // In single-choice mode the rows keep the flags they were loaded with and are only
        // redrawn.
        if (!mActivity.isMultiChoose) {
            //单选时不处理
            mAdapter.notifyDataSetChanged();
            return;
        }
        // isAllSelect is cleared by any disabled or unselected row; required rows skip that check.
        // isShowCheckBox stays true only if every row reaches a required continue, because any
        // other row falls through to set it false. For example, a required department plus a
        // selected user gives isAllSelect true and isShowCheckBox false.
        boolean isAllSelect = true;
        boolean isShowCheckBox = true;
        for (ChooseEnterTreeEntity checkEntity: mAdapter.getData()) {
            // All three flags are reset first so state from an earlier load or another department
            // cannot carry over.
            checkEntity.setRequired(false);
            checkEntity.setDisabled(false);
            checkEntity.setClickSelected(false);
            if (checkEntity.getItemType() == 0) {

                String deptId = checkEntity.getDepartmentInfo().getDeptId();
                // Checks run in a fixed order: required wins over disabled, and disabled wins over
                // already selected.
                if (mActivity.requiredDepartments.contains(deptId)) {
                    //如果是已选的部门
                    checkEntity.setRequired(true);
                    continue;
                } else if (mActivity.disabledDepartments.contains(deptId)) {
                    //如果是禁用的部门
                    checkEntity.setDisabled(true);
                    isAllSelect = false;
                } else if (mActivity.mSelectedDepartsList.containsKey(deptId)) {
                    //如果选中的部门中包含该部门，则更新名字
                    if (SDTextUtil.isEmpty(mActivity.mSelectedDepartsList.get(deptId).getName())) {
                        UCSDepartmentInfo departmentInfo = checkEntity.getDepartmentInfo();
                        ChooseDepartmentResponseBean departmentBean = new ChooseDepartmentResponseBean();
                        departmentBean.setId(departmentInfo.getDeptId());
                        departmentBean.setName(departmentInfo.getDeptName());
                        departmentBean.setUserCount(departmentInfo.getUsersCount());
                        departmentBean.setEnterId(departmentInfo.getEnterpriseId());

                        mActivity.mSelectedDepartsList.put(deptId, departmentBean);
                    }
                    //如果选中的部门中包含该部门
                    checkEntity.setClickSelected(true);
                } else {
                    isAllSelect = false;
                }
            } else {
                // Users are matched by their numeric user number in every collection.
                int userId = checkEntity.getUserInfo().getUserNumber();
                if (mActivity.requiredUsers.contains(userId)) {
                    //如果是已选的用户
                    checkEntity.setRequired(true);
                    continue;
                } else if (mActivity.disabledUsers.contains(userId)) {
                    //如果是禁用的用户
                    checkEntity.setDisabled(true);
                    isAllSelect = false;

                } else if (mActivity.mSelectedUsers.containsKey(userId)) {
                    //如果选中的用户中包含该用户，则更新名字
                    if (SDTextUtil.isEmpty(mActivity.mSelectedUsers.get(userId).getAvatar())) {

                        UCSUserPublicInfo userPublicInfo = checkEntity.getUserInfo().getUserPublicInfo();

                        ChooseContactsBean userBean = new ChooseContactsBean(1);
                        userBean.setUserId(userPublicInfo.getUserNumber());
                        userBean.setAvatar(userPublicInfo.getAvatar());
                        userBean.setName(userPublicInfo.getNickName());
                        userBean.setPersonLabel(userPublicInfo.getPersonalSignature());
                        mActivity.mSelectedUsers.put(userId, userBean);
                    }
                    //如果选中的用户中包含该用户
                    checkEntity.setClickSelected(true);
                } else {
                    isAllSelect = false;
                }
            }

            isShowCheckBox = false;
        }
        // Reports the results to mActivity so its select-all box matches the page.
        mActivity.setAllSelect(isAllSelect);
        mActivity.setAllSelectLayoutVisibility(isShowCheckBox);
        mAdapter.notifyDataSetChanged();

    }

}
