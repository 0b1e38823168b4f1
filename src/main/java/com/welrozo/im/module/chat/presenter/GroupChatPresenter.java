/*
 * Keeps an open group chat in step with its group. After the base setup, initData asks the server
 * for the current user's talk status in the group and for the group's info. initListener registers
 * a group observer under the session id; its notifications are filtered to this group and trigger
 * the same lookups again, an enterprise-name lookup, or closing the chat. Each result goes to the
 * GroupModel set through setDataModel by postValue, and is dropped while no model is set.
 * onDestroy unregisters the observer under the same key before the base teardown.
 */
package com.welrozo.im.module.chat.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IGroupObserver;
import com.welrozo.contacts.result.enterprise.EnterInfoResultBlockResponse;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.contacts.result.group.GroupTalkStatusResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.bean.GroupModel;
import com.welrozo.im.module.chat.bean.GroupShutUpData;
import com.welrozo.im.module.chat.bean.GroupTypeData;
import com.welrozo.im.module.chat.dao.IGropChatView;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupTalkStatusResult;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupAllForbidTalkNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupMemberForbidChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupTypeChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.UserIdGroupIdNotifyBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupChatPresenter extends ChatPresenter<IGropChatView> {

    /**
     * Holds the outputs the screen reads; every callback checks it for null, so results that
     * arrive before setDataModel are lost rather than queued.
     */
    private GroupModel mDataModel;

    public GroupChatPresenter(LifecycleOwner mLifecycleOwner, IGropChatView view) {
        super(mLifecycleOwner, view);
    }

    public void setDataModel(GroupModel mDataModel) {
        this.mDataModel = mDataModel;
    }

    @Override
    public void initData(int msgRefreshType, int msgType) {
        super.initData(msgRefreshType, msgType);
        // Runs after the base initialisation, so mSessionId is in place for both server requests.
        checkMySelfToGroup();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 注册群变化监听
        UCSContacts.getGroupObservable().registerObserver(String.valueOf(mSessionId), new IGroupObserver() {
            @Override
            public void notifyObserver(int type, Object data) {
                // Dispatches on the numeric notification type; types 1, 2, 3, 7 and 8 carry a
                // notification bean, 9, 12 and 10 carry a list of group ids, and any other type is
                // ignored.
                switch (type) {
                    case 1:
                        GroupTypeChangeNotifyBean groupTypeChangeNotifyBean = (GroupTypeChangeNotifyBean) data;
                        if (groupTypeChangeNotifyBean != null) {
                            // Only a type change for this chat's group starts the enterprise
                            // lookup.
                            if (groupTypeChangeNotifyBean.getGroupId() == mSessionId) {
                                getEnterName(groupTypeChangeNotifyBean);
                            }
                        }
                        break;
                    case 2:
                        onChangeGroupMemberTalkState(data);
                        break;
                    case 3:
                        onChangeGroupTaskState(data);
                        break;
                    case 7:
                        if (((UserIdGroupIdNotifyBean) data).getGroupId() == mSessionId) {
                            getGroupInfo();
                        }
                        break;
                    case 8:
                        if (((UserIdGroupIdNotifyBean) data).getGroupId() == mSessionId) {
                            getGroupInfo();
                        }
                        break;
                    case 9:
                    case 12:
                        checkUpdateGroupInfo(data);
                        break;
                    case 10:
                        checkRemoveThisGroup(data);
                        break;
                }
            }
        });
    }

    /**
     * 获取企业信息
     *
     * @param notifyBean
     */
    private void getEnterName(GroupTypeChangeNotifyBean notifyBean) {
        // Looks up the enterprise named in the notification, then pairs its name with the group
        // type taken from the same notification.
        UCSContacts.getEnterInfoBlock(mLifecycleOwner, notifyBean.getEnterId(), new IResultReceiver<EnterInfoResultBlockResponse>() {
            @Override
            public void complete(EnterInfoResultBlockResponse response) {
                // Nothing is posted unless the call succeeded and both the result and its
                // enterprise info are present; a failed call is ignored.
                if (response.isSuccess() && response.getResult() != null
                        && response.getResult().getEnterInfo() != null) {
                    if (mDataModel != null)
                        mDataModel.getGroupTypeData().postValue(new GroupTypeData(response.getResult().getEnterInfo().getEnterName(), notifyBean.getGroupType()));
                }
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    private void onChangeGroupTaskState(Object data) {
        if (!(data instanceof GroupAllForbidTalkNotifyBean)) {
            return;
        }
        // 此处包含了其他群的变化 ，要进行剔除 否则 进行某个群聊天的时候 还是会弹出其他群的禁言信息
        if (((GroupAllForbidTalkNotifyBean) data).getGroupId() != mSessionId) {
            return;
        }
        getUserTalkStatusGroup();
    }

    private void onChangeGroupMemberTalkState(Object data) {
        if (!(data instanceof GroupMemberForbidChangeNotifyBean)) {
            return;
        }
        GroupMemberForbidChangeNotifyBean d = (GroupMemberForbidChangeNotifyBean) data;
        // 此处包含了其他群的变化 ，要进行剔除 否则 进行某个群聊天的时候 还是会弹出其他群的禁言信息
        if (d.getGroupId() != mSessionId) {
            return;
        }
        // A notification with no listed members changes nothing for this user.
        if (SDEmptyUtils.isEmpty(d.getUserForbidTalk())) {
            return;
        }
        // 判断是否包括自己 包括自己就去同步数据
        int uid = (int) UCSChat.getUid();
        for (UCSGroupMember info : d.getUserForbidTalk()) {
            if (info.getUserNumber() == uid) {
                getUserTalkStatusGroup();
                break;
            }
        }
    }

    /**
     * 只要里面包含我这个组的id 那么就要移除这个群聊回到上一层
     *
     * @param data 批量移除的组id
     */
    private void checkRemoveThisGroup(Object data) {
        // Handles a batch removal; a null payload, or one that yields an empty id list, leaves the
        // chat open.
        if (data == null) {
            return;
        }
        List<Integer> ids = null;
        try {
            ids = (List<Integer>) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SDTextUtil.isEmptyList(ids)) {
            return;
        }
        // For example, with ids [5, 12] and mSessionId 12, the view is told once to close the
        // chat; with [5, 6] nothing happens.
        for (int i : ids) {
            if (i == mSessionId) {
                // 刚好移除的是这个组 那么就关闭群聊 回退到上一层
                if (mView != null) {
                    mView.closeGroupChat();
                }
                break;
            }
        }
    }

    /**
     * 判断群信息是否更新
     *
     * @param data 群id
     */
    private void checkUpdateGroupInfo(Object data) {
        // Same id-list handling as checkRemoveThisGroup, but a match refreshes the group info
        // instead of closing the chat; e.g. ids [3, 7] with session 7 gives one getGroupInfo call.
        if (data == null) {
            return;
        }
        List<Integer> ids = null;
        try {
            ids = (List<Integer>) data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SDTextUtil.isEmptyList(ids)) {
            return;
        }
        for (int i : ids) {
            if (i == mSessionId) {
                // 刚好刷新的是这个组 则进行刷新
                getGroupInfo();
                break;
            }
        }
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Unregistering before the base teardown stops late notifications from reaching a
        // destroyed view.
        UCSContacts.getGroupObservable().unRegisterObserver(String.valueOf(mSessionId));
        super.onDestroy(owner);
    }

    /**
     * 主要检查：
     * 1.是否被禁言
     * 2.群聊信息
     */
    private void checkMySelfToGroup() {
        // Starts two independent asynchronous requests; their answers may arrive in either order
        // and each updates its own part of the model.
        getUserTalkStatusGroup();
        getGroupInfo();
    }


    /**
     * 获取群组信息
     */
    private void getGroupInfo() {
        UCSContacts.getGroupInfo(mLifecycleOwner, mSessionId, new IResultReceiver<GetGroupInfoResponse>() {
            @Override
            public void complete(GetGroupInfoResponse response) {
                getGroupInfoComplete(response);
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    private void getGroupInfoComplete(GetGroupInfoResponse response) {
        // Only a successful response with a result posts the group info; failures and exceptions
        // leave the last posted value unchanged.
        if (response.isSuccess() && response.getResult() != null) {
            if (mDataModel != null)
                mDataModel.getGroupInfo().postValue(response.getResult().getGroupInfo());
        }
    }

    private void getUserTalkStatusGroup() {
        // Asks for the talk status of the current user, identified by the uid narrowed to int,
        // within this session's group.
        UCSContacts.getUserTalkStatusGroup(mLifecycleOwner, mSessionId, (int) UCSChat.getUid(), new IResultReceiver<GroupTalkStatusResponse>() {
            @Override
            public void complete(GroupTalkStatusResponse response) {
                if (response.isSuccess()) {
                    UCSGroupTalkStatusResult result = response.getResult();
                    if (result == null || result.getGroupTalkStatus() == null) {
                        return;
                    }

                    // 是否有权限发言
                    boolean userCanTalk = result.getGroupTalkStatus().getForbidTalk() == 0;

                    //同步群里的禁言信息
                    if (mDataModel != null)
                        mDataModel.getShutUpData().postValue(new GroupShutUpData(userCanTalk, result.getGroupTalkStatus().getType()));
                }
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }


}
