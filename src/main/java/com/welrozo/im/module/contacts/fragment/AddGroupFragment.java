/*
 * Lets the user search public groups by keyword and open one from the results. newInstance stores
 * an optional starting keyword in the arguments, onCreate reads it back, and initData copies it
 * into the search box. Searches typed into SearchEditText go through its listener to
 * AddGroupPresenter, and the presenter's callback picks which panel to show. showNormalLayout,
 * showSearching, showEmptyResultLayout and showResultLayout each make exactly one of four panels
 * visible: the normal layout, the progress layout, the empty-result layout or the result list. A
 * new search, a clear or a cancel each call cancelRequest on the presenter first.
 */
package com.welrozo.im.module.contacts.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.SearchGroupAdapter;
import com.welrozo.im.module.contacts.group.SearchGroupInfoActivity;
import com.welrozo.im.module.contacts.presenter.AddGroupPresenter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfo;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.widget.SearchEditText;

import java.util.List;

public class AddGroupFragment extends BaseFragment {
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.edit_search_key)
    SearchEditText editSearchKey;
    @BindView(R.id.image_clear)
    ImageView imageClear;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;
    @BindView(R.id.search_text_empty_result)
    TextView searchTextEmptyResult;
    @BindView(R.id.layout_search_empty_result)
    LinearLayout layoutSearchEmptyResult;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final String SEARCH_GROUP_KEY = "search_group_key";
    /**
     * Starts as an empty string and is replaced in onCreate only when arguments exist. The value
     * read there can itself be null, and the isEmpty check in initData covers that case.
     */
    private String searchKey = "";
    private AddGroupPresenter mAddGroupPresenter;
    private SearchGroupAdapter searchGroupAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchKey = getArguments().getString(SEARCH_GROUP_KEY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_group;
    }

    @Override
    protected void initPresenter() {
        mAddGroupPresenter = new AddGroupPresenter(this);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts without data, and the search callback later replaces its whole list
        // through setNewData.
        searchGroupAdapter = new SearchGroupAdapter(null);
        recyclerView.setAdapter(searchGroupAdapter);
    }

    @Override
    protected void initData() {
        if (!SDTextUtil.isEmpty(searchKey)) {
            editSearchKey.setText(searchKey);
        }
        showNormalLayout();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void initListener() {
        searchGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that follows the previous one too closely, so a double tap opens
                // the group page once. A null item at the tapped position is also skipped.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                UCSGroupPublicInfo groupPublicInfo = searchGroupAdapter.getItem(position);
                if (groupPublicInfo != null) {
                    SearchGroupInfoActivity.startThisActivity(getActivity(), groupPublicInfo);
                }
            }
        });

        // Any change of scroll state hides the keyboard, so it does not cover the list while the
        // user browses results.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity() != null)
                    SDKeyboardUtils.hideSoftInput(getActivity());
            }
        });

        editSearchKey.setSearchListenerInterface(new SearchEditText.SearchListenerInterface() {
            @Override
            public void searchKey(String key) {
                // Blank keys are ignored. A valid key first cancels the running request, then
                // switches to the progress panel, then sends the trimmed key; for example, "  abc
                // " is searched as "abc".
                if (!SDTextUtil.isEmpty(key) && editSearchKey != null && editSearchKey.getText() != null) {
                    mAddGroupPresenter.cancelRequest();
                    showSearching();
                    mAddGroupPresenter.searchGroup(key.trim(), new ReqCallback<List<UCSGroupPublicInfo>>() {
                        @Override
                        public void onCallback(int code, String desc, List<UCSGroupPublicInfo> publicInfoList) {
                            // A null list and an empty list both lead to the empty panel with the
                            // no-result text. A non-empty list is shown only while recyclerView is
                            // still bound, and the check skips the update if the views have been
                            // released by then.
                            if (publicInfoList == null || publicInfoList.isEmpty()) {
                                showEmptyResultLayout(UCSChatApplication.mContext.getString(R.string.search_group_no_more_result));
                            } else if (recyclerView != null) {
                                showResultLayout();
                                searchGroupAdapter.setNewData(publicInfoList);
                                // Scrolling to the first item stops a new result set from opening
                                // at the scroll offset of the previous one.
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    });
                }
            }

            @Override
            public void cancelSearch() {
                mAddGroupPresenter.cancelRequest();
            }

            @Override
            public void textChange(String str) {
                // Whitespace-only text counts as empty, so the clear button is hidden and any
                // running request is cancelled.
                if (str != null && !"".equals(str.trim())) {
                    imageClear.setVisibility(View.VISIBLE);
                } else {
                    imageClear.setVisibility(View.GONE);
                    mAddGroupPresenter.cancelRequest();
                }
            }
        });

        // The keyboard is requested 100 ms after the box is focused, not at once, which gives the
        // view time to be attached and focused first.
        editSearchKey.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKeyboardUtils.showSoftInput(editSearchKey);
            }
        }, 100);
    }

    public static AddGroupFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(SEARCH_GROUP_KEY, key);
        AddGroupFragment fragment = new AddGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示常态布局
     */
    public void showNormalLayout() {
        if (layoutNormal == null) {
            return;
        }
        layoutNormal.setVisibility(View.VISIBLE);
        layoutSearchEmptyResult.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.GONE);
    }

    /**
     * 搜索结果为空，显示空布局
     */
    public void showEmptyResultLayout(String emptyText) {
        // The text is set after the guard below, so it only runs while the views are bound.
        if (!isAdded() || layoutNormal == null) {
            return;
        }
        searchTextEmptyResult.setText(emptyText);
        layoutNormal.setVisibility(View.GONE);
        layoutSearchEmptyResult.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.GONE);
    }

    /**
     * 搜索结果不为空，显示结果布局
     */
    public void showResultLayout() {
        if (layoutNormal == null) {
            return;
        }
        layoutNormal.setVisibility(View.GONE);
        layoutSearchEmptyResult.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.GONE);

        // Showing results also hides the keyboard, so it does not cover the list.
        if (getActivity() != null)
            SDKeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * 正在执行网络请求时的布局
     */
    public void showSearching() {
        // Expects the views to be bound. Its only caller here is searchKey, which runs from the
        // search box's own listener.
        layoutNormal.setVisibility(View.GONE);
        layoutSearchEmptyResult.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the search box's cancel flag each time the page starts; onStop below hands the
        // stop event to the box.
        editSearchKey.setCancel(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        editSearchKey.onStop();
    }

    @OnClick({R.id.image_clear})
    public void clearText() {
        // Empties the box and stops any search in progress through the presenter.
        editSearchKey.setText("");
        mAddGroupPresenter.cancelRequest();
    }
}
