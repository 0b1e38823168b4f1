package com.welrozo.im.module.session;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.biz.notify.BizNotifyMsgListActivity;
import com.welrozo.im.module.biz.notify.detail.BizNotifyMsgDetailListActivity;
import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.main.AMainTabFragment;
import com.welrozo.im.module.main.IMainFragmentView;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.module.session.adapter.SessionListAdapter;
import com.welrozo.im.utils.BadeNumberUtil;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表：会话(置顶在前)、最后一条消息与未读数；点击进入会话，左滑置顶或删除。
 */
public class SessionListFragment extends AMainTabFragment implements IMainFragmentView, SessionListAdapter.OnSessionListItemListener {

    @BindView(R.id.mSessionHeaderView)
    HeaderView mSessionHeaderView;
    @BindView(R.id.mRvSessionList)
    RecyclerView mRvSessionList;
    @BindView(R.id.mLayoutSessionListNetworkErr)
    RelativeLayout mLayoutSessionListNetworkErr;
    @BindView(R.id.mIvSessionListClose)
    ImageView mIvSessionListClose;

    private SessionModel mSessionModel;
    private SessionListCache mSessionListCache;
    private SessionListAdapter mAdapter;
    /** 校验消息会话, kept so that its list opens with the session's title and ids */
    private SessionListDBEntity mVerifyEntity;

    public static SessionListFragment newInstance(String defaultTitleName) {
        SessionListFragment fragment = new SessionListFragment();
        Bundle data = getDefaultBundle(defaultTitleName);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected String getTabDefaultTitleName() {
        return getString(R.string.session_list_title_app);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_list_app;
    }

    @Override
    protected void initView() {
        mSessionHeaderView.setHeaderTitleText(getTitleName());
        mLayoutSessionListNetworkErr.setVisibility(View.GONE);
        mRvSessionList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SessionListAdapter(R.layout.item_session_list_app, new ArrayList<>());
        mAdapter.setSessionListItemListener(this);
        mRvSessionList.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        SDEventManager.register(this);
        mIvSessionListClose.setOnClickListener(v -> mLayoutSessionListNetworkErr.setVisibility(View.GONE));
    }

    @Override
    protected void initData() {
        mSessionModel = ViewModelProviders.of(this).get(SessionModel.class);
        mSessionModel.getSessionList().observe(this, this::showSessionList);
        mSessionModel.getNetWorkChangeData().observe(this, event ->
                mLayoutSessionListNetworkErr.setVisibility(event != null && !event.isNetWordConnected() ? View.VISIBLE : View.GONE));
        mSessionModel.getLoginSessionUpdate().observe(this, update -> mSessionListCache.loadCacheList());
        mSessionListCache = new SessionListCache(mSessionModel);
        mSessionListCache.loadCacheList();
    }

    private void showSessionList(List<SessionListDBEntity> sessionList) {
        mAdapter.setNewData(sessionList == null ? new ArrayList<>() : new ArrayList<>(sessionList));
        int unReadCount = 0;
        if (sessionList != null) {
            for (SessionListDBEntity entity : sessionList) {
                if (entity.isRemind()) {
                    unReadCount += entity.getUnReadCount();
                }
                if (4 == entity.getSessionItemType()) {
                    mVerifyEntity = entity;
                }
            }
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity && getTag() != null) {
            ((MainActivity) activity).refreshTabMenuCount(getTag(), unReadCount);
        }
        BadeNumberUtil.getInstance().sendBadgeNumber(unReadCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetWorkStateChangeEvent event) {
        mSessionModel.getNetWorkChangeData().setValue(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearBadgeEvent event) {
        List<SessionListDBEntity> sessionList = mSessionModel.getSessionList().getValue();
        if (sessionList == null) return;
        for (SessionListDBEntity entity : sessionList) {
            if (entity.getSessionId() == event.getSessionId() && entity.getSessionType() == event.getSessionType()) {
                if (entity.getUnReadCount() > 0) {
                    mSessionListCache.handleItemExplosion(0, entity);
                }
                break;
            }
        }
    }

    @Override
    public void startToChat(int position, SessionListDBEntity sessionListDBEntity) {
        BaseChatActivity.startActivity(getActivity(), new ChatIntent((int) sessionListDBEntity.getSessionId(), sessionListDBEntity.getSessionType()));
    }

    @Override
    public void isTop(int position, SessionListDBEntity sessionListDBEntity) {
        mSessionListCache.handleTopStatus(getContext(), position, sessionListDBEntity);
    }

    @Override
    public void del(int position, SessionListDBEntity sessionListDBEntity) {
        mSessionListCache.handleDelStatus(getContext(), position, sessionListDBEntity);
    }

    @Override
    public void startToBIZ(String groupCode) {
        BizNotifyMsgListActivity.startThisActivity(getContext(), groupCode);
    }

    @Override
    public void startToVerifyMsg(String groupCode) {
        String title = mVerifyEntity == null ? "" : mVerifyEntity.getTitle();
        int sessionId = mVerifyEntity == null ? 0 : (int) mVerifyEntity.getSessionId();
        int sessionType = mVerifyEntity == null ? 0 : mVerifyEntity.getSessionType();
        VerifyMsgDetailListActivity.startThisActivity(getContext(), groupCode, title, sessionId, sessionType);
        if (mVerifyEntity != null) { // seen: its mark clears
            mSessionListCache.handleItemExplosion(0, mVerifyEntity);
        }
    }

    @Override
    public void startToBIZ_SUB(SessionListDBEntity sessionListDBEntity) {
        BizNotifyMsgDetailListActivity.startThisActivity(getContext(), sessionListDBEntity.getBizTypeCode(), sessionListDBEntity.getTitle(),
                (int) sessionListDBEntity.getSessionId(), sessionListDBEntity.getSessionType(), "",
                sessionListDBEntity.getUnReadCount(), true);
    }

    @Override
    public void explosion(int position, SessionListDBEntity sessionListDBEntity) {
        mSessionListCache.handleItemExplosion(position, sessionListDBEntity);
    }

    @Override
    public void cleanCornerMark() {
        mSessionListCache.handleClearUnreadCount(getContext());
    }

    @Override
    public void onClickTab() {
    }

    /** 双击 tab 滚动到下一个有未读消息的会话 */
    @Override
    public void onDoubleClickTab() {
        List<SessionListDBEntity> data = mAdapter.getData();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvSessionList.getLayoutManager();
        int first = layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
        for (int i = 1; i <= data.size(); i++) {
            int position = (Math.max(first, 0) + i) % data.size();
            if (data.get(position).getUnReadCount() > 0) {
                mRvSessionList.scrollToPosition(position);
                return;
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        SDEventManager.unregister(this);
        if (mSessionListCache != null) {
            mSessionListCache.destroy();
        }
        super.onDestroy();
    }
}
