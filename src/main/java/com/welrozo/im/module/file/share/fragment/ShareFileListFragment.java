/*
 * Shows the shared files of one group in a list that can be refreshed and paged, with
 * ShareFilePresenter doing the loading, paging, download and cancel work. The presenter reports
 * back through updateData, notData, notMoreData, refreshComplete, loadMoreComplete,
 * loadNextPageFail and updateDataByPosition. The group id arrives in the fragment arguments set by
 * getInstance and is passed to the presenter in initPresenter, before any load. Each onResume and
 * each pull-to-refresh turns load-more back on and reloads from the first page. Toggling a row's
 * selection tells the hosting ShareFileListActivity whether any item is selected.
 */
package com.welrozo.im.module.file.share.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.BaseView;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.download.DownloadFileActivity;
import com.welrozo.im.module.file.share.ShareFileListActivity;
import com.welrozo.im.module.file.share.adapter.ShareFileListAdapter;
import com.welrozo.im.module.file.share.presenter.ShareFilePresenter;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

import java.io.File;
import java.util.List;

public class ShareFileListFragment extends BaseFragment<ShareFilePresenter> implements BaseView {

    public static final String TAG = ShareFileListFragment.class.getName();
    /**
     * Argument key under which getInstance stores the group id and initFromParams reads it.
     */
    private static final String GROUP_ID = "groupId";

    @BindView(R.id.mLLNotFile)
    LinearLayout mLLNotFile;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEasyRefreshLayout)
    UCSEasyRefreshLayout mEasyRefreshLayout;

    private ShareFileListAdapter mShareFileListAdapter;
    /**
     * Stays 0 when the fragment was created without the group id argument.
     */
    private int mTagGroupId;
    private static final int REQUEST_CODE_OPEN_FILE_DETAIL = 100;

    /**
     * Use this instead of the constructor, so that the group id reaches initFromParams.
     */
    public static ShareFileListFragment getInstance(int groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_ID, groupId);
        ShareFileListFragment shareFileListFragment = new ShareFileListFragment();
        shareFileListFragment.setArguments(bundle);
        return shareFileListFragment;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_share_file_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ShareFilePresenter(this, this);
        // Arguments must be read before initParams so the presenter gets the group id; a missing
        // bundle or key passes 0.
        initFromParams();
        mPresenter.initParams(mTagGroupId);
    }

    private void initFromParams() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        if (bundle.containsKey(GROUP_ID)) {
            mTagGroupId = bundle.getInt(GROUP_ID);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mShareFileListAdapter = new ShareFileListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This second instance replaces the first; it is the one set on the RecyclerView and given
        // listeners in initListener.
        mShareFileListAdapter = new ShareFileListAdapter(null);
        mRecyclerView.setAdapter(mShareFileListAdapter);
    }

    @Override
    public void initListener() {
        initShareFileListListener();

    }


    private void initShareFileListListener() {
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Paging is ended by loadMoreComplete, notMoreData or loadNextPageFail.
                mPresenter.loadNextPageData();
            }

            @Override
            public void onRefreshing() {
                // Load-more is reset first, so a list that notMoreData switched to NONE can page
                // again after the refresh.
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                mPresenter.loadData();
            }
        });
        mShareFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShareFileBean item = (ShareFileBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.mTVCancel:// 取消下载
                        onClickItemTVCancel(item);
                        break;
                    case R.id.mSCBFileSelect:// 选择文件
                        item.setSelect(!item.isSelect());
                        adapter.notifyItemChanged(position);
                        // After each toggle the activity learns whether any item at all is
                        // selected, not just whether this one is.
                        notifyActivityHasSelectItem();
                        break;
                    case R.id.mLLItem://打开详情
                        goDownloadFileActivity(item);
                        break;
                }
            }
        });
    }

    private void notifyActivityHasSelectItem() {
        // The cast requires ShareFileListActivity as host; any other activity would throw
        // ClassCastException on the first selection.
        ShareFileListActivity activity = (ShareFileListActivity) getActivity();
        activity.notifyActivityHasSelectItem(mPresenter.hasSelectItem());
    }


    private void goDownloadFileActivity(ShareFileBean item) {
        DownFileIntent downFileIntent = new DownFileIntent(item.getLocalPath() + File.separator + item.getCompleteFileName());
        downFileIntent.setAutoOpenFile(false);
        // The shown name is passed here, while the local path above still uses the complete file
        // name.
        downFileIntent.setFileName(item.getShowFileName());
        downFileIntent.setFileSize(item.getFileSize());
        downFileIntent.setTitleName(getContext().getString(R.string.download_file_activity_share_space_file));
        downFileIntent.setFileURL(item.getRemoteUrl());

        downFileIntent.setMsgId(item.getId());
        downFileIntent.setDownloadTransmit(true);
        downFileIntent.setSenderId(item.getAuthorId());
        downFileIntent.setSenderName(item.getAuthorName());
        DownloadFileActivity.startThisActivityForResult(this, downFileIntent, REQUEST_CODE_OPEN_FILE_DETAIL);
    }

    private void onClickItemTVCancel(ShareFileBean item) {
        // Status 8 starts a download, status 5 does nothing, and any other status cancels.
        if (item.getStatue() == 8) {//下载文件
            mPresenter.doDownloadFile(item);
        } else if (item.getStatue() != 5) {//可取消状态，取消下载文件
            mPresenter.doCancelDownloadFile(item);
        }
    }

    public void refreshComplete() {
        mEasyRefreshLayout.refreshComplete();
    }

    public void loadMoreComplete() {
        mEasyRefreshLayout.loadMoreComplete();
    }

    public void loadNextPageFail() {
        // Only shows a message; it does not reset load-more or the list.
        SDToastUtils.showLongToast(R.string.load_data_fail);
    }


    public void updateDataByPosition(int position) {
        // Positions at or past the current row count are ignored, as is any position on an empty
        // list.
        if (SDTextUtil.isEmptyList(mShareFileListAdapter.getData()) || mShareFileListAdapter.getData().size() <= position) {
            return;
        }
        mShareFileListAdapter.notifyItemChanged(position);
    }

    public void updateData(List<ShareFileBean> shareFileBeans) {
        // Does not stop the refresh indicator; refreshComplete is a separate call, unlike in
        // notData.
        mShareFileListAdapter.setNewData(shareFileBeans);
        mLLNotFile.setVisibility(View.GONE);
        mEasyRefreshLayout.setVisibility(View.VISIBLE);
    }

    public void notMoreData() {
        // Load-more stays off until onRefreshing or onResume sets COMMON_MODEL again.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    public void notData() {
        // The refresh indicator is stopped before the layout is hidden, so no refresh state is
        // left running while the empty view shows.
        mEasyRefreshLayout.refreshComplete();
        mEasyRefreshLayout.setVisibility(View.GONE);
        mLLNotFile.setVisibility(View.VISIBLE);
    }


    public void downloadSelectItem() {
        mPresenter.doDownloadFile();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_FILE_DETAIL://回调文件下载状态
                callbackFileDetail(resultCode, data);
                break;
        }
    }

    private void callbackFileDetail(int resultCode, Intent data) {
        // Only a successful result that carries extras is handled; anything else leaves the list
        // as it is.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey("from_param_bean")) {
                DownFileIntent paramDownIntent = data.getExtras().getParcelable("from_param_bean");
                // The returned bean carries the message id and URL set in goDownloadFileActivity.
                mPresenter.checkItemDataChange(paramDownIntent.getMsgId(), paramDownIntent.getFileURL());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so after DownloadFileActivity
        // returns, the item check runs before this full reload.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        mPresenter.loadData();
    }
}
