/*
 * Lists existing groups that match a set of members. The member ids and the groups, as JSON,
 * arrive in the fragment arguments. Tapping a group opens its chat and closes the activity. The
 * "create new group" header row instead passes the member ids to the create-group page through the
 * host activity's helper. This page adds nothing to a selection, so getPageList returns null.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.adapter.ChooseExistGroupAdapter;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupByMembersResult;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description: 选择存在群
 * =========================
 */
public class ChooseExistGroupFragment extends BaseContactChooseFragment {
    /**
     * Argument key for the member user ids, read with getIntegerArrayList.
     */
    public static final String CREATE_GROUP_MEMBER = "create_group_member";
    /**
     * Argument key for the matching groups as a JSON string of UCSGroupByMembersResult entries.
     */
    public static final String CREATE_DATE_LIST = "create_date_list";
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.rv_choose_group)
    RecyclerView rvChooseGroup;
    public static String TAG = ChooseExistGroupFragment.class.getSimpleName();
    private ChooseExistGroupAdapter mAdapter;
    /**
     * Stays null when the arguments hold no JSON or only an empty string; initData then passes
     * null to the adapter.
     */
    private ArrayList<UCSGroupByMembersResult> mGroupList;
    private ArrayList<Integer> mGroupMember;
    private LinearLayout llCcreateNewGroup;


    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Arguments are read before the views are set up, so mGroupList is ready when initData
        // gives it to the adapter.
        if (getArguments() != null) {
            mGroupMember = getArguments().getIntegerArrayList(CREATE_GROUP_MEMBER);
            String groupListJson = getArguments().getString(CREATE_DATE_LIST);
            if (!SDTextUtil.isEmpty(groupListJson)) {
                // The JSON is read with the message deserializer and a TypeToken for the list
                // type, and the result is cast to the list.
                mGroupList = (ArrayList<UCSGroupByMembersResult>) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(groupListJson, new TypeToken<ArrayList<UCSGroupByMembersResult>>() {
                }.getType());
            }
        }
        initHeadView();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChooseGroup.setLayoutManager(manager);
        mAdapter = new ChooseExistGroupAdapter(null);
        //创建head view
        View headView = getLayoutInflater().inflate(R.layout.head_choose_exist_group, null);
        llCcreateNewGroup = headView.findViewById(R.id.ll_create_new_group);
        mAdapter.addHeaderView(headView);
        rvChooseGroup.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mAdapter.setNewData(mGroupList);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UCSGroupByMembersResult mResult = mAdapter.getItem(position);
                if (mResult == null) return;
                // The toast is shown before the group info is checked, so it also appears when a
                // row without group info is tapped and nothing else happens.
                SDToastUtils.showShortToast(getString(R.string.write_group_info_fragment_match_group_and_start));//已匹配到群并且开始聊天
                //开始聊天
                UCSGroupInfo groupInfo = mResult.getGroupInfo();
                if (groupInfo == null) return;
                // The chat is keyed by the group number with session type 2, and uses the group's
                // name and avatar for its header.
                ChatIntent chatIntent = new ChatIntent(groupInfo.getGroupNumber(), 2);
                chatIntent.setSessionName(groupInfo.getName());
                chatIntent.setSessionHead(groupInfo.getAvatar());
                BaseChatActivity.startActivity(getActivity(), chatIntent);
                //关闭当前页面
                Objects.requireNonNull(getActivity()).finish();
            }
        });

        llCcreateNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing member list stops creation and asks the user to retry.
                if (SDTextUtil.isEmptyList(mGroupMember)){
                    SDToastUtils.showShortToast(R.string.member_unvilable_retry_please);
                    return;
                }
                if (mActivity == null) return;
                mActivity.getContactsFragmentHelper().showCreateGroupFragment(mGroupMember);
            }
        });
    }

    private void initHeadView() {
        mHeaderView.setHeaderTitleText(R.string.select_exist_group)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        // The back icon goes through this fragment's onBackPressed.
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
    protected int getLayoutId() {
        return R.layout.fragment_choose_exist_group;
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        // null rather than an empty list, so callers of getPageList must check for null.
        return null;
    }

}
