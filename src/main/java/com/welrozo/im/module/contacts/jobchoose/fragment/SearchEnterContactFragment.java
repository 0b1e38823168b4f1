/*
 * Searches enterprise contacts by keyword and lets the user pick results into the host activity's
 * selection. The SearchEditText listener calls getData, which shows the progress view and asks the
 * presenter for results. setResult then picks which view is visible, and patchData marks each
 * result as required, disabled or selected from the activity's maps before the adapter shows it. A
 * tap on an item either finishes a single choice at once or toggles a multi-choice entry. A
 * handler posts a delayed keyboard show, and the touch, stop and hide paths each cancel it.
 */
package com.welrozo.im.module.contacts.jobchoose.fragment;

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
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.jobchoose.GeneralKeyUtil;
import com.welrozo.im.module.contacts.jobchoose.adapter.SearchEnterContactAdapter;
import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;
import com.welrozo.im.module.contacts.jobchoose.bean.SearchEnterContactBean;
import com.welrozo.im.module.contacts.jobchoose.presenter.SearchEnterContactPresenter;
import com.welrozo.im.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchEnterContactFragment extends BaseJobChooseFragment {
    public final static String TAG = "SearchEnterContactFragment";
    private SearchEnterContactAdapter mAdapter;
    private SearchEnterContactPresenter mPresenter;
    @BindView(R.id.msg_back_iv)
    ImageView msgBackIv;
    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.iv_clean_search)
    ImageView ivCleanSearch;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.tv_confirm_search)
    TextView tvConfirmSearch;
    /** 搜索页面状态栏view */
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Views switched by showView, in index order: 0 is the results list, 1 the no-result text and
     * 2 the progress layout. The order in which initView adds them must match these indices.
     */
    private List<View> showSwitchList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        // Passes the multi-choice mode and the keys of mDisabledJobUser to the presenter. This is
        // skipped when mActivity is null, so the presenter then keeps its own settings.
        mPresenter = new SearchEnterContactPresenter(this);
        if (mActivity != null) {
            mPresenter.setMultiChoose(mActivity.isMultiChoose);
            mPresenter.setDisabledUsers(new ArrayList<>(mActivity.mDisabledJobUser.keySet()));
        }
    }

    @Override
    protected void initView() {
        initStatusBar();
        // Cleared first so that a repeated initView does not add duplicate views and shift the
        // indices used by showView.
        showSwitchList.clear();
        showSwitchList.add(rvSearchResult);
        showSwitchList.add(tvNoResult);
        showSwitchList.add(llProgress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(layoutManager);
        // Starts with no data; search results arrive later through setResult.
        mAdapter = new SearchEnterContactAdapter(null);
        if (mActivity != null) {
            mActivity.setAllSelectLayoutVisibility(true);
            mAdapter.setMulti(mActivity.isMultiChoose);
        }
        rvSearchResult.setAdapter(mAdapter);
        // 3 is past the last index, so all three result views stay hidden until a search runs.
        showView(3);
    }

    @Override
    protected void initData() {
        etSearch.requestFocus();
        // Shows the keyboard 100 ms later through the handler. The scroll-touch listener, onStop
        // and onHiddenChanged(true) remove this pending message so the keyboard does not appear
        // after the page is left.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Handles only the delayed message posted by initData; the message contents are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            KeyboardUtil.showKeyboard(etSearch);
            return false;
        }
    });

    @Override
    public void initListener() {
        rvSearchResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etSearch.clearFocus();
                // Cancels a keyboard show that is still pending, so it cannot reopen the keyboard
                // right after this hide.
                handler.removeCallbacksAndMessages(null);
                SDKeyboardUtils.hideSoftInput(getActivity());

                // Returning false lets the RecyclerView still handle the touch for scrolling and
                // item clicks.
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mActivity == null) {
                    return;
                }
                SearchEnterContactBean contactBean = mAdapter.getItem(position);
                if (contactBean == null) {
                    return;
                }
                // Rows that are required or disabled cannot be toggled; patchData sets these
                // flags.
                if (contactBean.isRequired() || contactBean.isDisabled()) {
                    return;
                }
                // Copies the search result into a ChooseJobBean, the type that the activity's
                // selection methods take.
                ChooseJobBean jobBean = new ChooseJobBean();
                jobBean.setId(contactBean.getUserId());
                jobBean.setDepartmentId(contactBean.getDeptId());
                jobBean.setDepartmentName(contactBean.getDeptName());
                jobBean.setAvatar(contactBean.getAvatar());
                jobBean.setName(contactBean.getRealName());
                if (!mActivity.isMultiChoose) {//单选
                    // Single choice: the one pick is added and selection finishes at once.
                    mActivity.addUserSelect(jobBean);
                    mActivity.completeSelect();
                } else {
                    // Multi choice: flips the row's flag, redraws the list and makes the same
                    // change in the activity's selection.
                    if (contactBean.isClickSelected()) {//已选->未选
                        contactBean.setClickSelected(false);
                        mAdapter.notifyDataSetChanged();
                        mActivity.removeUserSelectId(jobBean);

                    } else {//未选->已选
                        contactBean.setClickSelected(true);
                        mAdapter.notifyDataSetChanged();
                        mActivity.addUserSelect(jobBean);
                    }
                }

            }
        });
        etSearch.setSearchListenerInterface(new SearchEditText.SearchListenerInterface() {
            @Override
            public void searchKey(String keyword) {
                // Keywords that are only whitespace are ignored; for example "  " trims to length
                // 0 and no request is sent.
                if (keyword.trim().length() > 0) {
                    getData(keyword);
                }
            }

            @Override
            public void cancelSearch() {
                mPresenter.stopSearch();
            }

            @Override
            public void textChange(String word) {
                if (word == null) {
                    return;
                }
                if (word.length() > 0) {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                } else {
                    // Emptied text stops any running search and hides all result views through
                    // index 3, the same state as after initView. The adapter keeps its old data.
                    ivCleanSearch.setVisibility(View.GONE);
                    mPresenter.stopSearch();
                    showView(3);
                }
            }
        });
    }

    private void initStatusBar() {
        // Below KitKat the status bar spacer is hidden; otherwise its height is set to the status
        // bar height. The cast requires the spacer's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            int statusBarHeight1 = SDScreenUtils.getStatusHeight(getActivity());
            //绑定到状态栏View
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            params.height = statusBarHeight1;
            statusBar.setLayoutParams(params);
        } else {
            statusBar.setVisibility(View.GONE);
        }
    }

    private void getData(String keyword) {
        // The progress view is shown before the request so it covers the wait; setResult replaces
        // it when the callback fires.
        showProgress();
        mPresenter.searchEnterContact(keyword, mActivity.enterId, new ReqCallback<ArrayList<SearchEnterContactBean>>() {
            @Override
            public void onCallback(int state, String msg, ArrayList<SearchEnterContactBean> list) {
                // state and msg are not checked; only the returned list decides what is shown.
                setResult(list);
            }
        });
    }

    private void patchData(List<SearchEnterContactBean> list) {
        if (mActivity == null) {
            return;
        }
        // All three flags are reset first because onHiddenChanged patches the same beans again,
        // and marks left over from an earlier pass must not survive.
        for (SearchEnterContactBean bean : list) {
            bean.setRequired(false);
            bean.setClickSelected(false);
            bean.setDisabled(false);
            // The key combines user id and department id. The branches give required precedence
            // over disabled, and disabled over selected, so a row gets at most one mark.
            String key = GeneralKeyUtil.getKey(bean.getUserId(), bean.getDeptId());
            if (mActivity.mRequiredJobUser.containsKey(key)) {
                bean.setRequired(true);
            } else if (mActivity.mDisabledJobUser.containsKey(key)) {
                bean.setDisabled(true);
            } else if (mActivity.mSelectedJobUser.containsKey(key)) {//处理已选
                bean.setClickSelected(true);
            }
        }
        mAdapter.setNewData(list);

    }

    private void setResult(List<SearchEnterContactBean> list) {
        // An empty result clears the adapter and shows index 1, the no-result text. Otherwise
        // index 0 shows the list, and patchData then fills it.
        if (SDTextUtil.isEmptyList(list)) {
            mAdapter.setNewData(null);
            showView(1);
        } else {
            showView(0);
            patchData(list);
        }
    }

    @OnClick({R.id.msg_back_iv, R.id.iv_clean_search, R.id.tv_confirm_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_back_iv:
                // requireNonNull throws NullPointerException if the fragment is no longer attached
                // to an activity.
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;
            case R.id.iv_clean_search:
                cleanSearch();
                break;
            case R.id.tv_confirm_search:
                if (mActivity != null) {
                    // Confirm finishes selection with whatever the activity has gathered. Nothing
                    // happens when mActivity is null.
                    mActivity.completeSelect();
                }
                break;
            default:
                break;
        }
    }

    private void cleanSearch() {
        // Unlike clearing the text by typing, this also drops the adapter's old results before
        // hiding every view.
        etSearch.setText("");
        mAdapter.setNewData(null);
        mPresenter.stopSearch();
        showView(3);
    }

    private void showProgress() {
        showView(2);
    }

    /**
     * Makes the view at position visible and hides the others. Any position outside 0–2, such as
     * 3, hides all three.
     */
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
    public void onStop() {
        super.onStop();

        // Lets the search box react to the stop before pending keyboard work is cancelled and the
        // keyboard is hidden.
        etSearch.onStop();
        handler.removeCallbacksAndMessages(null);
        SDKeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Calls setCancel(false) on the search box at each start.
        etSearch.setCancel(false);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mActivity != null) {
                mActivity.setAllSelectLayoutVisibility(true);
            }
            // Applies the flags again to the current results, because the activity's selection
            // maps may have changed while this page was hidden.
            patchData(mAdapter.getData());
        } else {
            // When hidden, the pending keyboard show is cancelled and the keyboard is closed.
            handler.removeCallbacksAndMessages(null);
            SDKeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
        }
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        // Returns null; this page gives no page list.
        return null;
    }

    @Override
    public void onBackPressed() {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_contact;
    }

}
