/*
 * Lists the members of one group for multi-selection inside ChooseFromGroupActivity, which holds
 * the group id, the selectedMember map and the search helper. initPresenter resolves that host; if
 * the host is of another type it finishes it, and the other methods then use mActivity without
 * null checks. getData fetches the members behind a progress dialog, and patchData marks each
 * member selected when its user number is a key of selectedMember before loading the adapter. Taps
 * toggle the selection and mirror it into the activity. The header confirm calls
 * callbackChooseEntResult.
 */
package com.welrozo.im.module.contacts.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.ChooseGroupMemberAdapter;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.contacts.choose.ChooseFromGroupActivity;
import com.welrozo.im.module.contacts.presenter.ChooseGroupMemberPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChooseGroupMemberFragment extends BaseFragment {

    public static String TAG = "ChooseGroupMemberFragment";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;

    @BindView(R.id.rv_selected_friend)
    RecyclerView rvSelectedFriend;

    private ChooseFromGroupActivity mActivity;
    private ChooseGroupMemberAdapter mAdapter;
    private ChooseGroupMemberPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_friend;
    }

    @Override
    protected void initView() {
        initHeadView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectedFriend.setLayoutManager(layoutManager);

        mAdapter = new ChooseGroupMemberAdapter(null);
        rvSelectedFriend.setAdapter(mAdapter);

        // Adds a search row as the adapter header. setHeaderAndEmpty(true) keeps it visible while
        // the list is empty.
        View headerView = getLayoutInflater().inflate(R.layout.layout_group_member_search, null, false);
        mAdapter.setHeaderView(headerView);
        mAdapter.setHeaderAndEmpty(true);
        View mLayoutSessionListSearch = headerView.findViewById(R.id.mLayoutSessionListSearch);
        mLayoutSessionListSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity == null) {
                    return;
                }
                // Opens the activity's group search for this group in multi-search mode, with page
                // type 3.
                Bundle bundle = new Bundle();
                bundle.putInt("group_id", mActivity.mGroupId);
                bundle.putInt("group_member_page_type", 3);
                bundle.putBoolean("is_multi_search", true);
                mActivity.mChooseFromGroupHelper.showSearchGroup(bundle);
            }
        });
    }

    @Override
    protected void initPresenter() {
        // If the host is not a ChooseFromGroupActivity, mActivity stays null, the activity is
        // finished and no presenter is created.
        if (getActivity() instanceof ChooseFromGroupActivity) {
            mActivity = ((ChooseFromGroupActivity) getActivity());
        }
        if (mActivity == null) {
            getActivity().finish();
            return;
        }
        mPresenter = new ChooseGroupMemberPresenter(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseGroupMemberBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The current user's own row cannot be toggled.
                if (item.getUserNumber() == UCSChat.getUid()) {
                    return;
                }
                // Flips the bean's flag, redraws the list and adds or removes the member in the
                // activity's selection.
                if (item.isClickSelected()) {
                    item.setClickSelected(false);
                    mAdapter.notifyDataSetChanged();
                    mActivity.removeSelectItem(item);

                } else {
                    item.setClickSelected(true);
                    mAdapter.notifyDataSetChanged();
                    mActivity.addSelectItem(item);
                }
            }
        });
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderTitleText(R.string.groupselecttotmactivity_choose_member)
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
                        mActivity.callbackChooseEntResult();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    private void getData() {
        // The dialog is dismissed in the callback whatever the status.
        showProDialog();
        mPresenter.getGroupMember(mActivity.mGroupId, new ReqCallback<ArrayList<ChooseGroupMemberBean>>() {
            @Override
            public void onCallback(int status, String msg, ArrayList<ChooseGroupMemberBean> list) {
                dismissProDialog();
                // On failure or an empty list, the current rows stay and msg is shown as a toast.
                if (status == 200 && !SDTextUtil.isEmptyList(list)) {
                    patchData(list);
                } else {
                    SDToastUtils.showShortToast(msg);
                }
            }
        });
    }

    private void patchData(List<ChooseGroupMemberBean> list) {
        // Every flag is rewritten from selectedMember, so stale selections are cleared. For
        // example, with keys {12}, member 12 is selected and member 15 is not.
        for (ChooseGroupMemberBean bean : list) {
            if (mActivity.selectedMember.containsKey(bean.getUserNumber())) {
                bean.setClickSelected(true);
            } else {
                bean.setClickSelected(false);
            }
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, an empty list is fetched again. Otherwise the existing rows are
        // re-marked from selectedMember so that changes made while hidden appear.
        if (!hidden) {
            if (SDTextUtil.isEmptyList(mAdapter.getData())) {
                getData();
            } else {
                patchData(mAdapter.getData());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The header's back icon lands here and hands the back press to the host activity.
        getActivity().onBackPressed();
    }
}
