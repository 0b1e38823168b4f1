/*
 * Shows search results over shared files in a list, and hands searching, downloading and
 * cancelling to SearchShareFilePresenter. The list changes only when updateData, notData or
 * updateDataByPosition is called. A row child click does one of three things: it toggles
 * selection, starts or cancels a download depending on the item status, or opens
 * DownloadFileActivity. When that activity returns a bean, the presenter is asked to recheck the
 * item by message id and URL. The adapter is built in initView and must exist before initListener
 * attaches its click listener.
 */
package com.welrozo.im.module.file.share.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.BaseView;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.download.DownloadFileActivity;
import com.welrozo.im.module.file.share.adapter.ShareFileListAdapter;
import com.welrozo.im.module.file.share.presenter.SearchShareFilePresenter;

import java.io.File;
import java.util.List;

public class SearchShareFileListFragment extends BaseFragment<SearchShareFilePresenter> implements BaseView {

    public static final String TAG = SearchShareFileListFragment.class.getName();


    @BindView(R.id.mRVSearch)
    RecyclerView mRVSearch;
    @BindView(R.id.mTVNotSearchResult)
    TextView mTVNotSearchResult;

    private ShareFileListAdapter mShareFileListAdapter;
    /**
     * Matches the result of the DownloadFileActivity launched from goDownloadFileActivity in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_OPEN_FILE_DETAIL = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_share_file_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchShareFilePresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        mRVSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; updateData swaps in the search results.
        mShareFileListAdapter = new ShareFileListAdapter(null);
        mRVSearch.setAdapter(mShareFileListAdapter);

    }

    @Override
    public void initListener() {
        initShareFileListListener();
    }

    private void initShareFileListListener() {
        mShareFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShareFileBean item = (ShareFileBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.mTVCancel:// 取消下载
                        onClickItemTVCancel(item);
                        break;
                    case R.id.mSCBFileSelect:// 选择文件
                        // Selection is kept on the bean itself and the row is redrawn to show it;
                        // unlike the group list fragment, no activity is told about the change.
                        item.setSelect(!item.isSelect());
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.mLLItem://打开详情
                        goDownloadFileActivity(item);
                        break;
                }
            }
        });
    }


    private void goDownloadFileActivity(ShareFileBean item) {
        // The local target path joins the item's folder and its complete name, so "/files" and
        // "a.pdf" give "/files/a.pdf".
        DownFileIntent downFileIntent = new DownFileIntent(item.getLocalPath() + File.separator + item.getCompleteFileName());
        downFileIntent.setAutoOpenFile(false);
        // This screen shows the complete file name, while ShareFileListFragment passes
        // getShowFileName here.
        downFileIntent.setFileName(item.getCompleteFileName());
        downFileIntent.setFileSize(item.getFileSize());
        downFileIntent.setTitleName(getContext().getString(R.string.download_file_activity_share_space_file));
        downFileIntent.setFileURL(item.getRemoteUrl());

        // The item id goes in as the message id, and callbackFileDetail later sends it back with
        // the URL to locate the item.
        downFileIntent.setMsgId(item.getId());
        downFileIntent.setDownloadTransmit(true);
        downFileIntent.setSenderId(item.getAuthorId());
        downFileIntent.setSenderName(item.getAuthorName());
        DownloadFileActivity.startThisActivityForResult(this, downFileIntent, REQUEST_CODE_OPEN_FILE_DETAIL);
    }

    private void onClickItemTVCancel(ShareFileBean item) {
        // Status 8 starts a download, status 5 does nothing, and every other status cancels.
        if (item.getStatue() == 8) {//下载文件
            mPresenter.doDownloadFile(item);
        } else if (item.getStatue() != 5) {//可取消状态，取消下载文件
            mPresenter.doCancelDownloadFile(item);
        }
    }

    @Override
    public void onBackPressed() {

    }



    /**
     * Replaces the whole list and shows it in place of the no-result text; the two views are never
     * visible together.
     */
    public void updateData(List<ShareFileBean> shareFileBeans) {
        mShareFileListAdapter.setNewData(shareFileBeans);
        mTVNotSearchResult.setVisibility(View.GONE);
        mRVSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list but leaves the adapter's old rows in place until the next updateData.
     */
    public void notData() {
        mRVSearch.setVisibility(View.GONE);
        mTVNotSearchResult.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores a position outside the current data: with 3 rows, position 3 returns without a
     * redraw, and so does any position on an empty list.
     */
    public void updateDataByPosition(int position) {
        if (SDTextUtil.isEmptyList(mShareFileListAdapter.getData()) || mShareFileListAdapter.getData().size() <= position) {
            return;
        }
        mShareFileListAdapter.notifyItemChanged(position);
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
        // Only a successful result that carries extras is handled; a cancelled result leaves the
        // list unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey("from_param_bean")) {
                // The returned DownFileIntent carries the message id and URL that
                // goDownloadFileActivity put in.
                DownFileIntent paramDownIntent = data.getExtras().getParcelable("from_param_bean");
                mPresenter.checkItemDataChange(paramDownIntent.getMsgId(), paramDownIntent.getFileURL());
            }
        }
    }

    public void doSearchKey(String srarchKey) {
        // Nothing is shown here; the view is updated only through the callback methods above.
        mPresenter.searchFileByAll(srarchKey);
    }

    public void downloadSelectItem() {
        // Uses the no-argument overload, unlike the single-item call from a row's button.
        mPresenter.doDownloadFile();
    }
}
