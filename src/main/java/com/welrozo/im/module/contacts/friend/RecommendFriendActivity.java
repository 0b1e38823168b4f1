package com.welrozo.im.module.contacts.friend;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.RecommendFriendAdapter;
import com.welrozo.im.module.contacts.presenter.RecommendFriendPresenter;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;

import java.util.List;

/**
 * 好友推荐：本地保存的推荐列表，已是好友的标为“已添加”；点“添加”发送好友申请，点行查看资料
 */
public class RecommendFriendActivity extends BaseActivity<RecommendFriendPresenter> {
    private HeaderView mHeaderView;
    private RecyclerView mRecyclerView;
    private RecommendFriendAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_friend_contacts;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RecommendFriendPresenter(this);
    }

    @Override
    protected void initView() {
        mHeaderView = findViewById(R.id.mHeaderView);
        mRecyclerView = findViewById(R.id.rv_recommend_friend);
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.recommend_friend_title_contacts)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {
                    }
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecommendFriendAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRecommend();
    }

    private void loadRecommend() {
        mPresenter.getLocalRecommend(new ReqCallback<List<RecommendUserInfo>>() {
            @Override
            public void onCallback(int code, String msg, List<RecommendUserInfo> result) {
                mAdapter.setNewData(result);
                mPresenter.getMyFriend(result, new ReqCallback<List<RecommendUserInfo>>() {
                    @Override
                    public void onCallback(int code, String msg, List<RecommendUserInfo> notFriends) {
                        // 已是好友的从推荐中更新为已添加，重新读取本地列表
                        mPresenter.getLocalRecommend(new ReqCallback<List<RecommendUserInfo>>() {
                            @Override
                            public void onCallback(int code, String msg, List<RecommendUserInfo> list) {
                                mAdapter.setNewData(list);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendUserInfo info = mAdapter.getItem(position);
                if (info == null) return;
                switch (view.getId()) {
                    case R.id.tv_item_operation:
                        SendAddFriendVerifyActivty.startThisActivity(getActivity(), info.getUserNumber());
                        break;
                    case R.id.rl_recommend:
                        FriendInfoDetailActivity.startThisActivity(getActivity(), info.getUserNumber(), info.isMyFriend());
                        break;
                }
            }
        });
    }
}
