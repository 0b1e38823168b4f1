/*
 * Reuses the shared contact picker to start a conversation from the selection. A single plain
 * selected user opens a one-to-one chat directly. Any other selection expands chosen departments
 * into members through GetDepartmentUsersUtil and merges in the directly chosen users. It then
 * either shows the create-group screen or, for small groups, first asks GroupOperationPresenter
 * for existing groups with the same members. Both helpers are created in onCreate, which must run
 * before doCreateGroup.
 */
package com.welrozo.im.module.contacts.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.bean.response.ChooseUserResponseBean;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.presenter.GroupOperationPresenter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupByMembersResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 创建群组的时候选择人员，复用选人工具
 */

public class ChooseCreateGroupActivity extends ChooseContactsActivity {

    private GroupOperationPresenter mPresenter;
    private GetDepartmentUsersUtil mGetDepartmentUsersUtil;

    /**
     * Launches the picker with fixed choose_area and choose_type values; either list may be passed
     * as null.
     */
    public static void startThisActivity(@NonNull Context context, @Nullable ArrayList<ChooseContactsBean> selectUser, @Nullable ArrayList<Integer> requireUserIds) {
        Intent intent = new Intent(context, ChooseCreateGroupActivity.class);
        intent.putExtra("choose_area", 11);
        intent.putExtra("choose_type", 1);
        intent.putParcelableArrayListExtra("selected_users_id_list", selectUser);
        intent.putIntegerArrayListExtra("required_user_id_list", requireUserIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new GroupOperationPresenter(this);
        mGetDepartmentUsersUtil = new GetDepartmentUsersUtil();
    }

    @Override
    public void doCreateGroup() {
        super.doCreateGroup();
        // The direct chat is used only when exactly one user is picked and there are no required
        // users and no selected or required departments. For example, one picked user plus one
        // required user goes to the group path.
        if (mSelectedUsers.size() == 1 && requiredUsers.isEmpty() && mSelectedDepartsList.isEmpty()
                && requiredDepartments.isEmpty()){
            //选择1个人的时候
            ChooseContactsBean bean = new ArrayList<ChooseContactsBean>(mSelectedUsers.values()).get(0);
            int userId = bean.getUserIdInt();
            String name = bean.getName();
            // The chat intent takes the user's int id, and the session name and head come from the
            // same bean.
            ChatIntent intent = new ChatIntent(userId, 1);
            intent.setSessionName(name);
            intent.setSessionHead(bean.getAvatar());
            BaseChatActivity.startActivity(getActivity(), intent);
            finish();
        }else {
            //选择多个人的时候，就是创建群组的逻辑
            showProDialog();
            // Asynchronous; the progress dialog shown above is dismissed on every branch of the
            // callbacks below.
            mGetDepartmentUsersUtil.getDeptMember(this, mSelectedDepartsList, disabledUsers, requiredUsers, new ReqCallback<HashMap<Integer, ChooseUserResponseBean>>() {
                @Override
                public void onCallback(int success, String errMsg, HashMap<Integer, ChooseUserResponseBean> data) {
                    // Direct selections overwrite fetched members with the same id, so each person
                    // appears once.
                    data.putAll(mSelectedUsers);
                    if (data.size() <= 0) {
                        SDToastUtils.showShortToast(R.string.member_unvilable_retry_please);
                        dismissProDialog();
                        return;
                    }
                    // More than 10 people skips the lookup for an existing group: 11 members go
                    // straight to creation, while 10 are checked first.
                    if (data.size() > 10) {
                        dismissProDialog();
                        //大于10个人就直接创建
                        getContactsFragmentHelper().showCreateGroupFragment(new ArrayList<>(data.keySet()));
                    } else {
                        ArrayList<Integer> uids = new ArrayList<>(data.keySet());
                        //检测是否有相同群
                        uids.add((int)UCSChat.getUid());
                        mPresenter.getSameGroup(uids, new ReqCallback<ArrayList<UCSGroupByMembersResult>>() {
                            @Override
                            public void onCallback(int success, String errMsg, ArrayList<UCSGroupByMembersResult> data2) {
                                if (SDTextUtil.isEmptyList(data2)) {
                                    dismissProDialog();
                                    getContactsFragmentHelper().showCreateGroupFragment(new ArrayList<>(data.keySet()));
                                } else {
                                    dismissProDialog();
                                    // Matching groups are passed as Gson JSON together with the
                                    // chosen ids. An empty or null lookup result instead falls
                                    // back to creating a new group.
                                    getContactsFragmentHelper().showChooseExistGroup(new ArrayList<>(data.keySet()), new Gson().toJson(data2));
                                }
                            }
                        });
                    }
                }
            });
        }
    }


}
