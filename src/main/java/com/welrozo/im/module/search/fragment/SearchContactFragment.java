package com.welrozo.im.module.search.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.fragment.BaseContactChooseFragment;
import com.welrozo.im.module.search.bean.SearchContactBean;
import com.welrozo.im.module.search.presenter.SearchContactPresenter;
import com.welrozo.im.module.search.searchadapter.SearchContactAdapter;
import com.welrozo.im.widget.SearchEditText;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选人界面中的搜索：按关键字搜索好友、组织成员和群成员，点结果即选中（多选时切换选中）
 */
public class SearchContactFragment extends BaseContactChooseFragment {
    public static final String TAG = SearchContactFragment.class.getSimpleName();

    private SearchEditText etSearch;
    private View ivCleanSearch;
    private RecyclerView rvSearchResult;
    private TextView tvNoResult;
    private View llProgress;
    private SearchContactAdapter mAdapter;
    private SearchContactPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group_member;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchContactPresenter(this);
        if (mActivity != null) {
            mPresenter.setMultiChoose(mActivity.isMultiChoose);
            mPresenter.setDisabledUsers(mActivity.disabledUsers);
        }
    }

    @Override
    protected void initView() {
        etSearch = rootView.findViewById(R.id.et_search);
        ivCleanSearch = rootView.findViewById(R.id.iv_clean_search);
        rvSearchResult = rootView.findViewById(R.id.rv_search_result);
        tvNoResult = rootView.findViewById(R.id.tv_no_result);
        llProgress = rootView.findViewById(R.id.ll_progress);
        rootView.findViewById(R.id.status_bar).setVisibility(View.GONE);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SearchContactAdapter(null);
        mAdapter.setMulti(mActivity != null && mActivity.isMultiChoose);
        rvSearchResult.setAdapter(mAdapter);
        showView(null);
    }

    @Override
    protected void initData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etSearch);
            }
        }, 200);
    }

    @Override
    public void initListener() {
        ivCleanSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        rootView.findViewById(R.id.tv_cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchContactBean item = mAdapter.getItem(position);
                if (item == null || mActivity == null || item.isRequired() || item.isDisabled()) return;
                ChooseContactsBean bean = new ChooseContactsBean(1);
                bean.setUserId(item.getUserId());
                bean.setName(item.getUserName());
                bean.setAvatar(item.getUserAvatar());
                if (!mActivity.isMultiChoose) {
                    mActivity.addUserSelect(bean);
                    mActivity.completeSelect();
                    return;
                }
                if (item.isClickSelected()) {
                    mActivity.removeUserSelectId(bean);
                } else {
                    mActivity.addUserSelect(bean);
                }
                item.setClickSelected(!item.isClickSelected());
                mAdapter.notifyItemChanged(position);
                mActivity.calculateSelected();
            }
        });
        etSearch.setSearchListenerInterface(new SearchEditText.SearchListenerInterface() {
            @Override
            public void textChange(String text) {
                if (text == null) return;
                ivCleanSearch.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                if (text.length() == 0) {
                    mPresenter.stopSearch();
                    mAdapter.setNewData(null);
                    showView(null);
                }
            }

            @Override
            public void searchKey(String keyWord) {
                if (keyWord.trim().length() == 0) return;
                mAdapter.setNewData(null);
                showView(llProgress);
                mPresenter.searchContact(keyWord.trim(), new ReqCallback<ArrayList<SearchContactBean>>() {
                    @Override
                    public void onCallback(int code, String msg, ArrayList<SearchContactBean> list) {
                        patchSelectState(list);
                        mAdapter.setNewData(list);
                        showView(SDTextUtil.isEmptyList(list) ? tvNoResult : rvSearchResult);
                    }
                });
            }

            @Override
            public void cancelSearch() {
                mPresenter.stopSearch();
            }
        });
    }

    /**
     * 按选人界面已有的必选、不可选和已选人员设置结果的状态
     */
    private void patchSelectState(List<SearchContactBean> list) {
        if (list == null || mActivity == null) return;
        for (SearchContactBean bean : list) {
            bean.setRequired(mActivity.requiredUsers.contains(bean.getUserId()));
            bean.setDisabled(mActivity.disabledUsers.contains(bean.getUserId()));
            bean.setClickSelected(mActivity.mSelectedUsers.containsKey(bean.getUserId()));
        }
    }

    private void showView(View shown) {
        rvSearchResult.setVisibility(shown == rvSearchResult ? View.VISIBLE : View.GONE);
        tvNoResult.setVisibility(shown == tvNoResult ? View.VISIBLE : View.GONE);
        llProgress.setVisibility(shown == llProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        return null;
    }

    @Override
    public void onBackPressed() {
        SDKeyboardUtils.hideSoftInput(getActivity());
        super.onBackPressed();
    }
}
