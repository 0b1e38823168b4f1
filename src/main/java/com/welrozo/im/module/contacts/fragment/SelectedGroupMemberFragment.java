/*
 * Shows the members already picked in the host activity and lets the user delete them. The host
 * must implement HasSelectedGroupMember. initPresenter finds the host, initData fills the list
 * from getSelectedMember, and each delete removes the row and reports the member back through
 * removeSelected. When the host is SelectAllowForbiddenMemberActivity, the header carries its
 * black or white list title and an OK button that confirms the choice. Any other host gets a
 * back-only header with a fixed title.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.HasSelectedGroupMember;
import com.welrozo.im.module.contacts.adapter.SelectedGroupMemberAdapter;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.contacts.group.SelectAllowForbiddenMemberActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectedGroupMemberFragment extends BaseFragment {

    public static String TAG = "SelectedGroupMemberFragment";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_selected_list)
    RecyclerView rvSelectedList;
    /**
     * The host seen through HasSelectedGroupMember, and the only link to the selection this screen
     * edits.
     */
    private HasSelectedGroupMember mActivity;
    private SelectedGroupMemberAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected_member;
    }

    @Override
    protected void initPresenter() {
        // This method looks up the host instead of building a presenter, and a host without the
        // interface is finished at once.
        if (getActivity() instanceof HasSelectedGroupMember) {
            mActivity = (HasSelectedGroupMember) getActivity();
        }
        if (mActivity == null) {
            getActivity().finish();
            return;
        }
    }

    @Override
    protected void initView() {
        initHeadView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectedList.setLayoutManager(manager);
        mAdapter = new SelectedGroupMemberAdapter(null);
        rvSelectedList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        List<ChooseGroupMemberBean> selectList = new ArrayList<>();
        // The adapter shows whatever list the host returns.
        selectList = mActivity.getSelectedMember();

        mAdapter.setNewData(selectList);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete_selected:
                        // A null item ends the handler without touching the host.
                        ChooseGroupMemberBean bean = mAdapter.getItem(position);
                        if (bean == null) {
                            break;
                        }

                        // The row leaves the adapter first, then the host drops the member from
                        // its selection, and the whole list is redrawn.
                        mAdapter.remove(position);
                        mActivity.removeSelected(bean);
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    private void initHeadView() {
        // Only this host type gets a mode title and a working OK button. Type 1 gets the
        // black-list title and any other type gets the white-list title.
        if (getActivity() instanceof SelectAllowForbiddenMemberActivity) {
            final SelectAllowForbiddenMemberActivity parentActivity = (SelectAllowForbiddenMemberActivity) getActivity();
            if (parentActivity.mChooseType == 1) {
                mContactsHeaderView.setHeaderTitleText(getString(R.string.group_perms_add_black));
            } else {
                mContactsHeaderView.setHeaderTitleText(getString(R.string.group_perms_add_white));
            }
            mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                    .setHeaderRightText(R.string.ok)
                    .initShowView(true, false, true, false)
                    .setChildClickListener(
                            new HeaderView.OnChildClickListener() {
                                @Override
                                public void onLeft() {
                                    onBackPressed();
                                }

                                @Override
                                public void onRight1() {
                                    parentActivity.confirmChoose();
                                }

                                @Override
                                public void onRight2() {

                                }
                            });
        } else {
            // Other hosts get the generic selected title and a back arrow, and both right slots do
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
    }
}
