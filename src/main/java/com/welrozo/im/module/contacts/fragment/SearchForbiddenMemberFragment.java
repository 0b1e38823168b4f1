/*
 * Lets the user search the members of a group and tick or untick them for the hosting
 * SelectAllowForbiddenMemberActivity, which holds the selection, group id, choose type and owner
 * flag. A typed key goes to SearchChooseMemberPresenter. The results are marked against the
 * activity's selected ids and selectable rules, then shown. A click toggles a member through the
 * activity's addSelect or removeSelect and recounts the selection. The result list, the no-result
 * text and the progress bar are switched so that at most one is visible. The keyboard is raised
 * shortly after the data step and hidden on touch or stop.
 */
package com.welrozo.im.module.contacts.fragment;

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
import com.welrozo.im.module.contacts.adapter.SearchChooseMemberAdapter;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.contacts.group.SelectAllowForbiddenMemberActivity;
import com.welrozo.im.module.contacts.presenter.SearchChooseMemberPresenter;
import com.welrozo.im.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchForbiddenMemberFragment extends BaseFragment {

    public static final String TAG = SearchForbiddenMemberFragment.class.getSimpleName();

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

    // View列表，根据status进行view的显示和隐藏
    private List<View> showSwitchList = new ArrayList<>();
    private SearchChooseMemberAdapter mAdapter;
    private SearchChooseMemberPresenter mPresenter;

    /**
     * Set in initView only when the host activity is a SelectAllowForbiddenMemberActivity. It
     * supplies the owner flag, choose type, group id and selection state.
     */
    private SelectAllowForbiddenMemberActivity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group_member;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchChooseMemberPresenter(this);
    }

    @Override
    protected void initView() {
        if (getActivity() instanceof SelectAllowForbiddenMemberActivity) {
            mActivity = (SelectAllowForbiddenMemberActivity) getActivity();
        }
        etSearch.setText("");
        initStatusBar();
        // The cancel button is relabelled with the ok text; onViewClicked makes it confirm the
        // choice through the activity.
        tvCancelSearch.setText(R.string.ok);
        // The order matters because showView indexes this list: 0 is the result list, 1 the
        // no-result text and 2 the progress bar. Index 3 matches none of them and hides all three.
        showSwitchList.clear();
        showSwitchList.add(rvSearchResult);
        showSwitchList.add(tvNoResult);
        showSwitchList.add(llProgress);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(manager);
        mAdapter = new SearchChooseMemberAdapter(null);
        mAdapter.setOwner(mActivity.isOwner());
        // Choose type 2 sets the adapter's white-list flag; the click handler uses the same test.
        mAdapter.setChooseWhite(mActivity.mChooseType == 2);
        rvSearchResult.setAdapter(mAdapter);
        // All three views stay hidden until a search runs.
        showView(3);
    }

    @Override
    protected void initData() {
        etSearch.requestFocus();
        // The keyboard is shown 100 ms after focus is requested, through the handler's message.
        // Touching the list or stopping the fragment removes a message that is still pending.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseGroupMemberBean result = mAdapter.getItem(position);
                if (result == null) {
                    return;
                }
                boolean chooseWhite = mActivity.mChooseType == 2;
                // A member can't be toggled in three cases: identity 2; identity 1 while
                // white-list mode is on or the user is not the owner; or the activity reports the
                // member as not selectable. For example, identity 1 with owner true and a choose
                // type other than 2 passes the first two tests and then depends only on
                // isMemberSelectable.
                boolean disable = (result.getMemberIdentity() == 2)
                        || ((result.getMemberIdentity() == 1) && (chooseWhite || !mActivity.isOwner()))
                        || !mActivity.isMemberSelectable(result.getUserNumber());
                if (disable) {
                    return;
                }
                // The bean's flag is toggled and mirrored into the activity's selection, then the
                // activity recounts and every row is redrawn.
                if (result.isClickSelected()) {
                    result.setClickSelected(false);
                    mActivity.removeSelect(result);

                } else {
                    result.setClickSelected(true);
                    mActivity.addSelect(result);
                }
                mActivity.calculateSelected();
                mAdapter.notifyDataSetChanged();
            }
        });

        etSearch.setSearchListenerInterface(new SearchEditText.SearchListenerInterface() {
            @Override
            public void searchKey(String searchKey) {
                String key = searchKey.trim();
                // A blank key, or a group id of zero or less, starts no search. Only the length
                // test uses the trimmed key; the presenter receives searchKey untrimmed.
                if (key.length() <= 0 || mActivity.mGroupId <= 0) {
                    return;
                }
                // Old rows are cleared and the progress bar is shown before the request. The
                // callback ignores code and err and passes only the list to setResult.
                mAdapter.setNewData(null);
                showProgress();
                mPresenter.searchGroupMember(searchKey, 40, mActivity.mGroupId, new ReqCallback<ArrayList<ChooseGroupMemberBean>>() {
                    @Override
                    public void onCallback(int code, String err, ArrayList<ChooseGroupMemberBean> result) {
                        setResult(result);
                    }
                });
            }

            @Override
            public void cancelSearch() {
                mPresenter.stopSearch();
            }

            @Override
            public void textChange(String newText) {
                // Non-empty text only shows the clear icon. Empty text also drops the results,
                // stops the search and hides all three views, like cleanSearch except that the
                // text is not reset.
                if (newText == null) {
                    return;
                }
                if (newText.length() > 0) {
                    ivCleanSearch.setVisibility(View.VISIBLE);
                } else {
                    ivCleanSearch.setVisibility(View.GONE);
                    mAdapter.setNewData(null);
                    mPresenter.stopSearch();
                    showView(3);
                }
            }


        });

        rvSearchResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list clears focus, cancels a keyboard show still pending from
                // initData and hides the keyboard. Returning false lets the RecyclerView still
                // handle the touch for scrolling and clicks.
                etSearch.clearFocus();
                handler.removeCallbacksAndMessages(null);
                SDKeyboardUtils.hideSoftInput(getActivity());
                return false;
            }
        });
    }

    private void initStatusBar() {
        // From KitKat on, the status_bar spacer is shown and sized to the status bar height; below
        // KitKat it is hidden. The cast to LinearLayout.LayoutParams requires statusBar to sit
        // inside a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            int height = SDScreenUtils.getStatusHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = height;
            statusBar.setLayoutParams(layoutParams);
        } else {
            statusBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the current rows are re-marked against the
        // activity's selection, which may have changed while the fragment was hidden.
        if (!hidden) {
            mActivity.showChooseNotAll();
            patchList(mAdapter.getData());
        }
    }

    @OnClick({R.id.iv_clean_search, R.id.tv_cancel_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_search:
                ivCleanSearch.setVisibility(View.GONE);
                cleanSearch();
                break;
            case R.id.tv_cancel_search:
                if (mActivity != null) {
                    mActivity.confirmChoose();
                }
                break;
        }
    }

    private void setResult(List<ChooseGroupMemberBean> result) {
        // A null or empty result clears the rows and shows the no-result text; otherwise the rows
        // are patched and the list is shown.
        if (SDTextUtil.isEmptyList(result)) {
            mAdapter.setNewData(null);
            showView(1);
        } else {
            patchList(result);
            showView(0);
        }
    }

    private void patchList(List<ChooseGroupMemberBean> result) {
        // Each row's selected flag comes from whether the activity's selected id list contains its
        // user number, and its enable flag from isMemberSelectable. The rows therefore reflect the
        // activity's current state.
        for (ChooseGroupMemberBean item : result) {
            item.setClickSelected(mActivity.getSelectIdList().contains(item.getUserNumber()));
            item.setEnable(mActivity.isMemberSelectable(item.getUserNumber()));
        }
        mAdapter.setNewData(result);
    }

    private void cleanSearch() {
        etSearch.setText("");
        mAdapter.setNewData(null);
        mPresenter.stopSearch();
        showView(3);
    }

    private void showProgress() {
        showView(2);
    }

    /**
     * Any index outside 0 to 2, such as 3, hides every view.
     */
    private void showView(int index) {
        for (int i = 0; i < showSwitchList.size(); i++) {
            if (index == i) {
                showSwitchList.get(i).setVisibility(View.VISIBLE);
            } else {
                showSwitchList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        etSearch.onStop();
        // Drops a pending keyboard-show message so the keyboard is not raised after the fragment
        // has stopped.
        handler.removeCallbacksAndMessages(null);
        SDKeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        etSearch.setCancel(false);
    }

    /**
     * Shows the keyboard on the search field for any message, whatever its what value; initData
     * sends the only message, 0.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            KeyboardUtil.showKeyboard(etSearch);
            return false;
        }
    });
}
