/*
 * Lets the user pick group members for a black or white list. SelectAllowForbiddenMemberActivity
 * holds the mode (mChooseType), the group id, the selectable set, the selection and the confirm
 * step. initData loads the members through GroupMembersOperationPresenter and registers those that
 * pass the enable rule as selectable. It then hands the list to patchList, which copies the
 * activity's selection into the rows. Row taps, clickAllSelect and the return from hiding all
 * reuse that rule, and each ends with the activity recounting its selection. Tapping the search
 * bar hands control to the activity's search screen.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.SelectAllowForbiddenMemberAdapter;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.contacts.group.SelectAllowForbiddenMemberActivity;
import com.welrozo.im.module.contacts.presenter.GroupMembersOperationPresenter;

import java.util.List;

public class SelectAllowForbiddenMemberFragment extends BaseFragment {

    public static final String TAG = "SelectAllowForbiddenMemberFragment";
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.mLayoutSessionListSearch)
    LinearLayout mLayoutSessionListSearch;
    @BindView(R.id.rv_members_list)
    RecyclerView rvMembersList;
    private GroupMembersOperationPresenter mPresenter;
    private SelectAllowForbiddenMemberAdapter mAdapter;
    /**
     * Set only when the host is SelectAllowForbiddenMemberActivity, and all mode, ownership and
     * selection state is read from it.
     */
    private SelectAllowForbiddenMemberActivity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_allow_forbidden_member;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new GroupMembersOperationPresenter(this);
    }

    @Override
    protected void initView() {
        if (getActivity() instanceof SelectAllowForbiddenMemberActivity) {
            mActivity = (SelectAllowForbiddenMemberActivity) getActivity();
        }
        if (mActivity == null) return;

        initHeadView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembersList.setLayoutManager(manager);
        // Starts empty and is filled by patchList. It is told the owner flag and whether choose
        // type is 2, which initHeadView titles as the white list.
        mAdapter = new SelectAllowForbiddenMemberAdapter(null);
        mAdapter.setOwner(mActivity.isOwner());
        mAdapter.setChooseWhite(mActivity.mChooseType == 2);
        rvMembersList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        if (mActivity == null) return;

        // Read once into a final for the callback below, so the mode is not read again when the
        // response arrives.
        final boolean isChooseWhite = mActivity.mChooseType == 2;
        mPresenter.getAllowForbiddenMembers(mActivity.mGroupId, 0, new ReqCallback<List<ChooseGroupMemberBean>>() {
            @Override
            public void onCallback(int retCode, String retMsg, List<ChooseGroupMemberBean> data) {
                for (ChooseGroupMemberBean bean : data) {
                    // A member is enabled only if three things hold: identity is not 2; identity
                    // is not 1, unless the mode is not white and the user is owner; and the
                    // activity reports the user number as selectable. Example: identity 1, choose
                    // type 1, owner and selectable gives disable false, while the same member with
                    // choose type 2 gives true.
                    boolean disable = !(bean.getMemberIdentity() != 2
                            && (bean.getMemberIdentity() != 1 || (!isChooseWhite && mActivity.isOwner()))
                            && mActivity.isMemberSelectable(bean.getUserNumber()));
                    if (!disable) {
                        mActivity.addSelectable(bean.getUserNumber());
                    }
                }
                patchList(data);
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mActivity == null) return;

                // A null item ends the tap with nothing changed.
                ChooseGroupMemberBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                boolean isChooseWhite = mActivity.mChooseType == 2;
                boolean disable = !(bean.getMemberIdentity() != 2
                        && (bean.getMemberIdentity() != 1 || (!isChooseWhite && mActivity.isOwner()))
                        && mActivity.isMemberSelectable(bean.getUserNumber()));
                // Uses the same rule as initData, checked again at tap time, so a disabled row
                // never toggles.
                if (disable) {
                    return;
                }

                // Flips the row flag and mirrors it into the activity's selection, so the row and
                // the activity agree. The activity then recounts and the whole list is redrawn.
                if (bean.isClickSelected()) {
                    bean.setClickSelected(false);
                    mActivity.removeSelect(bean);
                } else {
                    bean.setClickSelected(true);
                    mActivity.addSelect(bean);
                }
                mActivity.calculateSelected();
                mAdapter.notifyDataSetChanged();
            }
        });
        mLayoutSessionListSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    // Leaves the select-all layout before the search screen is shown, and
                    // onHiddenChanged shows that layout again when this fragment returns.
                    mActivity.showChooseNotAll();
                    mActivity.getHelper().showSearchFragment();
                }
            }
        });
    }

    /**
     * A row is checked when its user number is in getSelectIdList and enabled by
     * isMemberSelectable alone, without the identity checks. The given list then becomes the
     * adapter's data.
     */
    private void patchList(List<ChooseGroupMemberBean> chooseGroupMemberData) {
            // 设置禁言成员已选
            for (ChooseGroupMemberBean bean : chooseGroupMemberData) {
                bean.setClickSelected(mActivity.getSelectIdList().contains(bean.getUserNumber()));
                bean.setEnable(mActivity.isMemberSelectable(bean.getUserNumber()));
            }

            mAdapter.setNewData(chooseGroupMemberData);
    }

    /**
     * Every row that passes the enable rule is set to the given state and is added to or removed
     * from the activity's selection. Disabled rows keep their flag, and the method ends with one
     * recount and one redraw.
     */
    public void clickAllSelect(boolean selected) {
        boolean isChooseWhite = mActivity.mChooseType == 2;
        List<ChooseGroupMemberBean> data = mAdapter.getData();
        for (ChooseGroupMemberBean bean : data) {
            boolean disable = !(bean.getMemberIdentity() != 2
                    && (bean.getMemberIdentity() != 1 || (!isChooseWhite && mActivity.isOwner()))
                    && mActivity.isMemberSelectable(bean.getUserNumber()));
            if (disable) {
                continue;
            }
            bean.setClickSelected(selected);
            if (selected)
                mActivity.addSelect(bean);
            else
                mActivity.removeSelect(bean);
        }

        mActivity.calculateSelected();
        mAdapter.notifyDataSetChanged();
    }

    private void initHeadView() {
        // Type 1 gets the black-list title and any other type gets the white-list title.
        if (mActivity.mChooseType == 1) {
            mContactsHeaderView.setHeaderTitleText(getString(R.string.group_perms_add_black));
        } else {
            mContactsHeaderView.setHeaderTitleText(getString(R.string.group_perms_add_white));
        }
        // Cancel backs out through the host. OK confirms through the activity, or finishes the
        // host if there is none. The second right slot does nothing.
        mContactsHeaderView.setHeaderLeftText(R.string.cancel).setHeaderRightText(R.string.ok)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        if (mActivity == null) {
                            getActivity().finish();
                            return;
                        }
                        mActivity.confirmChoose();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible, the select-all layout comes back and every row is
        // re-synced with the activity's current selection.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mActivity.showChooseAllLayout();
            patchList(mAdapter.getData());
        }
    }


    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }
}
