/*
 * A single-category search screen whose category (contacts, groups, chat records, or the
 * enterprise and department default) comes from the fragment arguments and is read in initView.
 * changeView then picks the hint, the icon and which of the two adapters the result list uses.
 * Text typed into the search box flows through SearchEditText's listener into getData, which asks
 * the presenter for the matching category. The presenter's callback fills the adapter and switches
 * the result, no-result and progress views. Taps on results are forwarded to the host activity
 * through SearchResultInterface, and a delayed handler message raises the keyboard once the screen
 * opens.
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
import com.welrozo.im.module.search.searchadapter.SearchChatRecordAdapter;
import com.welrozo.im.module.search.searchadapter.SearchDeptAGroupAdapter;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSessionMesssageRecord;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class SingleSearchFragment extends BaseFragment {

    public static final String TAG = "SingleSearchFragment";

    public static final String SEARCH_TYPE = "search_type";

    public static final String SEARCH_KEY = "search_key";

    @BindView(R.id.msg_back_iv)
    ImageView msgBackIv;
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
    @BindView(R.id.tv_search_type)
    TextView tvSearchType;
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Stays null when the host activity does not implement SearchResultInterface; both item-click
     * listeners then return without acting.
     */
    private SearchResultInterface mActivity;

    /**
     * Used when no arguments or no search_type argument are given. changeView shows the
     * organisation layout for any value other than the contact, group and chat-record types, but
     * getData only starts a search for the four known types.
     */
    private int mSearchType = SearchTypeEnum.SEARCH_ENTER_DEPT_NAME;

    private SearchAllPresenter mPresenter;

    private SearchDeptAGroupAdapter searchDeptGroupAdapter;

    private SearchChatRecordAdapter searchChatRecordAdapter;

    /**
     * Holds the views that showView switches between. The order set in initView is result list,
     * no-result text, progress, so showView(0) shows the list, showView(1) the empty message,
     * showView(2) the progress, and showView(3) hides all three.
     */
    private List<View> showSwitchList = new ArrayList<>();

    /**
     * Raises the soft keyboard on the search box when a message arrives. initData posts one 100 ms
     * after requesting focus, and it is cancelled on touch of the list and in onStop so the
     * keyboard does not pop up after the user has moved on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            KeyboardUtil.showKeyboard(etSearch);
            return false;
        }
    });

    @Override
    protected void initPresenter() {
        mPresenter = new SearchAllPresenter(this);
    }

    @Override
    protected void initView() {

        // Reads the category and any initial keyword from the arguments. It also builds the view
        // list and both adapters before changeView runs, because changeView calls showView and
        // attaches an adapter.
        if (getActivity() instanceof SearchResultInterface) {
            mActivity = (SearchResultInterface) getActivity();
        }
        if (getArguments() != null) {
            //获得搜索类型
            mSearchType = getArguments().getInt(SEARCH_TYPE, SearchTypeEnum.SEARCH_ENTER_DEPT_NAME);
            //获得搜索关键字
            String search_key = getArguments().getString(SEARCH_KEY);
            if (SDTextUtil.isEmpty(search_key)) {
                etSearch.setText("");
            } else {
                etSearch.setText(search_key);
            }

        } else {
            etSearch.setText("");
        }

        // Cleared first so a repeated initView does not add the views twice. With duplicates, the
        // indices used by showView would no longer match.
        showSwitchList.clear();
        showSwitchList.add(rvSearchResult);
        showSwitchList.add(tvNoResult);
        showSwitchList.add(llProgress);

        //初始化状态栏
        initStatusBar();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        rvSearchResult.setLayoutManager(linearLayoutManager);

        // Both adapters start empty. initListener attaches click listeners to them, so it must run
        // after initView has created them.
        searchDeptGroupAdapter = new SearchDeptAGroupAdapter(null);

        searchChatRecordAdapter = new SearchChatRecordAdapter(null);

        changeView();
    }

    /**
     * From KitKat on, the placeholder view is sized to the system status bar height as reported by
     * SDScreenUtils. The cast means the placeholder must sit inside a LinearLayout.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);//添加自定义状态栏
            int statusBarHeight = SDScreenUtils.getStatusHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        } else {
            statusBar.setVisibility(View.GONE);//隐藏自定义状态栏
        }
    }

    @Override
    protected void initData() {
        etSearch.requestFocus();
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_search;
    }

    @Override
    public void initListener() {

        // Touching the list drops focus, cancels a pending keyboard message and hides the
        // keyboard. Returning false lets the RecyclerView still handle the scroll or tap.
        rvSearchResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etSearch.clearFocus();
                handler.removeCallbacksAndMessages(null);
                SDKeyboardUtils.hideSoftInput(getActivity());
                return false;
            }
        });
        searchChatRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UCSSessionMesssageRecord searchAllBean = (UCSSessionMesssageRecord) adapter.getItem(position);
                if (searchAllBean == null) return;
                if (mActivity == null) return;
                // A session with exactly one matching record opens the chat at that message, using
                // the last message's timestamp as the position, or 0 if there is none. Sessions
                // with more records open a per-session detail list with the trimmed keyword and
                // the record count.
                if (searchAllBean.getRecordCount() == 1) {

                    int sessionId = searchAllBean.getSessionId();
                    int sessiongType = searchAllBean.getSessionType();
                    String title = "";
                    String avatar = "";

                    // 1 = single chat, 2 = group chat
                    if (searchAllBean.getSessionType() == UCSSessionType.USER && searchAllBean.getUserPublicInfo() != null) {
                        title = searchAllBean.getUserPublicInfo().getNickName();
                        avatar = searchAllBean.getUserPublicInfo().getAvatar();
                    } else if (searchAllBean.getSessionType() == UCSSessionType.GROUP && searchAllBean.getGroupInfo() != null) {
                        title = searchAllBean.getGroupInfo().getName();
                        avatar = searchAllBean.getGroupInfo().getAvatar();
                    }

                    long index = 0;

                    if (searchAllBean.getLastMessage() != null && searchAllBean.getLastMessage() != null) {
                        index = searchAllBean.getLastMessage().getTimestamp();
                    }
                    mActivity.clickChatRecord(sessionId, sessiongType, title, avatar, index);
                } else {
                    int sessionId = searchAllBean.getSessionId();
                    int sessiongType = searchAllBean.getSessionType();
                    String title = "";
                    if (searchAllBean.getSessionType() == UCSSessionType.USER && searchAllBean.getUserPublicInfo() != null) {
                        title = searchAllBean.getUserPublicInfo().getNickName();
                    } else if (searchAllBean.getSessionType() == UCSSessionType.GROUP && searchAllBean.getGroupInfo() != null) {
                        title = searchAllBean.getGroupInfo().getName();
                    }


                    String searchKey = etSearch.getText().toString().trim();
                    mActivity.showChatRecordDetail(sessionId, sessiongType, title, searchKey, searchAllBean.getRecordCount());
                }
            }
        });

        searchDeptGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchAllBean searchAllBean = (SearchAllBean) adapter.getItem(position);
                if (searchAllBean == null) return;
                if (mActivity == null) return;

                // Type 1 items go to clickEnterDept; types 2 and 3 are handled the same way and go
                // to clickContact with the id parsed from the search id. Any other type is
                // ignored.
                switch (searchAllBean.getSearchType()) {
                    case 1:
                        String searchId = searchAllBean.getSearchId();
                        int enterId = searchAllBean.getEnterId();
                        // When the search id equals the enterprise id as text, an empty second
                        // argument is passed. For example, enterId 5 with searchId "5" becomes
                        // clickEnterDept(5, "").
                        if (searchId.equals(String.valueOf(enterId))) {
                            searchId = "";
                        }
                        mActivity.clickEnterDept(enterId, searchId);
                        break;
                    case 2:
                        int id = TextUtil.stringToInt(searchAllBean.getSearchId());
                        int sessionType = searchAllBean.getSessionType();
                        String title = searchAllBean.getSearchTitle();
                        String avatar = searchAllBean.getSearchAvatar();
                        mActivity.clickContact(id, sessionType, title, avatar, searchAllBean.getDefaultDrawble());
                        break;
                    case 3:
                        int idSecond = TextUtil.stringToInt(searchAllBean.getSearchId());
                        int sessionTypeSecond = searchAllBean.getSessionType();
                        String titleSecond = searchAllBean.getSearchTitle();
                        String avatarSecond = searchAllBean.getSearchAvatar();
                        mActivity.clickContact(idSecond, sessionTypeSecond, titleSecond, avatarSecond, searchAllBean.getDefaultDrawble());
                        break;
                }
            }
        });

        //设置输入框变化监听
        etSearch.setSearchListenerInterface(new SearchEditText.SearchListenerInterface() {
            @Override
            public void searchKey(String key) {
                //开始搜索
                if (key.trim().length() > 0)
                    getData(key);
            }

            @Override
            public void cancelSearch() {
                mPresenter.stopSearch();
            }

            @Override
            public void textChange(String content) {
                if (content == null) return;
                // The clear icon appears only while there is text. Emptying the box also stops the
                // running search and hides all three result views.
                if (content.length() > 0) {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                } else {
                    ivCleanSearch.setVisibility(View.GONE);
                    mPresenter.stopSearch();
                    showView(3);
                }

            }
        });
    }

    /**
     * Shows the progress view first, then starts the presenter search for the current category.
     * Each callback passes only the list on; the code and reason are not inspected, so a null or
     * empty list ends in the no-result view.
     */
    private void getData(String key) {
        showProgress();
        if (mSearchType == SearchTypeEnum.SEARCH_CHAT_RECORD) {
            mPresenter.searchChatRecord(key, new ReqCallback<ArrayList<UCSSessionMesssageRecord>>() {
                @Override
                public void onCallback(int code, String reason, ArrayList<UCSSessionMesssageRecord> arrayList) {
                    setChatRecordResult(arrayList);
                }
            });
        } else if (mSearchType == SearchTypeEnum.SEARCH_CONTACT_INFO) {
            mPresenter.searchContact(key, new ReqCallback<ArrayList<SearchAllBean>>() {
                @Override
                public void onCallback(int code, String reason, ArrayList<SearchAllBean> arrayList) {
                    setOtherResult(arrayList);
                }
            });
        } else if (mSearchType == SearchTypeEnum.SEARCH_GROUP_NAME) {
            mPresenter.searchGroup(key, new ReqCallback<ArrayList<SearchAllBean>>() {
                @Override
                public void onCallback(int code, String reason, ArrayList<SearchAllBean> arrayList) {
                    setOtherResult(arrayList);
                }
            });
        } else if (mSearchType == SearchTypeEnum.SEARCH_ENTER_DEPT_NAME) {
            mPresenter.searchEnter(key, new ReqCallback<ArrayList<SearchAllBean>>() {
                @Override
                public void onCallback(int code, String reason, ArrayList<SearchAllBean> arrayList) {
                    setOtherResult(arrayList);
                }
            });
        }
    }

    /**
     * Starts with all result views hidden and an empty adapter for the category. Contacts, groups
     * and the default case share searchDeptGroupAdapter, and chat records use
     * searchChatRecordAdapter. The header text is set here but stays hidden until a search returns
     * results.
     */
    private void changeView() {

        showView(3);
        //需要改变 顶部搜索框提示 图标 搜索头部
        String typeStr = "";
        String editTextHintStr = "";
        int idDrawableStart = 0;


        if (mSearchType == SearchTypeEnum.SEARCH_CONTACT_INFO) {
            //联系人
            typeStr = getString(R.string.tv_contacts_str);
            editTextHintStr = getString(R.string.hint_search_contacts_str);
            idDrawableStart = R.drawable.iv_contacts;
            rvSearchResult.setAdapter(searchDeptGroupAdapter);
            searchDeptGroupAdapter.setNewData(null);
        } else if (mSearchType == SearchTypeEnum.SEARCH_GROUP_NAME) {
            //群组
            typeStr = getString(R.string.tv_group_str);
            editTextHintStr = getString(R.string.hint_search_group_str);
            idDrawableStart = R.drawable.iv_group;
            rvSearchResult.setAdapter(searchDeptGroupAdapter);
            searchDeptGroupAdapter.setNewData(null);
        } else if (mSearchType == SearchTypeEnum.SEARCH_CHAT_RECORD) {
            //聊天记录
            typeStr = getString(R.string.tv_msg_str);
            editTextHintStr = getString(R.string.hint_search_msg_str);
            idDrawableStart = R.drawable.iv_msg;
            rvSearchResult.setAdapter(searchChatRecordAdapter);
            searchChatRecordAdapter.setNewData(null);
        } else {
            //组织架构 显示企业
            typeStr = getString(R.string.tv_org_str);
            editTextHintStr = getString(R.string.hint_search_org_str);
            idDrawableStart = R.drawable.iv_organize;
            rvSearchResult.setAdapter(searchDeptGroupAdapter);
            searchDeptGroupAdapter.setNewData(null);
        }
        etSearch.setHint(editTextHintStr);
        etSearch.setCompoundDrawablesWithIntrinsicBounds(idDrawableStart, 0, 0, 0);
        tvSearchType.setText(typeStr);
        tvSearchType.setVisibility(View.GONE);
    }

    /**
     * A null or empty list clears the adapter and shows the no-result text. Otherwise the list
     * becomes the adapter data, and the header and the list are shown.
     */
    private void setOtherResult(List<SearchAllBean> search) {
        if (SDTextUtil.isEmptyList(search)) {
            searchDeptGroupAdapter.setNewData(null);
            tvSearchType.setVisibility(View.GONE);
            showView(1);
        } else {
            searchDeptGroupAdapter.setNewData(search);
            tvSearchType.setVisibility(View.VISIBLE);
            showView(0);
        }
    }

    private void setChatRecordResult(List<UCSSessionMesssageRecord> search) {
        if (SDTextUtil.isEmptyList(search)) {
            searchChatRecordAdapter.setNewData(null);
            tvSearchType.setVisibility(View.GONE);
            showView(1);
        } else {
            searchChatRecordAdapter.setNewData(search);
            tvSearchType.setVisibility(View.VISIBLE);
            showView(0);
        }
    }

    @OnClick({R.id.iv_clean_search, R.id.msg_back_iv, R.id.tv_cancel_search})
    public void onViewClicked(View view) {
        // The back icon goes through the activity's normal back handling, while cancel finishes
        // the activity directly.
        switch (view.getId()) {
            case R.id.iv_clean_search:
                cleanSearch();
                break;
            case R.id.msg_back_iv:
                getActivity().onBackPressed();
                break;
            case R.id.tv_cancel_search:
                getActivity().finish();
                break;
        }
    }

    /**
     * Clears both adapters, because either one may be attached depending on the category. It also
     * stops the presenter and hides every result view, matching the state after the text is
     * emptied.
     */
    private void cleanSearch() {
        etSearch.setText("");
        searchDeptGroupAdapter.setNewData(null);
        searchChatRecordAdapter.setNewData(null);
        mPresenter.stopSearch();
        tvSearchType.setVisibility(View.GONE);
        showView(3);
    }

    private void showProgress() {
        tvSearchType.setVisibility(View.GONE);
        showView(2);
    }

    /**
     * Makes the view at index type visible and hides the others. Any type outside 0 to 2, such as
     * 3, hides them all.
     */
    private void showView(int type) {
        //显示相关view
        for (int i = 0; i < showSwitchList.size(); i++) {
            if (type == i) {
                showSwitchList.get(i).setVisibility(View.VISIBLE);
            } else {
                showSwitchList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels any pending keyboard message before hiding the keyboard, so the delayed show cannot
     * fire after the fragment has stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        etSearch.onStop();
        handler.removeCallbacksAndMessages(null);
        SDKeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        etSearch.setCancel(false);
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }


}
