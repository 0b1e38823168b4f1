/*
 * Shows a friend list in a pull-to-refresh RecyclerView and opens a chat when a row is tapped.
 * Every reload goes through mPresenter.getFriend. It is called on first load, on pull-to-refresh,
 * and when the friend or user-info observables report a change. Rows reach the adapter only
 * through the model's friend-list LiveData observed in setLiveDataObserver. The two observers are
 * registered in onCreate under the class's simple name and removed under that same name in
 * onDestroy.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.observer.IUserInfoChnageObserver;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IFriendObserver;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.adapter.MyFriendAdapter;
import com.welrozo.im.module.contacts.base.BaseLiveDataActivity;
import com.welrozo.im.module.contacts.group.AddFriendsOrGroupActivity;
import com.welrozo.im.module.contacts.model.MyFriendModel;
import com.welrozo.im.module.contacts.presenter.MyFriendPresenter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;

import java.util.ArrayList;

public class MyFriendActivity extends BaseLiveDataActivity<MyFriendModel> {
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;
    @BindView(R.id.mEasyRefreshLayout)
    EasyRefreshLayout mEasyRefreshLayout;

    private MyFriendAdapter mAdapter;
    private MyFriendPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback reloads only for result codes 0 and 1 and ignores every other code.
        UCSContacts.getFriendObservable().registerObserver(getClass().getSimpleName(), new IFriendObserver() {
            @Override
            public void notifyObserver(int resultCode, Object data) {
                // Reload the friend list when a friend is added or removed
                switch (resultCode) {
                    case 0:
                    case 1:
                        mPresenter.getFriend();
                        break;
                }
            }
        });

        UCSAccount.getUserChangeObservable().registerObserver(getClass().getSimpleName(), new IUserInfoChnageObserver() {
            @Override
            public void onUserInfoChange(int changeType, ArrayList<Integer> userList) {
                // A change notice with an empty user list is ignored. Any non-empty list reloads
                // the whole friend list without checking which users changed.
                if (SDTextUtil.isEmptyList(userList)) {
                    return;
                }
                mPresenter.getFriend();
            }
        });
    }

    @Override
    protected void initPresenter() {
        // The presenter is built with mDataModel, the model supplied by BaseLiveDataActivity.
        mPresenter = new MyFriendPresenter(this, mDataModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void initView() {
        initHeadView();
        // Only pull-down refresh is used. Load-more is switched off, which is why onLoadMore below
        // stays empty.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(manager);
        // The adapter starts with no data; rows appear once the LiveData observer calls
        // setNewData.
        mAdapter = new MyFriendAdapter(null);
        rvContactsList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getFriend();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UCSFriendInfo info = mAdapter.getItem(position);
                // Guards against a position with no item, so such a click does nothing.
                if (info == null) {
                    return;
                }

                int chatId = info.getFriendNumber();
                String sessionName = info.getNickName();
                // The chat is keyed by the friend's number, with the friend's nickname and avatar
                // set as the session name and head image.
                ChatIntent chatIntent = new ChatIntent(chatId, 1);
                chatIntent.setSessionName(sessionName);
                chatIntent.setSessionHead(info.getAvatar());
                BaseChatActivity.startActivity(getActivity(), chatIntent);
            }
        });

        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                // A pull-down reruns the same load as initData. refreshComplete is called in the
                // LiveData observer, not here.
                mPresenter.getFriend();
            }
        });
    }

    @Override
    public String getPageRecordTag() {
        return "我的好友列表";
    }

    @Override
    public void setLiveDataObserver(MyFriendModel dataModel) {
        dataModel.getFriendList().observe(this, new Observer<ArrayList<UCSFriendInfo>>() {
            @Override
            public void onChanged(@Nullable ArrayList<UCSFriendInfo> listData) {
                // Ending the refresh here stops the spinner on every list update, whether it came
                // from a pull, the first load or an observer-driven reload.
                mEasyRefreshLayout.refreshComplete();
                mAdapter.setNewData(listData);
            }
        });
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.myfriend)
                .setHeaderRight1Icon(R.drawable.icon_arrow_up_normal)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        // The right header icon opens the add-friend-or-group screen.
                        AddFriendsOrGroupActivity.startThisActivity(MyFriendActivity.this, 1, "");
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The keys must match the ones used at registration in onCreate, or the observers would
        // stay registered after the activity is gone.
        UCSContacts.getFriendObservable().unRegisterObserver(getClass().getSimpleName());
        UCSAccount.getUserChangeObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }

}
