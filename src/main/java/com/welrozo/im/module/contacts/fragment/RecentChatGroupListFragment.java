/*
 * Shows the recent group chats in a list and keeps that list in step with group changes. initData
 * asks GroupListPresenter for the list and posts it to the LiveData of the fragment's mDataModel.
 * The observer set in setLiveDataObserver hands each posted list to RecentChatGroupsAdapter, so
 * data reaches the screen only through that LiveData. A group observer registered in onCreate
 * under the class's simple name drops dismissed groups, reloads the list or updates a group's
 * type, and onDestroy removes it under the same name together with the event bus registration.
 * Tapping a row opens that group's chat, and tapping the search header opens the search screen.
 */
package com.welrozo.im.module.contacts.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IGroupObserver;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.RecentChatGroupsAdapter;
import com.welrozo.im.module.contacts.base.BaseLiveDataFragment;
import com.welrozo.im.module.contacts.event.RefreshGroupListEvent;
import com.welrozo.im.module.contacts.model.MyRecentGroupModel;
import com.welrozo.im.module.contacts.presenter.GroupListPresenter;
import com.welrozo.im.module.search.SearchAllActivity;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupTypeChangeNotifyBean;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近聊天的群
 */
public class RecentChatGroupListFragment extends BaseLiveDataFragment<MyRecentGroupModel> {

    @BindView(R.id.rv_group_list)
    RecyclerView rvGroupList;

    /**
     * Its data list is the fragment's working copy of the groups; the group observer edits that
     * list in place.
     */
    private RecentChatGroupsAdapter mAdapter;

    private GroupListPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDEventManager.register(this);
        // The key is the class's simple name, the same key onDestroy uses to unregister.
        UCSContacts.getGroupObservable().registerObserver(getClass().getSimpleName(), new IGroupObserver() {
            @Override
            public void notifyObserver(int status, Object o) {
                // 10: groups removed, 12: reload list, 1: group type changed
                if (status == 10) {
                    if (o != null) {
                        List<Integer> dismissGroupList = (List<Integer>) o;
                        // If either list is null or empty, nothing is removed and nothing is
                        // posted.
                        if (!SDTextUtil.isEmptyList(dismissGroupList) && !SDTextUtil.isEmptyList(mAdapter.getData())) {
                            // For each dismissed id, the inner loop removes at most one session
                            // with a matching id and then moves on to the next id. For example,
                            // ids [5, 9] against sessions 3, 5, 7 remove only session 5.
                            for (int group : dismissGroupList) {
                                for (Iterator<SessionListDBEntity> iterator = mAdapter.getData().iterator(); iterator.hasNext(); ) {
                                    SessionListDBEntity info = iterator.next();
                                    if (group == info.getSessionId()) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                            // 更新列表
                            mDataModel.getLiveData().postValue(mAdapter.getData());
                        }
                    }
                } else if (status == 12) {
                    // The reload runs on a new thread after a 200 ms pause. initData's callback
                    // posts with postValue, the LiveData call that may be used off the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                                initData();
                            } catch (InterruptedException e) {
                                // If the sleep is interrupted, the reload is skipped and only a
                                // stack trace is printed.
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else if (status == 1 && o != null) {
                    GroupTypeChangeNotifyBean groupInfo = (GroupTypeChangeNotifyBean) o;
                    if (groupInfo == null) {
                        return;
                    }
                    // Only the first session whose id equals the group id gets the new type, and
                    // then the whole list is redrawn.
                    for (SessionListDBEntity groupInfo2 : mAdapter.getData()) {
                        if (groupInfo2.getSessionId() == groupInfo.getGroupId()) {
                            groupInfo2.setGroupType(groupInfo.getGroupType());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new GroupListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent_chat_group;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initView() {
        // The search bar is inflated without a parent and attached as the adapter's header. Its
        // click opens SearchAllActivity with 3 as the argument instead of editing text here.
        View mHeaderView = getLayoutInflater().inflate(R.layout.layout_session_list_search, null, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupList.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows arrive later through the LiveData observer.
        mAdapter = new RecentChatGroupsAdapter(null);
        mAdapter.setHeaderView(mHeaderView);
        // Asks the adapter to show the header together with its empty view.
        mAdapter.setHeaderAndEmpty(true);
        rvGroupList.setAdapter(mAdapter);
        mHeaderView.findViewById(R.id.mLayoutSessionListSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchAllActivity.startThisActivity(getActivity(), 3);
            }
        });
    }

    @Override
    public void setLiveDataObserver(MyRecentGroupModel liveData) {
        // With the fragment as lifecycle owner, updates are delivered on the main thread only
        // while the fragment is active. A posted null list is passed to setNewData as it is.
        liveData.getLiveData().observe(this, new Observer<List<SessionListDBEntity>>() {
            @Override
            public void onChanged(@Nullable List<SessionListDBEntity> groupInfos) {
                mAdapter.setNewData(groupInfos);

            }
        });
    }

    @Override
    protected void initData() {
        // The callback ignores code and err; whatever result arrives, null included, is posted to
        // the LiveData.
        mPresenter.getRecentChatGroupList(new ReqCallback<List<SessionListDBEntity>>() {
            @Override
            public void onCallback(int code, String err, List<SessionListDBEntity> result) {
                mDataModel.getLiveData().postValue(result);
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SessionListDBEntity group = mAdapter.getItem(position);
                // The session id is narrowed to int for ChatIntent, and 2 is passed as the second
                // argument. Avatar and title are carried along so the chat screen can show them.
                ChatIntent chatIntent = new ChatIntent((int) group.getSessionId(), 2);
                chatIntent.setSessionHead(group.getAvatar());
                chatIntent.setSessionName(group.getTitle());
                BaseChatActivity.startActivity(getActivity(), chatIntent);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGroupListEvent event) {
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus and from the group observable, using the same simple-name
        // key as registration, before calling super.onDestroy.
        SDEventManager.unregister(this);
        UCSContacts.getGroupObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }
}
