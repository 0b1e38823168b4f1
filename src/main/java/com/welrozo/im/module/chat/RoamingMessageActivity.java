/*
 * Shows a session's roaming message history in a swipe-refresh list and lets the user jump to a
 * message found by search. initData reads the ChatIntent from the launch extras, sets the
 * presenter's session and starts a load. The presenter answers through refreshAdapter, where the
 * request code decides whether the list is replaced, appended or prepended. Pull-to-refresh and
 * adapter load-more each ask for another page anchored on the time of the first or last item. The
 * header's search action opens SearchMessageActivity for a result, and a returned message id
 * reloads the list around that message.
 */
package com.welrozo.im.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.adapter.MyQuickAdapter;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.dao.IRoamingMessageView;
import com.welrozo.im.module.chat.presenter.RoamingMessagePresenter;
import com.welrozo.im.module.chat.utils.WrapContentLinearLayoutManager;
import com.welrozo.im.module.chat.widget.BaseSwipRefreshView;
import com.welrozo.im.module.collection.util.CollectStatueUtil;
import com.welrozo.im.module.settings.ChatFontSizeSetActivity;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.widget.WaterMarkBackgroundDrawable;

import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * @ClassName RoamingMessageActivity
 * @Description 漫游
 */
public class RoamingMessageActivity extends BaseActivity<RoamingMessagePresenter> implements IRoamingMessageView {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mRVMsgList)
    RecyclerView mRVMsgList;
    @BindView(R.id.swipeRefresh)
    BaseSwipRefreshView swipeRefresh;
    @BindView(R.id.mRLMsgList)
    RelativeLayout mRLMsgList;

    /**
     * Session descriptor read from the "extra_bean" extra; search results replace it, and its
     * msgId chooses between a plain load and a context load.
     */
    private ChatIntent mChatIntent;

    /**
     * Created only in initAdapter, so it stays null when initData returns early.
     */
    private ChatAdapter mChatAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new RoamingMessagePresenter(this, this);
    }

    @Override
    protected void initView() {
        // The stored font-size preference, defaulting to 1 when unset, is mapped to a chat style
        // theme before the list is set up.
        setTheme(ChatFontSizeSetActivity.getChatStyle(SharePrefs.getInt(this, "chat_fontsize_set", 1)));

        mRVMsgList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.brand_color_1072ba));
    }

    /**
     * Puts the ChatIntent under "extra_bean", the same key initFromParameters reads back.
     */
    public static void startThisActivity(Activity mActivity, ChatIntent chatIntent) {
        Intent intent = new Intent(mActivity, RoamingMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_bean", chatIntent);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    void initHead() {
        if (mChatIntent == null) {
            return;
        }
        // The title falls back to the numeric session id when the session name is empty.
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.nav_back).setHeaderTitleText(TextUtils.isEmpty(mChatIntent.getSessionName()) ? String.valueOf(mChatIntent.getSessionId()) : mChatIntent.getSessionName()).setHeaderRightText(R.string.search).initShowView(true, false, true, false).setChildClickListener(new HeaderView.OnChildClickListener() {

            @Override
            public void onLeft() {
                finish();
            }

            @Override
            public void onRight1() {
                // Request code 1003 is the one onActivityResult checks before reloading around the
                // selected search result.
                SearchMessageActivity.startThisActivityForResult(getActivity(), mChatIntent, 1003);
            }

            @Override
            public void onRight2() {
            }
        });
    }

    @Override
    protected void initData() {
        if (UCSChat.getUcsLoginInfoEntity() == null) {
            // 未登陆或登陆信息已过期
            finish();
            return;
        }

        initFromParameters(getIntent());

        // Unlike the search screen, a missing ChatIntent leaves the activity open with no adapter
        // and no data.
        if (mChatIntent == null) {
            return;
        }
        // The presenter's session is set before any of the calls below issue requests for it.
        mPresenter.setSessionInfo(mChatIntent.getSessionId(), mChatIntent.getSessionType());
        initHead();
        initUserInfo();
        initAdapter();
        loadNewMsg();
    }

    /**
     * Leaves mChatIntent unchanged when there are no extras or no "extra_bean" key, so an intent
     * without it keeps the previous session.
     */
    private void initFromParameters(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extra_bean")) {
            mChatIntent = (ChatIntent) bundle.getParcelable("extra_bean");
        }
    }

    private void initUserInfo() {
        // The current user's own info is requested too, with the uid narrowed to int.
        mPresenter.getUserInfo((int) UCSChat.getUid());
        mPresenter.loadBackgroundWatermark();
        if (mChatIntent.getSessionType() == UCSSessionType.USER) {
            // 私聊
            mPresenter.getUserInfo(mChatIntent.getSessionId());

            // The contacts map is seeded from the intent only when both avatar and name are
            // non-empty; otherwise nothing is put for the peer here.
            if (!TextUtils.isEmpty(mChatIntent.getSessionHead()) && !TextUtils.isEmpty(mChatIntent.getSessionName())) {
                UCSUserPublicInfo userDetailInfo = new UCSUserPublicInfo();
                // 将聊天界面获得的聊天对象的头像和昵称赋值给userDetailInfo
                userDetailInfo.setAvatar(mChatIntent.getSessionHead());
                userDetailInfo.setNickName(mChatIntent.getSessionName());
                // 将userDetailInfo添加到ArrayMapContacts中
                mPresenter.getArrayMapContacts().put(mChatIntent.getSessionId(), userDetailInfo);
            }
        }
    }

    private void initAdapter() {
        // The adapter's own refresh is off because pulling down is handled by swipeRefresh, while
        // load-more at the list end stays on.
        mChatAdapter = new ChatAdapter(mChatIntent, mPresenter);
        mChatAdapter.setEnableRefresh(false);
        mChatAdapter.setEnableLoadMore(true);
        swipeRefresh.setEnabled(true);
        mChatAdapter.setRecyclerView(mRVMsgList);
        mChatAdapter.isRoaming = true;
        mRVMsgList.setAdapter(mChatAdapter);
        mChatAdapter.setEmptyView(R.layout.layout_msg_empty);
    }

    private void loadNewMsg() {
        // The progress dialog shown here is dismissed in refreshAdapter. Without a message id, the
        // first page is requested with time -1 and code 5, which refreshAdapter handles like code
        // 1 by replacing the list and scrolling to the bottom.
        showProDialog();
        if (TextUtils.isEmpty(mChatIntent.getMsgId())) {
            // 直接点了漫游
            mPresenter.getRoamingMessage(-1L, true, 5);
        } else {
            // 点击了搜索结果，加载其上下文
            mPresenter.getRoamingContext(mChatIntent.getMsgId());
        }
    }

    @Override
    public void initListener() {
        // 漫游上文
        mChatAdapter.setOnLoadMoreListener(new MyQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Nothing is requested until the list has items, since the request is anchored on
                // the time of the last item; code 3 makes refreshAdapter append the reply.
                if (mChatAdapter == null || SDEmptyUtils.isEmpty(mChatAdapter.getData())) {
                    return;
                }
                ChatMessage chatMessage = mChatAdapter.getItem(mChatAdapter.getData().size() - 1);
                if (chatMessage != null) {
                    mPresenter.getRoamingMessage(chatMessage.getTime(), false, 3);
                }
            }
        });

        // 漫游下文
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The pull is anchored on the time of item 0 and sent with code 2, whose reply
                // refreshAdapter prepends with addDataHeader.
                if (mChatAdapter == null || SDEmptyUtils.isEmpty(mChatAdapter.getData())) {
                    return;
                }
                ChatMessage chatMessage = mChatAdapter.getItem(0);
                if (chatMessage != null) {
                    mPresenter.getRoamingMessage(chatMessage.getTime(), true, 2);
                }
            }
        });
    }

    @Override
    public void refreshAdapter(int requestCode, List<ChatMessage> chatMessages, boolean hasMore) {
        // Every reply first dismisses the dialog and stops the refresh spinner, even for codes
        // that fall to the default branch.
        dismissProDialog();
        swipeRefresh.setRefreshing(false);
        switch (requestCode) {
            case 3:
                // 上拉加载
                if (SDTextUtil.isEmptyList(chatMessages) && hasMore) {
                    mChatAdapter.loadMoreFail();
                } else {
                    mChatAdapter.loadMoreComplete(hasMore);

                    if (!SDTextUtil.isEmptyList(chatMessages)) {
                        mChatAdapter.addData(chatMessages);
                    }
                }
                break;
            case 2:
                // 下拉刷新
                swipeRefresh.setEnabled(hasMore);
                if (!SDTextUtil.isEmptyList(chatMessages)) {
                    mChatAdapter.addDataHeader(chatMessages);
                }
                break;
            case 1:
            case 5:
                // 重新加载
                mChatAdapter.setNewData(chatMessages);
                swipeRefresh.setEnabled(hasMore);
                mChatAdapter.setEnableLoadMore(false);
                mChatAdapter.scrollToBottom();
                break;
            case 6:
                // 点击漫游上下文
                mChatAdapter.setNewData(chatMessages);
                int total = mChatAdapter.getData().size();

                mChatAdapter.setEnableLoadMore(true);
                swipeRefresh.setEnabled(true);

                for (int i = 0; i < total; i++) {
                    ChatMessage msgItem = mChatAdapter.getItem(i);
                    if (msgItem != null) {
                        if (msgItem.getMsgId().equals(mChatIntent.getMsgId())) {
                            // 滚动到选中的消息
                            mChatAdapter.scrollToPosition(i, true);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUserInfo(UCSUserPublicInfo userInfo) {
        // The title changes only when the info's user number equals the session id; other info,
        // such as the current user's own, only triggers the adapter redraw below.
        if (mHeaderView != null && userInfo.getUserNumber() == mChatIntent.getSessionId()) {
            mHeaderView.setHeaderTitleText(userInfo.getNickName());
        }
        if (mChatAdapter != null) {
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserOnlineStatus(UCSUserStatus userStatus) {
    }

    @Override
    public long getUnReadMessageTime() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                //从前一个Activity成功返回，开始加载漫游页面
                if (1004 == resultCode) {
                    if (data != null) {
                        backOnClickSearchRoamingItem(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * setSessionInfo is not called again, so the presenter keeps the session set in initData while
     * loadNewMsg now takes the context branch for the returned msgId.
     */
    private void backOnClickSearchRoamingItem(Intent data) {
        //重定向新的参数
        initFromParameters(data);
        //重新加载数据
        loadNewMsg();
    }

    @Override
    public void doCompleteCollect(int result) {
        CollectStatueUtil.showCollectResult(this, result);
        // CollectStatueUtil reports every result; only 200 also redraws the list.
        if (200 == result) {
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDefaultBackground(List<String> res) {
        // The watermark texts from the presenter are drawn behind the list at the
        // chat_watermark_text_size dimension.
        mRLMsgList.setBackground(new WaterMarkBackgroundDrawable(this, res, (int) getResources().getDimension(R.dimen.chat_watermark_text_size)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.roaming_message_activity;
    }

    @Override
    public void showSearchKeyword(List<UCSMessageItem> chatMessages, boolean hasMore) {
    }

    @Override
    public String getPageRecordTag() {
        // Private sessions get a label only when the session id is positive, group sessions
        // always; for example group 42 gives "消息漫游(42)", and every other case returns null.
        if (mChatIntent.getSessionType() == UCSSessionType.USER) {
            // 私聊
            if (mChatIntent.getSessionId() > 0) {
                return "消息漫游(" + mChatIntent.getSessionId() + ")";
            }
        } else if (mChatIntent.getSessionType() == UCSSessionType.GROUP) {
            // 群聊
            return "消息漫游(" + mChatIntent.getSessionId() + ")";
        }
        return null;
    }
}
