/*
 * Searches the current session's roaming messages by keyword and returns a chosen result to the
 * screen that started it. A search starts from the keyboard's search action or the mTVCancel
 * button, goes to the presenter, and comes back through showSearchKeyword; further pages are
 * requested from the timestamp of the last result. The adapter's mKeyWord records which keyword
 * the shown results belong to, so a reply for the same keyword is appended and any other reply
 * replaces the list. Tapping a result writes its id into the ChatIntent and finishes with result
 * 1004.
 */
package com.welrozo.im.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.adapter.SearchMessageAdapter;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.dao.IRoamingMessageView;
import com.welrozo.im.module.chat.presenter.RoamingMessagePresenter;
import com.welrozo.im.module.collection.util.CollectStatueUtil;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.widget.EditTextSearchClear;

import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * @ClassName SearchMessageActivity
 * @Description 聊天记录搜索
 */
public class SearchMessageActivity extends BaseActivity<RoamingMessagePresenter> implements IRoamingMessageView {

    @BindView(R.id.mETSearch)
    EditTextSearchClear mETSearch;
    @BindView(R.id.mTVCancel)
    TextView mTVCancel;
    @BindView(R.id.mTVNotSearchResult)
    TextView mTVNotSearchResult;
    @BindView(R.id.mRVMsgList)
    RecyclerView mRVMsgList;


    /**
     * Session descriptor read from "extra_bean"; callbackBeforeActivity writes the chosen msgId
     * into it before sending it back.
     */
    private ChatIntent mChatIntent;

    private SearchMessageAdapter mChatAdapter;

    /**
     * Trimmed search text captured at the last search action; showSearchKeyword compares it with
     * the adapter's mKeyWord.
     */
    private String mKeyWord;

    /**
     * The caller's requestCode comes back in its onActivityResult; RoamingMessageActivity uses
     * 1003.
     */
    public static void startThisActivityForResult(Activity mActivity, ChatIntent chatIntent, int requestCode) {
        Intent intent = new Intent(mActivity, SearchMessageActivity.class);
        intent.putExtras(getBundle(chatIntent));
        mActivity.startActivityForResult(intent, requestCode);
    }

    private static Bundle getBundle(ChatIntent chatIntent) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_bean", chatIntent);
        return bundle;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RoamingMessagePresenter(this, this);
    }

    @Override
    protected void initView() {
    }

    private void initHead() {
        if (mChatIntent == null) {
            return;
        }
    }

    private void doSearchKeyword() {
        // An empty keyword sends nothing; otherwise the no-result text is hidden and the dialog
        // shown here is dismissed in showSearchKeyword.
        if (SDTextUtil.isEmpty(mKeyWord)) {
            return;
        }
        mTVNotSearchResult.setVisibility(View.GONE);
        showProDialog();
        mPresenter.searchRoamingMessage(mKeyWord);
    }

    @Override
    protected void initData() {
        if (UCSChat.getUcsLoginInfoEntity() == null) {
            // 未登陆或登陆信息已过期
            finish();
            return;
        }
        initFromParameters(getIntent());
        // Without a ChatIntent there is no session to search, so the screen closes.
        if (mChatIntent == null) {
            finish();
            return;
        }
        mPresenter.setSessionInfo(mChatIntent.getSessionId(), mChatIntent.getSessionType());
        initHead();
        initUserInfo();
        initAdapter();
    }

    private void initFromParameters(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extra_bean")) {
            mChatIntent = bundle.getParcelable("extra_bean");
        }
    }

    private void initUserInfo() {
        // Same user-info seeding as the roaming screen, without the watermark request.
        mPresenter.getUserInfo((int) UCSChat.getUid());
        if (mChatIntent.getSessionType() == UCSSessionType.USER) {
            // 私聊
            mPresenter.getUserInfo(mChatIntent.getSessionId());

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
        mChatAdapter = new SearchMessageAdapter(getActivity());
        mChatAdapter.setRecyclerView(mRVMsgList);
        mChatAdapter.setEmptyView(R.layout.layout_msg_empty);
        // The presenter is handed to the adapter directly through its field.
        mChatAdapter.mBaseChatPresenter = mPresenter;
        mRVMsgList.setAdapter(mChatAdapter);
    }

    @Override
    public void initListener() {
        // Only the IME search action starts a search and consumes the event; other actions fall
        // through to default handling.
        mETSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mKeyWord = mETSearch.getText().toString().trim();
                showRecyclerView(true);
                doSearchKeyword();
                return true;
            }
            return false;
        });
        mETSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates the button label and list visibility through operateKeyword.
                operateKeyword(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 搜索结果无限加载
        mChatAdapter.setOnLoadMoreListener(() -> {
            // Each next page is anchored on the timestamp of the last shown result, and the dialog
            // stays up until the reply.
            if (SDEmptyUtils.isEmpty(mChatAdapter.getData())) {
                return;
            }
            showProDialog();
            mPresenter.searchRoamingMessage(mKeyWord, mChatAdapter.getData().get(mChatAdapter.getData().size() - 1).getTimestamp());
        }, mRVMsgList);

        // 点击漫游上下文
        mChatAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (SDEmptyUtils.isEmpty(mChatAdapter.getData())) {
                return;
            }
            // The clicked result's message id is returned to the caller, which loads the context
            // around it.
            callbackBeforeActivity(mChatAdapter.getItem(position).getMsgid());
        });
    }

    /**
     * 将选中消息的id回传给上一个页面并关闭当前页面
     *
     * @param msgId 选中消息的id
     */
    private void callbackBeforeActivity(String msgId) {
        // The incoming intent is reused as the result, its "extra_bean" now carrying the updated
        // ChatIntent; 1004 is the result code RoamingMessageActivity checks.
        mChatIntent.setMsgId(msgId);
        Bundle bundle = SearchMessageActivity.getBundle(mChatIntent);
        setResult(1004, this.getIntent().putExtras(bundle));
        this.finish();
    }


    private void operateKeyword(CharSequence s) {
        // Clearing the text empties the results and turns the button into cancel; any non-empty
        // text turns it into search and hides the list until the next search.
        if (TextUtils.isEmpty(s)) {
            mChatAdapter.getData().clear();
            mChatAdapter.notifyDataSetChanged();
            mTVCancel.setText(R.string.cancel);
            showRecyclerView(true);
        } else {
            mTVCancel.setText(R.string.search);
            showRecyclerView(false);
        }
    }

    private void showRecyclerView(boolean isShow) {
        if (isShow) {
            mRVMsgList.setVisibility(View.VISIBLE);
        } else {
            // Clearing the adapter's keyword makes the next reply replace the list rather than
            // append; for example, after results for "ab", deleting and retyping the "b" nulls it,
            // so tapping search runs again for the same text.
            mChatAdapter.mKeyWord = null;
            mRVMsgList.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_message_activity;
    }

    @Override
    public void refreshAdapter(int requestCode, List<ChatMessage> chatMessages, boolean hasMore) {
    }

    @Override
    public void refreshUserInfo(UCSUserPublicInfo userInfo) {
        if (mChatAdapter != null) {
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserOnlineStatus(UCSUserStatus userStatus) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏软键盘
        SDKeyboardUtils.hideSoftInput(this);
    }

    @Override
    public long getUnReadMessageTime() {
        return 0;
    }

    // 返回搜索结果
    @Override
    public void showSearchKeyword(List<UCSMessageItem> chatMessages, boolean hasMore) {
        dismissProDialog();
        if (!SDEmptyUtils.isEmpty(chatMessages)) {
            // The keyboard is hidden only when this page has results.
            SDKeyboardUtils.hideSoftInput(getActivity());
        }
        showRecyclerView(true);
        // A matching keyword means a further page: it is appended, and load-more either completes
        // or turns off when nothing remains; a new keyword replaces the list and sets load-more
        // from hasMore.
        if (mKeyWord.equals(mChatAdapter.mKeyWord)) {
            mChatAdapter.addData(chatMessages);
            if (hasMore) {
                mChatAdapter.loadMoreComplete();
            } else {
                mChatAdapter.setEnableLoadMore(false);
            }
        } else {
            mChatAdapter.mKeyWord = mKeyWord;
            mChatAdapter.setNewData(chatMessages);
            mChatAdapter.setEnableLoadMore(hasMore);
        }
        // Visibility follows the whole list, not this page, so an empty later page keeps earlier
        // results shown.
        if (SDTextUtil.isEmptyList(mChatAdapter.getData())) {
            mTVNotSearchResult.setVisibility(View.VISIBLE);
            mRVMsgList.setVisibility(View.GONE);
        } else {
            mTVNotSearchResult.setVisibility(View.GONE);
            mRVMsgList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doCompleteCollect(int result) {
        CollectStatueUtil.showCollectResult(this, result);
        // Only result 200 also redraws the results.
        if (200 == result) {
            mChatAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.mTVCancel})
    public void onClickViews(View view) {
        // The button's current label decides the action: cancel closes the screen, while search
        // runs only when the text differs from the keyword of the shown results.
        if (getString(R.string.cancel).equals(mTVCancel.getText().toString())) {
            finish();
        } else {
            mKeyWord = mETSearch.getText().toString().trim();
            if (!mKeyWord.equals(mChatAdapter.mKeyWord)) {
                showRecyclerView(true);
                doSearchKeyword();
            }
        }
    }

    @Override
    public void loadDefaultBackground(List<String> mRes) {
    }
}
