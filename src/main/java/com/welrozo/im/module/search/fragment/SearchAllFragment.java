/*
 * Runs the combined search screen: a search box, shortcut rows that open single-type searches, and
 * a list of mixed results. Typing a non-empty key calls SearchAllPresenter.searchAll, and
 * setResult fills SearchAllAdapter; emptying the text stops the search and returns to the start
 * panel. Taps on results or shortcut rows go to the host activity through SearchResultInterface
 * and are dropped when the host does not implement it. A Handler opens the keyboard shortly after
 * initData, while touching the list or stopping the fragment cancels that and hides the keyboard.
 */
package com.welrozo.im.module.search.fragment;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.search.SearchResultInterface;
import com.welrozo.im.module.search.bean.SearchAllBean;
import com.welrozo.im.module.search.bean.SearchTypeEnum;
import com.welrozo.im.module.search.presenter.SearchAllPresenter;
import com.welrozo.im.module.search.searchadapter.SearchAllAdapter;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchAllFragment extends BaseFragment {
    public static final String TAG = SearchAllFragment.class.getSimpleName();
    /**
     * Argument keys. Both flags default to true when the key is absent or no arguments are set,
     * and both are forwarded to searchAll.
     */
    public static final String IS_SHOW_CHAT_RECORD = "is_show_chat_record";
    public static final String IS_SHOW_ENTER_DEPT = "is_show_enter_dept";

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.iv_clean_search)
    ImageView ivCleanSearch;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.ll_start_search)
    LinearLayout llStartSearch;
    @BindView(R.id.ll_search_department)
    LinearLayout llSearchDepartment;
    @BindView(R.id.ll_search_contact)
    LinearLayout llSearchContact;
    @BindView(R.id.ll_search_group)
    LinearLayout llSearchGroup;
    @BindView(R.id.ll_search_record)
    LinearLayout llSearchRecord;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    private boolean showChatRecord = true;
    private boolean showEnterDept = true;
    /**
     * The last trimmed key sent to the presenter. It is passed on to the detail and single-type
     * screens, and reset to "" whenever the search is cleared.
     */
    private String mSearchKey = "";

    private SearchAllPresenter mPresenter;
    private List<View> showSwitchList = new ArrayList<>();
    private SearchAllAdapter mAdapter;
    /**
     * Stays null when the host activity does not implement SearchResultInterface, and then result
     * taps and shortcut rows (but not cancel or clear) do nothing.
     */
    private SearchResultInterface mActivity;

    @Override
    protected void initPresenter() {
        mPresenter = new SearchAllPresenter(this);
        if (getArguments() != null) {
            showChatRecord = getArguments().getBoolean(IS_SHOW_CHAT_RECORD, true);
            showEnterDept = getArguments().getBoolean(IS_SHOW_ENTER_DEPT, true);
        }
    }

    @Override
    protected void initView() {
        if (getActivity() instanceof SearchResultInterface) {
            mActivity = (SearchResultInterface) getActivity();
        }
        llSearchDepartment.setVisibility(View.GONE);
        if (!showChatRecord) {
            llSearchRecord.setVisibility(View.GONE);
        }
        if (!showEnterDept) {
            llSearchDepartment.setVisibility(View.GONE);
        }
        // Index order used by showView: 0 is the start panel, 1 the results, 2 the no-result text
        // and 3 the progress panel.
        showSwitchList.clear();
        showSwitchList.add(llStartSearch);
        showSwitchList.add(rvSearchResult);
        showSwitchList.add(tvNoResult);
        showSwitchList.add(llProgress);

        initStatusBar();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSearchResult.setLayoutManager(manager);
        mAdapter = new SearchAllAdapter(null);
        rvSearchResult.setAdapter(mAdapter);
        // Starts on the shortcut panel, before any key is typed.
        showView(0);
        etSearch.requestFocus();
    }

    private void initStatusBar() {
        // From KITKAT on, the placeholder view is sized to the system status bar height; on older
        // versions it is removed. The cast requires the placeholder's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            int statusBarHeight = SDScreenUtils.getStatusHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        } else {
            statusBar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        etSearch.requestFocus();
        // The keyboard is opened 100 ms later by the handler below rather than at once, giving the
        // focus request time to settle.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void initListener() {
        rvSearchResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list, whether to scroll or tap, drops focus, cancels a keyboard
                // open still pending and hides the keyboard. Returning false lets the list handle
                // the touch as usual.
                etSearch.clearFocus();
                handler.removeCallbacksAndMessages(null);
                SDKeyboardUtils.hideSoftInput(getActivity());
                return false;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Null for a position outside the adapter's data, in which case the tap is
                // ignored.
                SearchAllBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                if (mActivity == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_item:
                        // Search types: 1 department, 2 contact, 3 group, 4 chat record
                        switch (bean.getSearchType()) {
                            // Contacts and groups take the same path: the string id is converted
                            // with TextUtil.stringToInt and passed with the session type, title,
                            // avatar and default drawable.
                            case SearchTypeEnum.SEARCH_CONTACT_INFO:
                                int clickId = TextUtil.stringToInt(bean.getSearchId());
                                int type = bean.getSessionType();
                                String clickName = bean.getSearchTitle();
                                String photoName = bean.getSearchAvatar();
                                mActivity.clickContact(clickId, type, clickName, photoName, bean.getDefaultDrawble());
                                break;
                            case SearchTypeEnum.SEARCH_GROUP_NAME:
                                int id = TextUtil.stringToInt(bean.getSearchId());
                                int sessionType = bean.getSessionType();
                                String name = bean.getSearchTitle();
                                String avatarName = bean.getSearchAvatar();
                                mActivity.clickContact(id, sessionType, name, avatarName, bean.getDefaultDrawble());
                                break;
                            case SearchTypeEnum.SEARCH_CHAT_RECORD:
                                // A count of exactly 1 opens that chat at the matching message's
                                // timestamp. Any other count, say 3, asks the host for the
                                // per-session detail view with the current key and that count.
                                if (bean.getSearchCount() == 1) {
                                    int contactId = TextUtil.stringToInt(bean.getSearchId());
                                    int contactType = bean.getSessionType();
                                    String title = bean.getSearchTitle();
                                    String avatar = bean.getSearchAvatar();
                                    long timestamp = bean.getMsgRecordTimeStamp();
                                    mActivity.clickChatRecord(contactId, contactType, title, avatar, timestamp);
                                } else {
                                    int id1 = TextUtil.stringToInt(bean.getSearchId());
                                    int sessionType1 = bean.getSessionType();
                                    String title1 = bean.getSearchTitle();
                                    mActivity.showChatRecordDetail(id1, sessionType1, title1, mSearchKey, bean.getSearchCount());
                                }
                                break;
                            case SearchTypeEnum.SEARCH_ENTER_DEPT_NAME:
                                int deptId = bean.getEnterId();
                                String accountType = bean.getSearchId();
                                // When the search id is just the department id as text, an empty
                                // account type is sent. For example, enterId 12 with searchId "12"
                                // sends "", while searchId "x7" sends "x7".
                                if (accountType.equals(String.valueOf(deptId))) {
                                    accountType = "";
                                }
                                mActivity.clickEnterDept(deptId, accountType);
                                break;
                        }
                        break;
                    case R.id.ll_search_more:
                        // The "more" row asks the host for a single-type search of this result's
                        // type, seeded with the current key.
                        mActivity.showSingleSearch(bean.getSearchType(), mSearchKey, false);
                        break;
                }
            }
        });
        etSearch.setSearchListenerInterface(new SearchEditText.SearchListenerInterface() {
            @Override
            public void searchKey(String key) {
                // Whitespace-only keys are ignored, and "  ab " is searched as "ab". Old results
                // are cleared and progress is shown before the request goes out.
                if (key.trim().length() > 0) {
                    mAdapter.setNewData(null);
                    mSearchKey = key.trim();
                    showProgress();
                    mPresenter.searchAll(mSearchKey, showEnterDept, showChatRecord, new ReqCallback<ArrayList<SearchAllBean>>() {
                        @Override
                        public void onCallback(int code, String msg, ArrayList<SearchAllBean> bean) {
                            // The code and message are not inspected; the list alone chooses
                            // between results and the no-result text.
                            setResult(bean);
                        }
                    });
                }
            }

            @Override
            public void cancelSearch() {
                mPresenter.stopSearch();
            }

            @Override
            public void textChange(String searchKey) {
                // Any non-empty text only shows the clear icon, since searching starts from
                // searchKey. Empty text resets everything: old results are cleared, the key is
                // emptied, a running search is stopped and the start panel returns.
                if (searchKey == null) {
                    return;
                }
                if (searchKey.length() > 0) {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                } else {
                    ivCleanSearch.setVisibility(View.GONE);
                    mAdapter.setNewData(null);
                    mSearchKey = "";
                    mPresenter.stopSearch();
                    showView(0);
                }
            }
        });
    }


    private void setResult(List<SearchAllBean> bean) {
        // A null or empty list shows the no-result text (index 2); otherwise the results (index 1)
        // are shown.
        if (SDTextUtil.isEmptyList(bean)) {
            mAdapter.setNewData(null);
            showView(2);
        } else {
            mAdapter.setNewData(bean);
            showView(1);
        }
    }

    /**
     * Performs the same reset as emptying the text, and also clears the box itself.
     */
    private void cleanSearch() {
        mSearchKey = "";
        etSearch.setText("");
        mAdapter.setNewData(null);
        mPresenter.stopSearch();
        showView(0);
    }

    private void showProgress() {
        showView(3);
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
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    @OnClick({R.id.iv_clean_search, R.id.tv_cancel_search, R.id.ll_search_department, R.id.ll_search_contact, R.id.ll_search_group, R.id.ll_search_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_department:
                if (mActivity != null) {
                    // An empty key opens the single-type search blank.
                    mActivity.showSingleSearch(SearchTypeEnum.SEARCH_ENTER_DEPT_NAME, "", false);
                }
                break;
            case R.id.ll_search_contact:
                if (mActivity != null) {
                    mActivity.showSingleSearch(SearchTypeEnum.SEARCH_CONTACT_INFO, "", false);
                }
                break;
            case R.id.ll_search_group:
                if (mActivity != null) {
                    mActivity.showSingleSearch(SearchTypeEnum.SEARCH_GROUP_NAME, "", false);
                }
                break;
            case R.id.ll_search_record:
                if (mActivity != null) {
                    mActivity.showSingleSearch(SearchTypeEnum.SEARCH_CHAT_RECORD, "", false);
                }
                break;
            case R.id.tv_cancel_search:
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.iv_clean_search:
                ivCleanSearch.setVisibility(View.GONE);
                cleanSearch();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        etSearch.onStop();
        // Drops any pending keyboard open so that it cannot fire after the fragment has stopped.
        handler.removeCallbacksAndMessages(null);
        SDKeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        etSearch.setCancel(false);
    }

    /**
     * Every message, whatever its what value, opens the keyboard on etSearch. The handler is bound
     * to the looper of the thread that creates the fragment. Returning false lets Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            KeyboardUtil.showKeyboard(etSearch);
            return false;
        }
    });
}
