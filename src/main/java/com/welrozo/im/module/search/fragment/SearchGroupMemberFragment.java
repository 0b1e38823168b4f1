/*
 * Lets the user search one group's members by keyword and show the matches in a list, with the
 * result list, a no-result label and a progress panel shown one at a time through showView. Typed
 * keywords go from SearchEditText to SearchGroupMemberPresenter, and its callback fills the
 * adapter through setResult. In multi-search mode, when the host activity implements
 * SearchGroupMemberInterface, a tap toggles a member's selection and reports it to that activity.
 * Otherwise a tap either posts a SelecteGroupMemberEvent and closes the activity (page type 2) or
 * opens the member's detail page. initListener uses mAdapter, so it relies on initView having
 * created it first.
 */
package com.welrozo.im.module.search.fragment;

import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.SearchGroupMemberInterface;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.contacts.event.SelecteGroupMemberEvent;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.search.presenter.SearchGroupMemberPresenter;
import com.welrozo.im.module.search.searchadapter.SearchGroupMemberAdapter;
import com.welrozo.im.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchGroupMemberFragment extends BaseFragment {

    public static final String TAG = SearchGroupMemberFragment.class.getSimpleName();
    /**
     * Argument key for the boolean that turns on multi-search mode; it is false when the argument
     * is missing.
     */
    public static final String IS_MULTI_SEARCH = "is_multi_search";
    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.iv_clean_search)
    ImageView ivCleanSearch;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    @BindView(R.id.status_bar)
    View statusBar;
    private SearchGroupMemberAdapter mAdapter;
    private SearchGroupMemberPresenter mPresenter;
    /**
     * The order the views are added in sets the showView indexes: 0 is the result list, 1 the
     * no-result label and 2 the progress panel.
     */
    private List<View> showSwitchList = new ArrayList<>();
    /**
     * Stays 0 when there are no arguments, and searchKey sends no request unless this is above 0.
     */
    private int mGroupId = 0;
    private boolean isMultiSearch = false;
    /**
     * Value 2 makes a single tap post a selection event and finish; any other value opens the
     * member's detail page.
     */
    private int mGroupMemberType = 1;
    /**
     * Null when the host activity does not implement the interface; then multi-search taps fall
     * through to the single-tap path.
     */
    private SearchGroupMemberInterface mSearchGroupMemberInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group_member;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchGroupMemberPresenter(this);
        if (getActivity() instanceof SearchGroupMemberInterface) {
            mSearchGroupMemberInterface = (SearchGroupMemberInterface) getActivity();
        }
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mGroupId = getArguments().getInt("group_id", 0);
            mGroupMemberType = getArguments().getInt("group_member_page_type", 1);
            isMultiSearch = getArguments().getBoolean(IS_MULTI_SEARCH, false);
        }
        //沉浸式
        initStatusBar();
        // Clearing first keeps the list at exactly three views, so a repeated initView cannot
        // shift the showView indexes.
        showSwitchList.clear();
        showSwitchList.add(rvSearchResult);
        showSwitchList.add(tvNoResult);
        showSwitchList.add(llProgress);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(manager);
        // Starts with no data; setResult fills it after each search.
        mAdapter = new SearchGroupMemberAdapter(null);
        mAdapter.setMulti(isMultiSearch);
        rvSearchResult.setAdapter(mAdapter);
        // Index 3 matches none of the three views, so all of them are hidden until the first
        // search.
        showView(3);
    }

    private void initStatusBar() {
        // From KITKAT on, the placeholder view is sized to the status bar height; this cast only
        // works if its parent is a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            int statusbarHeight = SDScreenUtils.getStatusHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = statusbarHeight;
            statusBar.setLayoutParams(layoutParams);
        } else {
            statusBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Opens the keyboard on the search box 200 ms after initData runs, through a Handler on
        // the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etSearch);
            }
        }, 200);
    }

    @Override
    public void initListener() {
        rvSearchResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list drops focus and hides the keyboard; returning false still lets
                // the RecyclerView handle scrolling and item clicks.
                etSearch.clearFocus();
                SDKeyboardUtils.hideSoftInput(getActivity());
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseGroupMemberBean chooseGroupMemberBean = mAdapter.getItem(position);
                if (chooseGroupMemberBean == null) {
                    return;
                }
                if (isMultiSearch && mSearchGroupMemberInterface != null) {
                    // The current user's own entry cannot be toggled in multi-search mode.
                    if (chooseGroupMemberBean.getUserNumber() == UCSChat.getUid())
                        return;
                    chooseGroupMemberBean.setClickSelected(!chooseGroupMemberBean.isClickSelected());
                    // A full refresh redraws the toggled item's selected state before the host is
                    // told about it.
                    mAdapter.notifyDataSetChanged();
                    mSearchGroupMemberInterface.onItemClick(chooseGroupMemberBean);
                } else {
                    if (mGroupMemberType == 2) {
                        SelecteGroupMemberEvent event = new SelecteGroupMemberEvent(chooseGroupMemberBean, mGroupId);
                        SDEventManager.post(event);
                        getActivity().finish();
                    } else {
                        FriendInfoDetailActivity.startThisActivity(getActivity(), chooseGroupMemberBean.getUserNumber(), false);
                    }
                }
            }
        });

        etSearch.setSearchListenerInterface(new SearchEditText.SearchListenerInterface() {
            @Override
            public void searchKey(String keyWord) {
                // Whitespace-only input such as "  " trims to length 0 and sends no request;
                // neither does a search with no group id.
                if (keyWord.trim().length() > 0 && mGroupId > 0) {
                    // Old results are cleared and the progress panel shown before the request
                    // starts.
                    mAdapter.setNewData(null);
                    showProgress();
                    mPresenter.searchGroupMember(keyWord, 40, mGroupId, new ReqCallback<ArrayList<ChooseGroupMemberBean>>() {
                        @Override
                        public void onCallback(int code, String message, ArrayList<ChooseGroupMemberBean> beansList) {
                            // Marks the beans the host already holds as selected, so a new search
                            // keeps earlier picks checked. With selected ids [5, 9] and results
                            // holding only 9, only member 9 is flagged; the break stops at the
                            // first match for each id.
                            if (beansList != null && isMultiSearch && mSearchGroupMemberInterface != null && !SDTextUtil.isEmptyList(mSearchGroupMemberInterface.getSelectedMemberList())) {
                                for (Integer selectedId : mSearchGroupMemberInterface.getSelectedMemberList()) {
                                    for (ChooseGroupMemberBean chooseGroupMemberBean : beansList) {
                                        if (chooseGroupMemberBean.getUserNumber() == selectedId) {
                                            chooseGroupMemberBean.setClickSelected(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            setResult(beansList);
                        }
                    });
                }
            }

            @Override
            public void cancelSearch() {
                // Cancelling only stops the presenter's search; the shown views stay as they are.
                mPresenter.stopSearch();
            }

            @Override
            public void textChange(String keyWord) {
                if (keyWord == null) return;

                if (keyWord.length() > 0) {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                } else {
                    // Emptying the box returns to the starting state: no data, the search stopped
                    // and all three views hidden.
                    ivCleanSearch.setVisibility(View.GONE);
                    mAdapter.setNewData(null);
                    mPresenter.stopSearch();
                    showView(3);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        SDKeyboardUtils.hideSoftInput(getActivity());
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }


    /**
     * An empty result shows the no-result label (index 1); otherwise the list is filled and shown
     * (index 0).
     */
    private void setResult(List<ChooseGroupMemberBean> beansList) {
        if (SDTextUtil.isEmptyList(beansList)) {
            mAdapter.setNewData(null);
            showView(1);
        } else {
            mAdapter.setNewData(beansList);
            showView(0);
        }
    }

    //搜索的filed为空时取消显示数据
    private void cleanSearch() {
        // Leaves the same state as the end of initView: empty text, no data, the search stopped
        // and every view hidden.
        etSearch.setText("");
        mAdapter.setNewData(null);
        mPresenter.stopSearch();
        showView(3);
    }

    private void showProgress() {
        showView(2);
    }

    /**
     * Shows the view at position result and hides the others, so any value outside 0 to 2 hides
     * all three.
     */
    private void showView(int result) {
        for (int index = 0; index < showSwitchList.size(); index++) {
            if (result == index) {
                showSwitchList.get(index).setVisibility(View.VISIBLE);
            } else {
                showSwitchList.get(index).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        etSearch.onStop();
        SDKeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        etSearch.setCancel(false);
    }

    @OnClick({R.id.iv_clean_search, R.id.tv_cancel_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_search: {
                ivCleanSearch.setVisibility(View.GONE);
                cleanSearch();
                SDKeyboardUtils.hideSoftInput(getActivity());
                break;
            }

            case R.id.tv_cancel_search: {
                // With a host for multi-search, back goes through onBackPressed; otherwise the
                // keyboard is hidden and the activity finished.
                if (isMultiSearch && mSearchGroupMemberInterface != null) {
                    onBackPressed();
                } else {
                    SDKeyboardUtils.hideSoftInput(getActivity());
                    getActivity().finish();
                }
                break;
            }
        }
    }

}
