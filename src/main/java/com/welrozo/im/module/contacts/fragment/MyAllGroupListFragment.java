/*
 * Shows the user's groups under section titles that fold their groups in and out, and opens a
 * group chat when a group row is tapped. Loaded lists go from the presenter into the model's
 * LiveData, whose observer replaces the adapter data. Local edits such as removal and folding also
 * change the adapter's list in place and post it through that LiveData. A group observer
 * registered under the class's simple name reacts to change notices. Type 10 removes the listed
 * group numbers, and types 11 and 12 reload everything. onCreate registers the observer and the
 * event bus subscription, and onDestroy releases both.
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
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IGroupObserver;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.MyGroupsListAdapter;
import com.welrozo.im.module.contacts.base.BaseLiveDataFragment;
import com.welrozo.im.module.contacts.data.GroupsInfoEntity;
import com.welrozo.im.module.contacts.event.RefreshGroupListEvent;
import com.welrozo.im.module.contacts.model.MyAllGroupModel;
import com.welrozo.im.module.contacts.presenter.GroupListPresenter;
import com.welrozo.im.module.search.SearchAllActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示我的群组列表
 *
 */

public class MyAllGroupListFragment extends BaseLiveDataFragment<MyAllGroupModel> {


    @BindView(R.id.rv_group_list)
    RecyclerView rvGroupList;

    private MyGroupsListAdapter mAdapter;

    private GroupListPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDEventManager.register(this);

        // The key passed here is the same one onDestroy uses to unregister, so the two calls must
        // stay in step.
        UCSContacts.getGroupObservable().registerObserver(getClass().getSimpleName(), new IGroupObserver() {
            @Override
            public void notifyObserver(int type, Object data) {
                // For type 10, data is read as a list of group numbers. The handler returns early
                // when that list is null or empty, or when the adapter has no rows.
                if (type == 10) {
                    if (data == null) return;
                    List<Integer> groupNumbers = (List<Integer>) data;
                    if (SDTextUtil.isEmptyList(groupNumbers)) return;
                    if (SDTextUtil.isEmptyList(mAdapter.getData())) return;

                    // 移除已不在的群组
                    for (int groupNumber : groupNumbers) {
                        Iterator<GroupsInfoEntity> it = mAdapter.getData().iterator();
                        while (it.hasNext()) {
                            if (groupNumber == it.next().getGroupNumber()) {
                                it.remove();
                                break;
                            }
                        }
                    }

                    // postValue may be called from any thread; the observer then passes this same
                    // list back into the adapter.
                    mDataModel.getLiveData().postValue(mAdapter.getData());

                } else if (type == 11) {

                    initData();

                } else if (type == 12) {

                    initData();

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent_chat_group;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new GroupListPresenter(this);
    }

    @Override
    protected void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupList.setLayoutManager(layoutManager);

        // The adapter starts with one GroupsInfoEntity built from 1 until the first load replaces
        // the data through setNewData.
        List<GroupsInfoEntity> list = new ArrayList<>();
        list.add(new GroupsInfoEntity(1));
        mAdapter = new MyGroupsListAdapter(list);
        rvGroupList.setAdapter(mAdapter);
    }

    @Override
    public void setLiveDataObserver(MyAllGroupModel dataModel) {
        dataModel.getLiveData().observe(this, new Observer<List<GroupsInfoEntity>>() {
            @Override
            public void onChanged(@Nullable List<GroupsInfoEntity> myGroupsInfoEntities) {
                // Whatever the LiveData holds replaces the adapter contents, including null.
                mAdapter.setNewData(myGroupsInfoEntities);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getMyAllGroupList(new ReqCallback<List<GroupsInfoEntity>>() {
            @Override
            public void onCallback(int reqType, String reqMsg, List<GroupsInfoEntity> data) {
                // The data is posted even when reqType is not 200, so a failed request still
                // replaces the list, and its message is shown as a toast.
                mDataModel.getLiveData().postValue(data);
                if (reqType != 200) {
                    SDToastUtils.showShortToast(reqMsg);
                }
            }
        });
    }

    @Override
    public void initListener() {

        // The search row opens SearchAllActivity, a title row toggles its section, and a group row
        // opens a chat for that row's group number with its avatar and name.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mLayoutSessionListSearch://搜索

                        SearchAllActivity.startThisActivity(getActivity(), 3);

                        break;
                    case R.id.ll_group_title:
                        onTitleClick(position);
                        break;
                    case R.id.ll_my_group:
                        GroupsInfoEntity infoEntity = mAdapter.getItem(position);
                        ChatIntent intent = new ChatIntent(infoEntity.getGroupNumber(), 2);
                        intent.setSessionHead(infoEntity.getAvatar());
                        intent.setSessionName(infoEntity.getName());
                        BaseChatActivity.startActivity(getActivity(), intent);
                        break;
                }
            }
        });

    }

    /**
     * Flips the title's visibility and maps the title's sort type to a group type: 5 gives 2, 6
     * gives 3, and any other gives 4. Each row of that group type is then set to the title's new
     * state. For example, hiding a title of type 6 hides every row of type 3.
     */
    private void onTitleClick(int position) {
        GroupsInfoEntity titleInfo = mAdapter.getItem(position);
        if (titleInfo == null) return;
        titleInfo.setVisible(!titleInfo.isVisible());

        // 根据标题类型找到对应的群组类型
        int groupSortType;
        if (titleInfo.getGroupSortType() == 5) {
            groupSortType = 2;
        } else if (titleInfo.getGroupSortType() == 6) {
            groupSortType = 3;
        } else {
            groupSortType = 4;
        }
        for (GroupsInfoEntity infoEntity : mAdapter.getData()) {
            if (infoEntity.getGroupSortType() == groupSortType) {
                infoEntity.setVisible(titleInfo.isVisible());
            }
        }
        // Posting the edited list makes the observer reset the adapter so the folded rows redraw.
        mDataModel.getLiveData().postValue(mAdapter.getData());
    }

    @Override
    public void onDestroy() {
        SDEventManager.unregister(this);
        UCSContacts.getGroupObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGroupListEvent event) {

    }
}
