/*
 * Shows a group's members in a letter-indexed list, either for browsing and managing them or, when
 * the page type argument is 2, for picking one member or everyone and posting that choice before
 * the activity finishes. initView reads the group id, name, caller identity and page type from the
 * arguments and builds the adapter. initData then loads the group info, which sets the header
 * buttons, and asks the presenter for the member list. Rows are set only in the LiveData observer
 * from setLiveDataObserver, so each list edit either posts the adapter's edited list back to that
 * LiveData or reloads through initData. The group and user-info observers registered in
 * initPresenter are keyed by the class's simple name and removed under that key in onDestroy.
 */
package com.welrozo.im.module.contacts.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.github.promeg.pinyinhelper.Pinyin;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.observer.IUserInfoChnageObserver;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IGroupObserver;
import com.welrozo.im.UCSChat;
import com.welrozo.im.dialog.CommonAlertDialog;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.GroupMembersAdapter;
import com.welrozo.im.module.contacts.base.BaseLiveDataFragment;
import com.welrozo.im.module.contacts.choose.ChooseToInviteGroupMemberActivity;
import com.welrozo.im.module.contacts.data.GroupMemberWithPinyinSort;
import com.welrozo.im.module.contacts.event.RefreshGroupMembersEvent;
import com.welrozo.im.module.contacts.event.SelecteGroupMemberEvent;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.contacts.group.GroupMembersActivity;
import com.welrozo.im.module.contacts.model.GroupMemberActivityModel;
import com.welrozo.im.module.contacts.presenter.GroupMemberActivityPresenter;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupMemberIdentityChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.UserIdGroupIdNotifyBean;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.widget.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

public class GroupMembersFragment extends BaseLiveDataFragment<GroupMemberActivityModel> {
    public static final String TAG = GroupMembersFragment.class.getSimpleName();

    @BindView(R.id.fast_scroller)
    QuickAlphabeticBar fastScroller;
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_members_list)
    RecyclerView rvMembersList;

    private String mGroupName = "";
    /**
     * Zero means no group id was passed: initData then sends no requests, and notices compare
     * their group ids against this value to decide whether they concern this page.
     */
    int mGroupId = 0;
    /**
     * Page type from the arguments, default 1. Value 2 turns on the @ all entry and the
     * choose-person header, disables left swipe, and makes a tap on a member's info post a
     * SelecteGroupMemberEvent and close the activity.
     */
    private int mGroupMemberType = 1;
    private int mIsGroupAdminOrOwner = 0;
    GroupMembersAdapter mGroupMembersAdapter;
    private GroupMemberActivityPresenter mPresenter;
    /**
     * Null until getGroupInfo succeeds; while it is null the invite dialog falls back to the
     * common invite.
     */
    private UCSGroupInfo mGroupInfo;


    @Override
    protected void initPresenter() {
        SDEventManager.register(this);
        // Notices arrive with an int type and a payload whose class depends on that type. Each
        // case casts the payload to match and ignores notices for other groups.
        UCSContacts.getGroupObservable().registerObserver(getClass().getSimpleName(), new IGroupObserver() {
            @Override
            public void notifyObserver(int type, Object o) {
                // Notices without a payload are dropped before any cast.
                if (o == null) {
                    return;
                }
                switch (type) {
                    case 7: {
                        // 从列表中移除该成员
                        UserIdGroupIdNotifyBean notify = (UserIdGroupIdNotifyBean) o;
                        // The member is removed locally without a reload, and the edited list is
                        // then posted to the LiveData so the observer re-renders it and rebuilds
                        // the letter index.
                        if (notify.getGroupId() == mGroupId) {
                            // Removing through the iterator edits the adapter's own list without a
                            // ConcurrentModificationException; only the first entry with the
                            // notice's user number is removed.
                            Iterator<GroupMemberWithPinyinSort> iterator = mGroupMembersAdapter.getData().iterator();
                            while (iterator.hasNext()) {
                                GroupMemberWithPinyinSort next = iterator.next();
                                if (notify.getUserId() == next.getUserNumber()) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            /**
                             * 投递消息
                             */
                            mDataModel.getLiveData().postValue(mGroupMembersAdapter.getData());
                        }
                    }
                    break;

                    case 8: {
                        UserIdGroupIdNotifyBean notify = (UserIdGroupIdNotifyBean) o;
                        // This type reloads everything through initData instead of editing the
                        // list locally.
                        if (notify.getGroupId() == mGroupId) {
                            initData();
                        }
                    }
                    break;
                    case 9: {
                        // The payload is a list of group ids. A null or empty list is ignored, and
                        // the loop breaks at the first match, so the reload runs once even if the
                        // id appears more than once.
                        List<Integer> groupIdList = (List<Integer>) o;
                        if (SDTextUtil.isEmptyList(groupIdList)) {
                            break;
                        }
                        for (int groupId : groupIdList) {
                            if (groupId == mGroupId) {
                                initData();
                                break;
                            }
                        }
                    }
                    break;

                    case 10: {
                        // 关闭页面
                        List<Integer> groupIdList = (List<Integer>) o;
                        if (SDTextUtil.isEmptyList(groupIdList)) {
                            break;
                        }
                        for (int groupId : groupIdList) {
                            if (groupId == mGroupId) {
                                // Finishes the host activity, not just this fragment, when this
                                // group is among the ids.
                                getActivity().finish();
                                break;
                            }
                        }
                    }
                    break;
                    case 0: // 群成员身份变化通知
                    {
                        // Any identity change in this group reloads the whole list, so the adapter
                        // shows the new admin state.
                        GroupMemberIdentityChangeNotifyBean changeNotifyBean = (GroupMemberIdentityChangeNotifyBean) o;
                        if (changeNotifyBean.getGroupId() == mGroupId) {
                            initData();
                        }
                    }
                    break;
                    default:
                        break;
                }

            }
        });

        // Called with the ids of users whose info changed. If at least one of them is shown here,
        // the list is reloaded and the method returns, so a batch naming ten members still causes
        // only one reload.
        UCSAccount.getUserChangeObservable().registerObserver(getClass().getSimpleName(), new IUserInfoChnageObserver() {
            @Override
            public void onUserInfoChange(int type, ArrayList<Integer> friendlist) {
                if (SDTextUtil.isEmptyList(friendlist)) {
                    return;
                }
                // There is nothing to match against before the first list arrives.
                if (SDTextUtil.isEmptyList(mGroupMembersAdapter.getData())) {
                    return;
                }
                for (int tempUserId : friendlist) {
                    Iterator<GroupMemberWithPinyinSort> iterator = mGroupMembersAdapter.getData().iterator();
                    while (iterator.hasNext()) {
                        GroupMemberWithPinyinSort next = iterator.next();
                        if (tempUserId == next.getUserNumber()) {
                            initData();
                            return;
                        }
                    }
                }
            }
        });

        // The presenter is given mDataModel, the same model whose LiveData this fragment observes
        // and posts to.
        mPresenter = new GroupMemberActivityPresenter(this, mDataModel);
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // Missing arguments leave the defaults: group id 0, empty name, identity 0 and page
            // type 1.
            mGroupId = getArguments().getInt("group_id", 0);
            mGroupName = getArguments().getString("group_name", "");
            mIsGroupAdminOrOwner = getArguments().getInt("user_identity", 0);
            mGroupMemberType = getArguments().getInt("group_member_page_type", 1);
        }

        /** RECYCLERVIEW*/
        LinearLayoutManager useLinearLayoutManager = new LinearLayoutManager(getActivity());
        useLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembersList.setLayoutManager(useLinearLayoutManager);
        // Starts with no data; rows appear only when the LiveData observer calls setNewData.
        mGroupMembersAdapter = new GroupMembersAdapter(null);
        View headView = getLayoutInflater().inflate(R.layout.layout_group_member_search, null, false);
        mGroupMembersAdapter.setHeaderView(headView);
        // Keeps the search header visible even while the member list is empty.
        mGroupMembersAdapter.setHeaderAndEmpty(true);
        mGroupMembersAdapter.setIsGroupAdminOrOwner(mIsGroupAdminOrOwner);
        rvMembersList.setAdapter(mGroupMembersAdapter);
        // The alphabet bar scrolls this RecyclerView, and its letter index is supplied again on
        // each data change.
        fastScroller.setListView(rvMembersList);
        /** RECYCLERVIEW END*/

        initHeadView();

        headView.findViewById(R.id.mLayoutSessionListSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("group_id", mGroupId);
                bundle.putInt("group_member_page_type", mGroupMemberType);
                // The search page is opened through the host's helper, so on any other host the
                // tap does nothing.
                if (getActivity() instanceof GroupMembersActivity) {
                    ((GroupMembersActivity) getActivity()).mGroupMemberFragmentHelper.showSearchGroup(bundle);
                }
            }
        });
        // @ 全体成员
        if (mGroupMemberType == 2) {
            // The @ all entry is made visible only in page type 2.
            TextView atAll = headView.findViewById(R.id.tv_at_all);
            atAll.setVisibility(View.VISIBLE);
            atAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a member with user number -1 and the all-members label as both
                    // nickname and alias, then posts it the same way a picked member is posted.
                    UCSGroupMember member = new UCSGroupMember();
                    member.setUserNumber(-1);
                    member.setNickName(getString(R.string.all_member));
                    member.setMemberAlias(getString(R.string.all_member));
                    SDEventManager.post(new SelecteGroupMemberEvent(member, mGroupId));
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void setLiveDataObserver(GroupMemberActivityModel dataModel) {
        // With this fragment as lifecycle owner, updates are delivered only while it is at least
        // started, and the observer is dropped when it is destroyed. Values set with postValue
        // elsewhere arrive here on the main thread.
        dataModel.getLiveData().observe(this, new Observer<List<GroupMemberWithPinyinSort>>() {
            @Override
            public void onChanged(@Nullable List<GroupMemberWithPinyinSort> groupMemberList) {
                // Hides the progress dialog that initData showed before it requested the members.
                dismissProDialog();
                mGroupMembersAdapter.setNewData(groupMemberList);
                // The letter index is rebuilt from the new data each time, so the alphabet bar
                // stays in step after local edits as well as after reloads.
                fastScroller.setAlphaIndexer(mGroupMembersAdapter.getLetterIndex());
            }
        });
    }

    @Override
    protected void initData() {
        // Without a group id neither request is sent and no progress dialog is shown.
        if (mGroupId == 0) {
            return;
        }

        // The member request below is issued without waiting for this callback. The callback only
        // sets mGroupInfo and the header buttons, and a failure leaves the header as initHeadView
        // set it.
        mPresenter.getGroupInfo(mGroupId, new ReqCallback<UCSGroupInfo>() {
            @Override
            public void onCallback(int code, String msg, UCSGroupInfo groupInfo) {
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    mGroupInfo = groupInfo;
                    // 确定显示加号图标
                    if (mGroupMemberType != 2) {
                        // The third initShowView flag, which initHeadView sets together with the
                        // right-hand icon, is true only when the page type isn't 2 and the group's
                        // openInvitation is 1.
                        if (mGroupInfo.getOpenInvitation() == 1) {
                            mContactsHeaderView.initShowView(true, false, true, false);
                        } else {
                            mContactsHeaderView.initShowView(true, false, false, false);
                        }
                    } else {
                        mContactsHeaderView.initShowView(true, false, false, false);
                    }
                }
            }
        });

        // The dialog is dismissed in the LiveData observer, so it stays up until a member list is
        // posted.
        showProDialog();
        mPresenter.getGroupMembers(mGroupId, 0, true);
    }

    @Override
    public void initListener() {
        // Child clicks are dispatched by view id, and each branch acts on the item at the clicked
        // position.
        mGroupMembersAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_member_face: // 成员头像
                    // Opens the detail page for the tapped member, whatever the page type.
                    int tempUserId = Objects.requireNonNull(mGroupMembersAdapter.getItem(position)).getUserNumber();
                    FriendInfoDetailActivity.startThisActivity(getActivity(), tempUserId, false);
                    break;
                case R.id.ll_member_info: // 成员信息
                    UCSGroupMember item = Objects.requireNonNull(mGroupMembersAdapter.getItem(position));
                    int userNumber = item.getUserNumber();
                    // In page type 2 the member is posted with the group id as a selection event
                    // and the activity closes instead of opening a page.
                    if (mGroupMemberType == 2) {
                        SDEventManager.post(new SelecteGroupMemberEvent(item, mGroupId));
                        getActivity().finish();
                        return;
                    }
                    // Tapping your own row opens the current user's info page; any other member
                    // opens a chat with that user, using the member's display name and avatar.
                    if (userNumber == UCSChat.getUcsLoginInfoEntity().getUid()) {
                        UserInfoActivity.startThisActivity(getActivity());
                    } else {
                        ChatIntent intent = new ChatIntent(userNumber, 1);
                        intent.setSessionName(item.getMemberShowName());
                        intent.setSessionHead(item.getAvatar());
                        BaseChatActivity.startActivity(getActivity(), intent);
                    }
                    break;
                case R.id.mBtnSwipeMenu1:
                    /*
                     * 成员身份 ： 普通成员 0 ；管理员 1
                     * 普通成员->管理员
                     * 管理员->普通成员
                     * 其他->不操作
                     */
                    GroupMemberWithPinyinSort item1 = mGroupMembersAdapter.getItem(position);
                    // A null item ends the click without sending any request.
                    if (item1 == null) {
                        return;
                    }
                    if (item1.getMemberIdentity() == 1) {
                        // The item is changed only after the server call succeeds; on failure the
                        // callback's message is shown as a toast and nothing changes.
                        mPresenter.cancelAdmin(mGroupId, item1.getUserNumber(), new ReqCallback<Void>() {
                            @Override
                            public void onCallback(int code, String msg, Void var) {
                                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                                    // changeItem refreshes the pinyin and sort letter of the same
                                    // object before the adapter's list is posted again for
                                    // re-rendering.
                                    item1.setMemberIdentity(0);
                                    changeItem(item1);
                                    mDataModel.getLiveData().postValue(mGroupMembersAdapter.getData());
                                } else {
                                    SDToastUtils.showShortToast(msg);
                                }
                            }
                        });
                    } else if (item1.getMemberIdentity() == 0) {
                        // Same flow in the other direction: on success the identity becomes 1 and
                        // the list is posted again. Identities other than 0 and 1 send no request.
                        mPresenter.setAdmin(mGroupId, item1.getUserNumber(), new ReqCallback<Void>() {
                            @Override
                            public void onCallback(int code, String msg, Void var) {
                                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                                    item1.setMemberIdentity(1);
                                    changeItem(item1);
                                    mDataModel.getLiveData().postValue(mGroupMembersAdapter.getData());
                                } else {
                                    SDToastUtils.showShortToast(msg);
                                }
                            }
                        });
                    }
                    break;
                case R.id.mBtnSwipeMenu2:
                    // 从群成员中删除
                    GroupMemberWithPinyinSort item2 = mGroupMembersAdapter.getItem(position);
                    // A null item ends the click without sending any request.
                    if (item2 == null) {
                        return;
                    }
                    mPresenter.removeGroupMember(mGroupId, item2.getUserNumber(), new ReqCallback<Void>() {
                        @Override
                        public void onCallback(int code, String msg, Void var) {
                            if (code == CommonCode.COMMON_CODE_SUCCESS) {
                                // The member's removal notice may have taken him off the list
                                // already, so he is removed by himself, not by the clicked position.
                                mGroupMembersAdapter.getData().remove(item2);
                                mDataModel.getLiveData().postValue(mGroupMembersAdapter.getData());
                                // Tells event bus subscribers that this group's member list has
                                // changed.
                                SDEventManager.post(new RefreshGroupMembersEvent(mGroupId));
                            } else {
                                SDToastUtils.showShortToast(msg);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Delegates to the host activity; requireNonNull throws if the fragment is no longer
        // attached to one.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * Recomputes the fields used for letter sorting: the pinyin of getChineseToPinyin() joined
     * with no separator, and its first character upper-cased as the section letter, or "#" when
     * the pinyin is empty. For example, pinyin "bob" gives the letter "B". Returns the same item
     * it was given.
     */
    final GroupMemberWithPinyinSort changeItem(GroupMemberWithPinyinSort item) {
        String pinyin = Pinyin.toPinyin(item.getChineseToPinyin(), "");
        item.setPinyin(pinyin);
        if (!SDTextUtil.isEmpty(pinyin)) {
            String sortString = pinyin.substring(0, 1).toUpperCase();
            item.setUpcaseLetter(sortString);
        } else {
            item.setUpcaseLetter("#");
        }
        return item;

    }

    private void initHeadView() {
        // Page type 2 gets the choose-person title, no right-hand button and left swipe disabled.
        // Other types show the group name and the more icon, and enable swiping.
        if (mGroupMemberType == 2) {
            mContactsHeaderView.setHeaderTitleText(getString(R.string.groupmemberlistactivity_choose_person));
            mContactsHeaderView.initShowView(true, false, false, false);
            mGroupMembersAdapter.setCanLeftSwipe(false);
        } else {
            mContactsHeaderView.setHeaderTitleText(mGroupName);
            mContactsHeaderView.setHeaderRight1Icon(R.drawable.nav_more);
            mContactsHeaderView.initShowView(true, false, true, false);
            mGroupMembersAdapter.setCanLeftSwipe(true);
        }
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).setChildClickListener(new HeaderView.OnChildClickListener() {

            @Override
            public void onLeft() {
                onBackPressed();
            }

            @Override
            public void onRight1() {
                // Shows a dialog with the invite-new-member text; its click starts the invite
                // flow.
                new CommonAlertDialog(getActivity(), getString(R.string.group_dialog_admin_menu_invite_new_member)
                        , getResources().getColor(R.color.gray), new CommonAlertDialog.ClearBtnOnClickListener() {
                    @Override
                    public void onClick() {
                        // Blocks the invite and shows the upper-limit toast when the list already
                        // holds 1999 or more entries.
                        if (mGroupMembersAdapter.getData().size() >= 1999) {
                            SDToastUtils.showShortToast(getString(R.string.modifygroupimageactivity_groupmember_upper_limit));
                        } else {
                            ArrayList<Integer> groupMemberIds = new ArrayList<>();
                            for (int i = 0; i < mGroupMembersAdapter.getData().size(); i++) {
                                GroupMemberWithPinyinSort groupMember = mGroupMembersAdapter.getData().get(i);
                                // Null entries and non-positive user numbers are skipped, and the
                                // remaining ids go to the chooser as the current members.
                                if (groupMember != null && groupMember.getUserNumber() > 0) {
                                    groupMemberIds.add(groupMember.getUserNumber());
                                }
                            }

                            // Group types other than the two checked use the inner invite, which
                            // also passes getEnterId(). The common invite is used as well when
                            // group info has not loaded yet.
                            if (mGroupInfo != null) {
                                // 群类型为 -1 或 0 时使用普通邀请
                                if (mGroupInfo.getGroupType() != UCSGroupType.GROUP_TYPE_NULL
                                        && mGroupInfo.getGroupType() != UCSGroupType.GROUP_TYPE_NORMAL) {
                                    ChooseToInviteGroupMemberActivity.startInviteInner(getActivity(), mGroupId, mGroupInfo.getEnterId(), groupMemberIds);
                                } else {
                                    ChooseToInviteGroupMemberActivity.startInviteCommon(getActivity(), mGroupId,groupMemberIds);
                                }
                            } else {
                                ChooseToInviteGroupMemberActivity.startInviteCommon(getActivity(), mGroupId,groupMemberIds);
                            }
                        }
                    }
                }).show();
            }

            @Override
            public void onRight2() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGroupMembersEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both observers are removed by the same class-name key they were registered under in
        // initPresenter, so their callbacks stop reaching this fragment once it is destroyed.
        SDEventManager.unregister(this);
        UCSContacts.getGroupObservable().unRegisterObserver(getClass().getSimpleName());
        UCSAccount.getUserChangeObservable().unRegisterObserver(getClass().getSimpleName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_members;
    }
}
