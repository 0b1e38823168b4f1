/*
 * Lists everything the host contact chooser has selected (departments, users and phone contacts)
 * and lets the user delete entries. The data lives in the inherited mActivity. initData wraps each
 * entry in a SelectedDeptAndUserEntity, and a delete tells the activity to drop that entry before
 * the row is removed. The list is rebuilt from the activity each time the fragment is shown again,
 * so it matches the activity's selection at that moment.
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
import com.welrozo.im.module.contacts.adapter.SelectedMemberAdapter;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.data.SelectedDeptAndUserEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectedMemberFragment extends BaseContactChooseFragment {

    public static String TAG = "SelectedMemberFragment";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_selected_list)
    RecyclerView rvSelectedList;
    private SelectedMemberAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected_member;
    }

    /**
     * There is no presenter, because this screen only reads and updates the host's selection.
     */
    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        initHeadView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectedList.setLayoutManager(manager);
        mAdapter = new SelectedMemberAdapter(null);
        rvSelectedList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Rows come out with departments first, then users, then phone contacts, each group in its
        // values' iteration order. Without a host, the adapter is left untouched.
        List<SelectedDeptAndUserEntity> data = new ArrayList<>();
        if (mActivity == null) {
            return;
        }
        // A group is skipped when SDTextUtil reports its values empty. Otherwise each entry
        // becomes one wrapper with only its own info field set here.
        if (!SDTextUtil.isEmptyList(mActivity.mSelectedDepartsList.values())) {
            for (ChooseDepartmentResponseBean bean : mActivity.mSelectedDepartsList.values()) {
                SelectedDeptAndUserEntity entity = new SelectedDeptAndUserEntity();
                entity.setDepartmentInfo(bean);
                data.add(entity);
            }
        }
        if (!SDTextUtil.isEmptyList(mActivity.mSelectedUsers.values())) {
            for (ChooseContactsBean bean : mActivity.mSelectedUsers.values()) {
                SelectedDeptAndUserEntity entity = new SelectedDeptAndUserEntity();
                entity.setUserInfo(bean);
                data.add(entity);
            }
        }
        if (!SDTextUtil.isEmptyList(mActivity.mSelectedPhone.values())) {
            for (ChoosePhoneContactBean bean : mActivity.mSelectedPhone.values()) {
                SelectedDeptAndUserEntity entity = new SelectedDeptAndUserEntity();
                entity.setMobileInfo(bean);
                data.add(entity);
            }
        }

        mAdapter.setNewData(data);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete_selected:
                        // A null item or a missing host ends the handler with nothing removed.
                        SelectedDeptAndUserEntity bean = mAdapter.getItem(position);
                        if (bean == null) {
                            break;
                        }
                        if (mActivity == null) {
                            break;
                        }
                        // item types: 0 department, 1 user, 2 phone contact
                        if (bean.getItemType() == 0) {
                            ChooseDepartmentResponseBean departmentInfo = bean.getDepartmentInfo();
                            // Each type is removed from the host by its own bean. Any other item
                            // type matches no branch, so only the row is removed.
                            mActivity.removeDeptSelectId(departmentInfo);
                        } else if (bean.getItemType() == 1) {
                            ChooseContactsBean userInfo = bean.getUserInfo();
                            mActivity.removeUserSelectId(userInfo);
                        }else if (bean.getItemType() == 2) {
                            ChoosePhoneContactBean mobileInfo = bean.getMobileInfo();
                            mActivity.removePhoneContactSelectId(mobileInfo);
                        }

                        // The adapter's backing list is edited directly, after the host has been
                        // updated, and then the whole list is redrawn.
                        mAdapter.getData().remove(position);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void initHeadView() {
        // Back-only header: the left icon returns through onBackPressed and both right slots do
        // nothing.
        mContactsHeaderView.setHeaderTitleText(R.string.select_user_activity_selected)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        return null;
    }
}
