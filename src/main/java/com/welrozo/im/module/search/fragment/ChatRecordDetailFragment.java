/*
 * Shows the messages in one chat session that match a search key. Arguments supply the session id,
 * type, name, key and a match count. initView reads them and builds the list, and initData asks
 * SearchAllPresenter for the matching messages. setChatRecordResult then uses the shared
 * showSwitchList to pick the result list, the empty text or progress. Tapping a message opens the
 * chat activity for that session, carrying the message's timestamp.
 */
package com.welrozo.im.module.search.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.search.presenter.SearchAllPresenter;
import com.welrozo.im.module.search.searchadapter.ChatRecordDetailAdapter;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordDetailFragment extends BaseFragment {
    public static final String TAG = ChatRecordDetailFragment.class.getSimpleName();
    /**
     * Argument keys. A missing int argument falls back to 0 and a missing string to null, and the
     * same holds when no arguments are set at all.
     */
    public static final String SESSION_ID = "session_id";
    public static final String SESSION_TYPE = "session_type";
    public static final String TOTAL_COUNT = "total_count";
    public static final String SEARCH_KEY = "search_key";
    public static final String SESSION_NAME = "session_name";
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    private int mSessionId;
    private int mSessionType;
    private int mTotalCount;
    private String mSearchKey;
    private String mSessionName;

    private SearchAllPresenter mPresenter;
    /**
     * Views toggled by showView, by index: 0 is the result list, 1 the no-result text and 2 the
     * progress panel.
     */
    private List<View> showSwitchList = new ArrayList<>();
    private ChatRecordDetailAdapter searchChatRecordAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new SearchAllPresenter(this);
    }

    @Override
    protected void initView() {
        // The list is cleared first so that running initView again does not append the views a
        // second time and shift the indexes showView relies on.
        showSwitchList.clear();
        showSwitchList.add(rvSearchResult);
        showSwitchList.add(tvNoResult);
        showSwitchList.add(llProgress);

        if (getArguments() != null) {
            mSessionId = getArguments().getInt(SESSION_ID, 0);
            mSessionType = getArguments().getInt(SESSION_TYPE, 0);
            mSessionName = getArguments().getString(SESSION_NAME);
            mSearchKey = getArguments().getString(SEARCH_KEY);
            mTotalCount = getArguments().getInt(TOTAL_COUNT, 0);
        }
        // The count shown comes from the TOTAL_COUNT argument, not from the size of the loaded
        // list. For example, count 5 and key "abc" fill the two placeholders of
        // count_for_chat_record_with_key.
        tvSearchTitle.setText(getString(R.string.count_for_chat_record_with_key, mTotalCount, mSearchKey));
        initHeadView();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSearchResult.setLayoutManager(manager);
        searchChatRecordAdapter = new ChatRecordDetailAdapter(null);
        rvSearchResult.setAdapter(searchChatRecordAdapter);
        searchChatRecordAdapter.setNewData(null);
        // Index 3 lies past the three views in showSwitchList, so every view is hidden until
        // initData shows progress.
        showView(3);
    }

    @Override
    protected void initData() {
        showProgress();
        // The callback's code and message are not inspected; the returned list alone decides
        // whether results or the empty text appear.
        mPresenter.searchChatRecordDetail(mSessionId, mSessionType, mSearchKey, new ReqCallback<ArrayList<UCSMessageItem>>() {
            @Override
            public void onCallback(int code, String msg, ArrayList<UCSMessageItem> bean) {
                setChatRecordResult(bean);
            }
        });
    }

    @Override
    public void initListener() {
        // Uses the adapter built in initView, so initView must have run before this.
        searchChatRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UCSMessageItem messageItem = searchChatRecordAdapter.getItem(position);
                // getItem gives null for a position outside the adapter's data, and such a click
                // is ignored.
                if (messageItem == null) {
                    return;
                }
                ChatIntent chatIntent = new ChatIntent(mSessionId, mSessionType);
                chatIntent.setSessionName(mSessionName);
                // The tapped message's timestamp is handed to the chat screen as its search
                // timestamp, together with the session id, type and name.
                chatIntent.setSearchTimestamp(messageItem.getTimestamp());
                BaseChatActivity.startActivity(getActivity(), chatIntent);
            }
        });
    }

    private void initHeadView() {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(mSessionName)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {
                    }
                });
    }

    private void setChatRecordResult(List<UCSMessageItem> items) {
        // A null list and an empty list both count as empty: the title is hidden and the no-result
        // text (index 1) is shown. Otherwise the list (index 0) and the title appear.
        if (SDTextUtil.isEmptyList(items)) {
            searchChatRecordAdapter.setNewData(null);
            tvSearchTitle.setVisibility(View.GONE);
            showView(1);
        } else {
            searchChatRecordAdapter.setNewData(items);
            tvSearchTitle.setVisibility(View.VISIBLE);
            showView(0);
        }
    }

    private void showProgress() {
        // The title stays hidden while loading and only returns with a non-empty result.
        tvSearchTitle.setVisibility(View.GONE);
        showView(2);
    }

    // Shows only the view at the given index of showSwitchList, hiding the others
    private void showView(int position) {
        for (int i = 0; i < showSwitchList.size(); i++) {
            if (position == i) {
                showSwitchList.get(i).setVisibility(View.VISIBLE);
            } else {
                showSwitchList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_record_detail;
    }
}
