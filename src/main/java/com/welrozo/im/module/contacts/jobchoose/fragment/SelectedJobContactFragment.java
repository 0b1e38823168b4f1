/*
 * Shows everything currently picked in the host activity, departments first and then users, and
 * lets the user delete entries. initData copies the values of mSelectedDepartsList and
 * mSelectedJobUser into JobDeptAndUserEntity rows. It runs on first load and again each time the
 * fragment is unhidden, so the list shows changes made while it was hidden. Deleting a row removes
 * it from the activity's selection and from the adapter's list.
 */
package com.welrozo.im.module.contacts.jobchoose.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.jobchoose.adapter.SelectedJobAdapter;
import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;
import com.welrozo.im.module.contacts.jobchoose.bean.JobDeptAndUserEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectedJobContactFragment extends BaseJobChooseFragment {
    public static String TAG = "SelectedJobContactFragment";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_selected_list)
    RecyclerView rvSelectedList;
    private SelectedJobAdapter mAdapter;


    /**
     * No presenter is created; rows come straight from the activity's maps.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectedList.setLayoutManager(layoutManager);
        mAdapter = new SelectedJobAdapter(null);
        rvSelectedList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        List<JobDeptAndUserEntity> beanList = new ArrayList<>();
        // Departments are added before users, so all departments come first in the adapter. For
        // example, 2 departments and 3 users put the users at positions 2 to 4.
        if (!SDTextUtil.isEmptyList(mActivity.mSelectedDepartsList.values())) {
            for (ChooseDepartmentResponseBean detpBean : mActivity.mSelectedDepartsList.values()) {
                JobDeptAndUserEntity entity = new JobDeptAndUserEntity();
                entity.setDepartmentInfo(detpBean);
                beanList.add(entity);
            }
        }
        if (!SDTextUtil.isEmptyList(mActivity.mSelectedJobUser.values())) {
            for (ChooseJobBean jobBean : mActivity.mSelectedJobUser.values()) {
                JobDeptAndUserEntity entity = new JobDeptAndUserEntity();
                entity.setUserInfo(jobBean);
                beanList.add(entity);
            }
        }
        // setNewData replaces the whole list, so running initData again does not duplicate rows.
        mAdapter.setNewData(beanList);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside a row acts; other child views are ignored.
                if (view.getId() == R.id.iv_delete_selected) {
                    JobDeptAndUserEntity bean = mAdapter.getItem(position);
                    if (bean == null) {
                        return;        //根据类型区分删除部门还是联系人
                    }                //0 表示部门，1 表示联系人
                    if (bean.getItemType() == 0) {
                        ChooseDepartmentResponseBean detpBean = bean.getDepartmentInfo();
                        // The activity's selection is updated first, so a later initData on unhide
                        // does not bring the row back.
                        mActivity.removeDeptSelectId(detpBean);

                    } else if (bean.getItemType() == 1) {
                        ChooseJobBean jobBean = bean.getUserInfo();
                        mActivity.removeUserSelectId(jobBean);
                    }
                    // The row is removed from the adapter's backing list directly, then the whole
                    // list is redrawn, and every later row moves up one position.
                    mAdapter.getData().remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initHeadView() {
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
            // Rebuilds the rows from the activity's current maps each time the page becomes
            // visible.
            initData();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected_member;
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        // Returns null; this page gives no page list.
        return null;
    }
}
