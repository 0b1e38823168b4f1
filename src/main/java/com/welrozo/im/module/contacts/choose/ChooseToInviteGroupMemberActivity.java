/*
 * Invites contacts to a group, built on the ChooseContactsActivity picker. Two start methods
 * launch it either for general contacts or for one department, passing the group id, a cap of 1000
 * picks and users to preselect. doInviteGroupMember fetches the users of the selected departments,
 * merges them with individually picked users and sends the merged ids to the presenter. On success
 * it posts an event that refreshes the group's members and closes the screen.
 */
package com.welrozo.im.module.contacts.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.browser.bean.response.ChooseUserResponseBean;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.RefreshGroupMembersEvent;
import com.welrozo.im.module.contacts.presenter.ChooseContactPresenter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSInviteGroupResult;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseToInviteGroupMemberActivity extends ChooseContactsActivity {

    /**
     * 群id
     */
    public static final String GROUP_ID = "group_id";

    private GetDepartmentUsersUtil mGetDepartmentUsersUtil;

    private ChooseContactPresenter mPresenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new ChooseContactPresenter(this);
    }

    /**
     * 邀请通用联系人
     *
     * @param context               context
     * @param groupId               群id
     * @param requiredUserIdList    默认选中的联系人
     */
    public static void startInviteCommon(@NonNull Context context, int groupId,
                                         @Nullable ArrayList<Integer> requiredUserIdList) {
        Intent intent = new Intent(context, ChooseToInviteGroupMemberActivity.class);
        intent.putExtra("choose_area", 11);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra("max_select_user_number", 1000);
        intent.putExtra("choose_type", 3);
        // A null list is allowed and is stored as a null extra.
        intent.putIntegerArrayListExtra("required_user_id_list", requiredUserIdList);
        context.startActivity(intent);
    }

    /**
     * 邀请本部门联系人
     *
     * @param context               context
     * @param groupId               群id
     * @param organizationId        本部门ID
     * @param requiredUserIdList    默认选中的联系人
     */
    public static void startInviteInner(@NonNull Context context, int groupId, int organizationId,
                                        @Nullable ArrayList<Integer> requiredUserIdList) {
        Intent intent = new Intent(context, ChooseToInviteGroupMemberActivity.class);
        intent.putExtra("choose_area", 2);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra("max_select_user_number", 1000);
        // The department id is wrapped in a one-item list for the organization_id_list extra.
        ArrayList<Integer> organizationIdList = new ArrayList<>();
        organizationIdList.add(organizationId);
        intent.putIntegerArrayListExtra("organization_id_list", organizationIdList);
        intent.putExtra("choose_type", 2);
        intent.putIntegerArrayListExtra("required_user_id_list", requiredUserIdList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; doInviteGroupMember relies on it, so it must exist before
        // any invite.
        mGetDepartmentUsersUtil = new GetDepartmentUsersUtil();
    }

    @Override
    public void doInviteGroupMember() {
        super.doInviteGroupMember();
        // A missing group id reads as 0, and any id of 0 or below closes the screen without
        // inviting.
        int groupId = getIntent().getIntExtra(GROUP_ID, 0);
        if (groupId <= 0) {
            finish();
            return;
        }
        showProDialog();
        // 获取所选部门的用户
        mGetDepartmentUsersUtil.getDeptMember(this, mSelectedDepartsList, disabledUsers,
                requiredUsers, new ReqCallback<HashMap<Integer, ChooseUserResponseBean>>() {

            @Override
            public void onCallback(int code, String msg, HashMap<Integer, ChooseUserResponseBean> data) {
                // 合并最终选择结果加入群
                data.putAll(mSelectedUsers);
                // putAll lets individual picks replace department users with the same id, so each
                // id appears once; for example, a department with ids 4 and 7 plus a picked 7
                // gives ids 4 and 7.
                if (data.size() <= 0) {
                    // The progress dialog is dismissed on this path.
                    dismissProDialog();
                    SDToastUtils.showShortToast(R.string.please_choose_user);
                    return;
                }
                // Only the ids are sent, in the key order of the HashMap.
                mPresenter.inviteFriendToGroup(groupId, new ArrayList<>(data.keySet()),
                        new ReqCallback<List<UCSInviteGroupResult>>() {
                    @Override
                    public void onCallback(int code, String msg, List<UCSInviteGroupResult> data) {
                        dismissProDialog();
                        // Success needs both the success code and a non-empty result list;
                        // otherwise the server message is shown and the screen stays open for
                        // another try.
                        if (code == CommonCode.COMMON_CODE_SUCCESS && !SDTextUtil.isEmptyList(data)) {
                            SDToastUtils.showShortToast(R.string.addmemberoneactivity_invitation_success);
                            // Tells listeners for this group id to reload its members.
                            SDEventManager.post(new RefreshGroupMembersEvent(groupId));
                            finish();
                        }else {
                            SDToastUtils.showShortToast(msg);
                        }
                    }
                });
            }
        });
    }
}
