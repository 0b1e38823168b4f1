package com.welrozo.im.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.adapter.MyQuickAdapter;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.dao.IChatView;
import com.welrozo.im.module.chat.event.RefreshChatAdapterEvent;
import com.welrozo.im.module.chat.event.ScrollToBottomEvent;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.chat.utils.WrapContentLinearLayoutManager;
import com.welrozo.im.module.chat.widget.BaseSwipRefreshView;
import com.welrozo.im.module.chat.widget.ChatBottomView;
import com.welrozo.im.module.chat.widget.ChatInputView;
import com.welrozo.im.module.collection.util.CollectStatueUtil;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.contacts.group.GroupInfoActivity;
import com.welrozo.im.module.settings.ChatFontSizeSetActivity;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.widget.WaterMarkBackgroundDrawable;
import com.zhihu.matisse.Matisse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;
import java.util.Set;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSDeviceType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * 会话界面（单聊）；群聊由子类 GroupChatMsgActivity 完成。
 * 消息由 presenter 经 IChatView 回调送来，列表按时间升序，最新的在底部。
 */
public class BaseChatActivity<T extends ChatPresenter> extends BaseActivity<T> implements IChatView, View.OnClickListener {
    public static final String EXTRA_BEAN = "extra_bean";
    public static final String EXTRA_CONTENT = "extra_content";

    @BindView(R.id.mTitleTextView)
    TextView mTitleTextView;
    @BindView(R.id.mTVUnreadNum)
    TextView mTVUnreadNum;
    @BindView(R.id.mRVMsgList)
    RecyclerView mRVMsgList;
    @BindView(R.id.mKPSMain)
    View mKPSMain;
    @BindView(R.id.mChatInputView)
    ChatInputView mChatInputView;
    @BindView(R.id.mChatBottomView)
    ChatBottomView mChatBottomView;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mTvBottomNewMsg)
    TextView mTvBottomNewMsg;
    @BindView(R.id.iv_online_state)
    ImageView ivOnlineState;
    @BindView(R.id.mUnreadLinearLayout)
    View mUnreadLinearLayout;
    @BindView(R.id.swipeRefresh)
    BaseSwipRefreshView swipeRefresh;
    @BindView(R.id.mRLMsgList)
    RelativeLayout mRLMsgList;

    ChatIntent mChatIntent;
    ChatAdapter mChatAdapter;

    /**
     * 打开会话：群聊（类型 2）打开 GroupChatMsgActivity，其余打开单聊
     */
    public static void startActivity(Context context, ChatIntent chatIntent) {
        startActivity(context, chatIntent, null);
    }

    /**
     * 打开会话，并把 content 放进输入框（网页的 openChat）
     */
    public static void startActivity(Context context, ChatIntent chatIntent, String content) {
        if (context == null || chatIntent == null) return;
        Intent intent = new Intent(context, chatIntent.getSessionType() == UCSSessionType.GROUP ? GroupChatMsgActivity.class : BaseChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_BEAN, chatIntent);
        bundle.putString(EXTRA_CONTENT, content);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initPresenter() {
        mPresenter = (T) new ChatPresenter<IChatView>(this, this);
    }

    @Override
    protected void initView() {
        setTheme(ChatFontSizeSetActivity.getChatStyle(SharePrefs.getInt(this, "chat_fontsize_set", 1)));
        mRVMsgList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.brand_color_1072ba));
        KeyboardUtil.attach(this, mChatBottomView);
    }

    @Override
    protected void initData() {
        if (UCSChat.getUcsLoginInfoEntity() == null) {
            // 未登陆或登陆信息已过期
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_BEAN)) {
            mChatIntent = bundle.getParcelable(EXTRA_BEAN);
        }
        if (mChatIntent == null) {
            finish();
            return;
        }
        // 页面销毁时 presenter 注销它登记的消息、登录和用户信息监听
        getLifecycle().addObserver(mPresenter);
        mPresenter.initData(mChatIntent.getSessionId(), mChatIntent.getSessionType());
        initHead();

        mChatAdapter = new ChatAdapter(mChatIntent, mPresenter);
        mChatAdapter.setRecyclerView(mRVMsgList);
        mChatAdapter.setEnableLoadMore(false);
        mRVMsgList.setAdapter(mChatAdapter);

        mChatInputView.setChatPresenter(mPresenter);
        mChatInputView.setChatIntent(mChatIntent);
        mChatInputView.setChatBottomView(mChatBottomView);
        mChatBottomView.setChatIntent(mChatIntent);
        // 网页的 content 是纯文本（OpenChatRequest），原样放进输入框
        if (!TextUtils.isEmpty(bundle.getString(EXTRA_CONTENT))) {
            mChatInputView.mChatEditText.setText(bundle.getString(EXTRA_CONTENT));
        }

        mPresenter.getUserInfo((int) UCSChat.getUid());
        mPresenter.loadBackgroundWatermark();
        if (mChatIntent.getSessionType() == UCSSessionType.USER) {
            mPresenter.getUserInfo(mChatIntent.getSessionId());
            mPresenter.getUserState(mChatIntent.getSessionId());
        }
        mPresenter.getMessageRecordFast();
        checkTaUnRead();
    }

    private void initHead() {
        mTitleTextView.setText(TextUtils.isEmpty(mChatIntent.getSessionName()) ? String.valueOf(mChatIntent.getSessionId()) : mChatIntent.getSessionName());
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.nav_back)
                .setHeaderRight1Icon(mChatIntent.getSessionType() == UCSSessionType.GROUP ? R.drawable.icon_chat_group_info : R.drawable.icon_chat_user_info)
                .initShowView(true, true, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        if (mChatAdapter != null && mChatAdapter.isShowMultiSelect) {
                            cancelMultiSelect();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onRight1() {
                        if (mChatIntent.getSessionType() == UCSSessionType.GROUP) {
                            GroupInfoActivity.startThisActivityForResult(getActivity(), mChatIntent.getSessionId(), 1);
                        } else {
                            FriendInfoDetailActivity.startThisActivity(getActivity(), mChatIntent.getSessionId(), false);
                        }
                    }

                    @Override
                    public void onRight2() {
                    }
                });
    }

    @Override
    public void initListener() {
        SDEventManager.register(this);
        mChatAdapter.setOnItemClickListener(new BaseChatItemClickListener(this));
        mChatAdapter.setOnRefreshBaseUIListener(new BaseChatUIListener(this));
        mChatAdapter.setOnLoadMoreListener(new MyQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 列表尾部为最新消息，向下加载更新的消息
                ChatMessage last = mChatAdapter.getItem(mChatAdapter.getData().size() - 1);
                if (last != null) {
                    mPresenter.getMessageRecordDown(last.getTime(), false);
                }
            }
        });
        mChatAdapter.setEnableLoadMore(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉加载更早的消息
                ChatMessage first = mChatAdapter.getItem(0);
                if (first == null) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                mPresenter.getMessageRecordUp(first.getTime());
            }
        });
        mUnreadLinearLayout.setOnClickListener(this);
        mTvBottomNewMsg.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_chat;
    }

    /**
     * 进入时有未读消息，显示未读提示
     */
    protected void checkTaUnRead() {
        if (mChatIntent != null && mChatIntent.isHaveUnread()) {
            mTVUnreadNum.setText(getString(R.string.chat_base_activity_unread_num, mChatIntent.getUnReadAmount()));
            mUnreadLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 定位到指定时间的消息；未加载到的从服务器取
     */
    protected void scrollToTimestampPosition(long timestamp) {
        mPresenter.scrollToFirstUnRead(mChatAdapter.getData(), timestamp, 0);
    }

    public Set<ChatMessage> getSelectMap() {
        return mChatAdapter.getMultipleSelectMap();
    }

    /**
     * 多选时左上角显示“取消”
     */
    void setHeaderMultiState() {
        if (mChatAdapter.isShowMultiSelect) {
            mHeaderView.setHeaderLeftIcon((android.graphics.drawable.Drawable) null).setHeaderLeftText(R.string.cancel);
        } else {
            mHeaderView.setHeaderLeftText("").setHeaderLeftIcon(com.welrozo.voip.R.drawable.nav_back);
        }
    }

    private void cancelMultiSelect() {
        mChatAdapter.isShowMultiSelect = false;
        mChatInputView.showBottomSelect(false);
        setHeaderMultiState();
        mChatAdapter.notifyDataSetChanged();
    }

    private boolean isAtBottom() {
        RecyclerView.LayoutManager manager = mRVMsgList.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return true;
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        return last == RecyclerView.NO_POSITION || last >= mChatAdapter.getData().size() - 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mUnreadLinearLayout:
                mPresenter.scrollToFirstUnRead(mChatAdapter.getData(), mChatIntent.getUnReadTimestamp(), R.id.mUnreadLinearLayout);
                break;
            case R.id.mTvBottomNewMsg:
                mTvBottomNewMsg.setTag(null);
                mTvBottomNewMsg.setVisibility(View.GONE);
                mChatAdapter.scrollToBottom();
                break;
        }
    }

    // ------------------------------------------------------------ IChatView

    @Override
    public void loadDefaultBackground(List<String> defaultBackgroundList) {
        mRLMsgList.setBackground(new WaterMarkBackgroundDrawable(this, defaultBackgroundList, (int) getResources().getDimension(R.dimen.chat_watermark_text_size)));
    }

    /**
     * operation：0 从某时间起的消息（替换列表），1/5 最新一页，2 更早的消息（加在头部），3 更新的消息（加在尾部）
     */
    @Override
    public void refreshAdapter(int operation, List<ChatMessage> chatMessageList, boolean isRefreshListView) {
        swipeRefresh.setRefreshing(false);
        switch (operation) {
            case 0:
                mChatAdapter.setNewData(chatMessageList);
                mChatAdapter.setEnableLoadMore(isRefreshListView);
                swipeRefresh.setEnabled(true);
                mChatAdapter.scrollToPosition(0, true);
                break;
            case 1:
            case 5:
                mChatAdapter.setNewData(chatMessageList);
                mChatAdapter.setEnableLoadMore(false);
                swipeRefresh.setEnabled(isRefreshListView);
                mChatAdapter.scrollToBottom();
                break;
            case 2:
                swipeRefresh.setEnabled(isRefreshListView);
                if (!SDEmptyUtils.isEmpty(chatMessageList)) {
                    mChatAdapter.addDataHeader(chatMessageList);
                }
                break;
            case 3:
                mChatAdapter.loadMoreComplete(isRefreshListView);
                if (!SDEmptyUtils.isEmpty(chatMessageList)) {
                    mChatAdapter.addData(chatMessageList);
                }
                if (!isRefreshListView) {
                    mChatAdapter.setEnableLoadMore(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public long getUnReadMessageTime() {
        return mChatIntent == null ? 0 : mChatIntent.getUnReadTimestamp();
    }

    @Override
    public void refreshUserInfo(UCSUserPublicInfo ucsUserPublicInfo) {
        if (ucsUserPublicInfo != null && mChatIntent.getSessionType() == UCSSessionType.USER && ucsUserPublicInfo.getUserNumber() == mChatIntent.getSessionId()
                && !TextUtils.isEmpty(ucsUserPublicInfo.getNickName())) {
            mTitleTextView.setText(ucsUserPublicInfo.getNickName());
        }
        mChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void doCompleteCollect(int errorCode) {
        CollectStatueUtil.showCollectResult(this, errorCode);
        if (CommonCode.COMMON_CODE_SUCCESS == errorCode && mChatAdapter.isShowMultiSelect) {
            cancelMultiSelect();
        }
    }

    @Override
    public void setUserOnlineStatus(UCSUserStatus ucsUserStatus) {
        int res = 0;
        // status：0:离线 1：在线 4：离开
        if (ucsUserStatus != null && ucsUserStatus.getStatus() != 0 && ucsUserStatus.getStatus() != 4) {
            if (ucsUserStatus.getDeviceType() == UCSDeviceType.ANDROID) {
                res = R.drawable.status_android;
            } else if (ucsUserStatus.getDeviceType() == UCSDeviceType.IOS) {
                res = R.drawable.status_ios;
            } else if (ucsUserStatus.getDeviceType() == UCSDeviceType.WINDOWS) {
                res = R.drawable.status_pc;
            }
        }
        if (res == 0) {
            ivOnlineState.setVisibility(View.GONE);
        } else {
            ivOnlineState.setImageResource(res);
            ivOnlineState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addReceiveNewMsg(List<ChatMessage> chatMessage) {
        if (SDEmptyUtils.isEmpty(chatMessage)) return;
        boolean atBottom = isAtBottom();
        List<ChatMessage> data = mChatAdapter.getData();
        String firstNewId = null;
        for (ChatMessage message : chatMessage) {
            int index = indexOfMsgId(message.getMsgId());
            if (index >= 0) {
                // 同一条消息（如被撤回）替换原来的
                data.set(index, message);
                mChatAdapter.notifyItemChanged(index);
            } else {
                data.add(message);
                mChatAdapter.notifyItemInserted(data.size() - 1);
                if (firstNewId == null) firstNewId = message.getMsgId();
            }
        }
        if (firstNewId == null) return;
        if (atBottom) {
            mChatAdapter.scrollToBottom();
        } else if (mTvBottomNewMsg.getTag() == null) {
            mTvBottomNewMsg.setTag(firstNewId);
            mTvBottomNewMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addSendNewMsg(ChatMessage chatMessage) {
        int index = indexOfMsgId(chatMessage.getMsgId());
        if (index >= 0) {
            mChatAdapter.getData().set(index, chatMessage);
            mChatAdapter.notifyItemChanged(index);
            return;
        }
        mChatAdapter.getData().add(chatMessage);
        mChatAdapter.notifyItemInserted(mChatAdapter.getData().size() - 1);
        mChatAdapter.scrollToBottom();
    }

    private int indexOfMsgId(String msgId) {
        if (TextUtils.isEmpty(msgId)) return -1;
        List<ChatMessage> data = mChatAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && msgId.equals(data.get(i).getMsgId())) return i;
        }
        return -1;
    }

    /**
     * what 为需要隐藏的提示的 view id
     */
    @Override
    public void refreshView(int what) {
        if (what == R.id.mUnreadLinearLayout) {
            mUnreadLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshRecallMessage(String id, String tips) {
        int index = indexOfMsgId(id);
        if (index < 0) return;
        ChatMessage message = mChatAdapter.getData().get(index);
        message.setLocalRecallMessageText(tips);
        message.setViewType(message.isFromMe() ? R.layout.chatting_item_to_recall : R.layout.chatting_item_from_recall);
        mChatAdapter.notifyItemChanged(index);
    }

    @Override
    public void doCompleteForward(boolean isAll, Map<String, Boolean> userMap) {
        cancelMultiSelect();
    }

    @Override
    public void doCompleteDelAll(boolean isAll, Map<String, Boolean> userMap) {
        if (userMap != null) {
            List<ChatMessage> data = mChatAdapter.getData();
            for (int i = data.size() - 1; i >= 0; i--) {
                ChatMessage message = data.get(i);
                if (message != null && Boolean.TRUE.equals(userMap.get(message.getMsgId()))) {
                    data.remove(i);
                }
            }
        }
        if (mChatAdapter.isShowMultiSelect) {
            cancelMultiSelect();
        } else {
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToPos(int pos) {
        mChatAdapter.scrollToPosition(pos, true);
    }

    // ------------------------------------------------------------ events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollToBottomEvent event) {
        if (mChatAdapter != null) mChatAdapter.scrollToBottom();
    }

    /**
     * 1 转发完成；2 退出或解散了群；-1 清空了聊天记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshChatAdapterEvent event) {
        if (event == null || mChatAdapter == null) return;
        switch (event.getEventType()) {
            case 1:
                if (mChatAdapter.isShowMultiSelect) cancelMultiSelect();
                break;
            case 2:
                if (event.getSessionId() == mChatIntent.getSessionId() && mChatIntent.getSessionType() == UCSSessionType.GROUP) finish();
                break;
            case -1:
                if (event.getSessionId() == mChatIntent.getSessionId() && event.getSessionType() == mChatIntent.getSessionType()) {
                    mChatAdapter.setNewData(null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1: // 拍照
                String path = mChatBottomView.getCameraNewPhotoPath();
                if (!TextUtils.isEmpty(path)) mPresenter.sendImageMsg(path, false);
                break;
            case 2: // 相册
                if (data != null) mPresenter.sendImageMsg(Matisse.obtainPathResult(data), Matisse.obtainOriginalState(data));
                break;
            case 3: // 位置
                mPresenter.sendLocationMsg(data);
                break;
            case 5: // 涂鸦
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("canvas_filepath"))) {
                    mPresenter.sendImageMsg(data.getStringExtra("canvas_filepath"), false);
                }
                break;
            case 6: // 文件
                mPresenter.sendFileMsg(data);
                break;
            case 7: // 小视频
                if (data != null) mPresenter.sendVideoMsg(data);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mChatAdapter != null && mChatAdapter.isShowMultiSelect) {
            cancelMultiSelect();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        SDEventManager.unregister(this);
        if (mChatInputView != null) mChatInputView.destroy();
        super.onDestroy();
    }

    @Override
    public String getPageRecordTag() {
        if (mChatIntent == null) return null;
        return (mChatIntent.getSessionType() == UCSSessionType.GROUP ? "群聊(" : "单聊(") + mChatIntent.getSessionId() + ")";
    }
}
