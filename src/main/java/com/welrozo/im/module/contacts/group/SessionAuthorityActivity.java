/*
 * Screen for managing a group's chat permissions. It loads the group's authority data through
 * GroupTalkAuthPresenter into a RecyclerView list, and from that list the user can add blacklisted
 * or allowed members, remove single entries, or turn the all-forbidden switch on and off. The last
 * successful load is cached in mAuthResult, so later screens can receive the current black and
 * white id lists and removals can keep those lists in step. Group observer events and
 * RefreshGroupMemberTalkEvent both trigger reloads or close the page. Both listeners are
 * registered in onCreate and removed in onDestroy.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IGroupObserver;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.SessionAuthorityAdapter;
import com.welrozo.im.module.contacts.data.GroupSessionAuthResultBean;
import com.welrozo.im.module.contacts.data.SessionAuthorityBean;
import com.welrozo.im.module.contacts.event.RefreshGroupMemberTalkEvent;
import com.welrozo.im.module.contacts.presenter.GroupTalkAuthPresenter;
import com.welrozo.im.sdk.communication.course.remote.notification.UserIdGroupIdNotifyBean;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话权限管理页面
 */
public class SessionAuthorityActivity extends BaseActivity {
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_authority_list)
    RecyclerView rvAuthorityList;

    private GroupTalkAuthPresenter mPresenter;
    /**
     * Read from the intent in initData; it stays 0 until then, and every observer event and
     * request is matched against it.
     */
    private int mGroupId = 0;
    private int mUserIdentity = 0;
    private static final String GROUP_ID = "group_id";
    private static final String USER_IDENTITY = "user_identity";
    private SessionAuthorityAdapter mAdapter;
    /**
     * Holds the last successful server result and is null until the first load succeeds; the click
     * handlers and removal callbacks check for that null.
     */
    private GroupSessionAuthResultBean mAuthResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SDEventManager.register(this);

        //添加群聊观察者
        UCSContacts.getGroupObservable().registerObserver(getClass().getSimpleName(), new IGroupObserver() {
            @Override
            public void notifyObserver(int event, Object object) {

                if (object == null) {
                    return;
                }

                switch (event) {
                    // Event 7 removes only the first row whose user number matches the notified
                    // user, and only when the notice is for this group.
                    case 7:  //当前群的成员通知，从列表中移除该成员并刷新
                        UserIdGroupIdNotifyBean removeBean = (UserIdGroupIdNotifyBean) object;
                        if (removeBean.getGroupId() == mGroupId) {
                            Iterator iterator = mAdapter.getData().iterator();
                            while (iterator.hasNext()) {
                                SessionAuthorityBean item = (SessionAuthorityBean) iterator.next();
                                if (removeBean.getUserId() == item.getUserNumber()) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 8: //当前群的通知，重新加载数据
                        UserIdGroupIdNotifyBean groupBean = (UserIdGroupIdNotifyBean) object;
                        if (groupBean.getGroupId() == mGroupId) {
                            getData();
                        }
                        break;
                    case 9: //群列表包含当前群时重新加载数据
                        // Events 9 and 10 carry a list of group ids; this page reacts only when
                        // mGroupId is in that list.
                        List<Integer> changeGroupList = (List<Integer>) object;
                        if (!SDTextUtil.isEmptyList(changeGroupList)) {
                            for (Integer groupId : changeGroupList) {
                                if (groupId == mGroupId) {
                                    getData();
                                    break;
                                }
                            }
                        }
                        break;
                    case 10:  //群列表包含当前群时关闭页面

                        List<Integer> dismissGroupList = (List<Integer>) object;
                        if (!SDTextUtil.isEmptyList(dismissGroupList)) {
                            for (Integer groupId : dismissGroupList) {
                                if (groupId == mGroupId) {
                                    finish();
                                    break;

                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new GroupTalkAuthPresenter(this);
    }

    public static void startThisActivity(Context context, int groupId, int userIdentity) {
        Intent intent = new Intent(context, SessionAuthorityActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(USER_IDENTITY, userIdentity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_session_authority;
    }

    @Override
    protected void initView() {
        initHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAuthorityList.setLayoutManager(layoutManager);
        // The adapter starts with no data and is filled by getData. The switch state is passed on
        // as 1 for checked and 0 for unchecked.
        mAdapter = new SessionAuthorityAdapter(null, new SessionAuthorityAdapter.AllForbiddenSwitchListener() {
            @Override
            public void allForbiddenSwitch(boolean isChecked, int position) {
                switchAllForbid(isChecked ? 1 : 0, position);
            }
        });
        rvAuthorityList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        // The user identity defaults to 1 when the extra is missing, and the group id defaults to
        // 0.
        mUserIdentity = getIntent().getIntExtra(USER_IDENTITY, 1);
        getData();

    }


    @Override
    public void initListener() {
        //item中控件点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // If nothing has loaded yet, the select screen receives an empty list instead of
                // the cached black or white ids.
                ArrayList<Integer> selectedList = new ArrayList<>();
                switch (view.getId()) {
                    case R.id.ll_add_black:
                        selectedList = mAuthResult != null ? mAuthResult.getBlackList() : selectedList;
                        // Type 1 opens the selection for the blacklist and type 2 for the white
                        // list. Both also pass the group id, the user identity and the ids that
                        // are already selected.
                        SelectAllowForbiddenMemberActivity.startThisActivity(SessionAuthorityActivity.this, 1, mGroupId, mUserIdentity, selectedList);
                        break;
                    case R.id.ll_add_white:
                        selectedList = mAuthResult != null ? mAuthResult.getWhiteList() : selectedList;
                        SelectAllowForbiddenMemberActivity.startThisActivity(SessionAuthorityActivity.this, 2, mGroupId, mUserIdentity, selectedList);
                        break;
                    case R.id.tv_item_remove:
                        SessionAuthorityBean selectedMember = mAdapter.getItem(position);
                        // Rows with item type 2 are removed from the blacklist; every other
                        // removable row is treated as a white-list member.
                        if (selectedMember.getItemType() == 2) {
                            removeBlackMember(selectedMember, position);
                        } else {
                            removeWhiteMember(selectedMember, position);
                        }
                        break;
                }
            }
        });
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderTitleText(getString(R.string.group_chat_perms))
                .setHeaderLeftIcon(R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {
                    }

                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }
                });
    }

    /**
     * On failure nothing changes, so the list and cache keep the previous data. On success, an
     * all-forbidden value of 1 turns the adapter flag on, and the whole list is replaced.
     */
    private void getData() {
        mPresenter.getGroupSessionAuth(mGroupId, new ReqCallback<GroupSessionAuthResultBean>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, GroupSessionAuthResultBean result) {
                if (resultCode == CommonCode.COMMON_CODE_SUCCESS) {
                    mAuthResult = result;
                    mAdapter.setAllForbidden(result.getAllForbitTalk() == 1);
                    mAdapter.setNewData(result.getResultList());
                }
            }
        });
    }

    /**
     * 解除拉黑
     */
    private void removeBlackMember(SessionAuthorityBean blackMember, int position) {
        mPresenter.removeBlack(mGroupId, blackMember.getUserNumber(), new ReqCallback<Void>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, Void result) {
                if (resultCode == CommonCode.COMMON_CODE_SUCCESS) {

                    // The row is removed at the position captured when it was clicked. The id is
                    // then removed from the cached blacklist, so the next selection screen no
                    // longer treats it as selected.
                    mAdapter.remove(position);
                    if (mAuthResult != null) {
                        Iterator<Integer> blackIterator = mAuthResult.getBlackList().iterator();
                        while (blackIterator.hasNext()) {
                            int blackId = blackIterator.next();
                            if (blackId == blackMember.getUserNumber()) {
                                blackIterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 解除宣讲人
     */
    private void removeWhiteMember(SessionAuthorityBean whiteMember, int position) {
        mPresenter.removeWhite(mGroupId, whiteMember.getUserNumber(), new ReqCallback<Void>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, Void result) {
                if (resultCode == CommonCode.COMMON_CODE_SUCCESS) {
                    mAdapter.remove(position);
                    if (mAuthResult != null) {
                        // Only the first matching id is removed from the cached white list, the
                        // same way as for the blacklist.
                        Iterator<Integer> whiteIterator = mAuthResult.getWhiteList().iterator();
                        while (whiteIterator.hasNext()) {
                            int whiteId = whiteIterator.next();
                            if (whiteId == whiteMember.getUserNumber()) {
                                whiteIterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * forbidStatus is 1 to forbid and 0 to allow, and it is sent as a short.
     */
    private void switchAllForbid(int forbidStatus, int position) {

        mPresenter.setForbidTalkGroup(mGroupId, (short) forbidStatus, new ReqCallback<Void>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, Void result) {
                if (resultCode == CommonCode.COMMON_CODE_SUCCESS) {
                    boolean isAllForbid = forbidStatus == 1 ? true : false;
                    mAdapter.setAllForbidden(isAllForbid);
                    // On success the new status is written into the clicked row and the last row,
                    // and the adapter is refreshed.
                    Objects.requireNonNull(mAdapter.getItem(position)).setForbidTalk(forbidStatus);
                    Objects.requireNonNull(mAdapter.getItem(mAdapter.getData().size() - 1)).setForbidTalk(forbidStatus);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On failure the rows are redrawn from the unchanged data, so the switch shows
                    // the state the server still holds.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Handled on the main thread, so getData and the adapter updates it triggers run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGroupMemberTalkEvent event) {
        if (event != null) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are removed before super.onDestroy, so no callback reaches a finished
        // page through them.
        SDEventManager.unregister(this);
        UCSContacts.getGroupObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }
}
