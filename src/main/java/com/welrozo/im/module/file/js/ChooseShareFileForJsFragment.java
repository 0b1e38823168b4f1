/*
 * Shows a paged, pull-to-refresh list of shared files for one group and lets the user pick files
 * to send, keeping the picked files in the ChooseFileCache singleton. The group id travels in the
 * fragment arguments, is read in initPresenter and handed to the presenter, which loads pages and
 * calls back into the public view methods such as refreshComplete, updateData, notData and
 * notMoreData. Tapping an item toggles its selection under a count limit and a size limit, then
 * redraws the bottom bar from the cache totals. onResume reloads the first page, and a result for
 * request code 100 asks the presenter to recheck one item's local file.
 */
package com.welrozo.im.module.file.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brameto.base.BaseFragment;
import com.brameto.base.BaseView;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.js.adapter.JsShareFileListAdapter;
import com.welrozo.im.module.file.js.cache.ChooseFileCache;
import com.welrozo.im.widget.UCSEasyRefreshLayout;
import com.welrozo.voip.utils.VToastUtils;

import java.util.List;

public class ChooseShareFileForJsFragment extends BaseFragment<ChooseShareFileForJsPresenter> implements BaseView {
    public static final String TAG = ChooseShareFileForJsFragment.class.getName();
    /**
     * Bundle key written by getInstance and read by initFromParams; both must use the same key.
     */
    private static final String GROUP_ID = "groupId";
    @BindView(R.id.mLLNotFile)
    LinearLayout mLLNotFile;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEasyRefreshLayout)
    UCSEasyRefreshLayout mEasyRefreshLayout;
    @BindView(R.id.layoutCloud_tv_selectSize)
    TextView layoutCloudTvSelectSize;
    @BindView(R.id.layoutCloud_tv_sendFiles)
    TextView layoutCloudTvSendFiles;
    @BindView(R.id.layoutCloud_bottom_ForSendFile)
    RelativeLayout layoutCloudBottomForSendFile;
    /**
     * 当前是哪个组
     */
    private int mTagGroupId;
    private JsShareFileListAdapter mJsShareFileListAdapter;

    /**
     * Fragment参数初始化
     */
    public static ChooseShareFileForJsFragment getInstance(int groupId) {
        // Passing the group id through arguments rather than a field lets it survive the system
        // re-creating the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt(GROUP_ID, groupId);
        ChooseShareFileForJsFragment chooseShareFileForJsFragment = new ChooseShareFileForJsFragment();
        chooseShareFileForJsFragment.setArguments(bundle);
        return chooseShareFileForJsFragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChooseShareFileForJsPresenter(this, this);
        // Must run before initParams so the presenter receives the group id; with no argument
        // mTagGroupId stays 0, which the presenter treats as all shared files.
        initFromParams();
        mPresenter.initParams(mTagGroupId);
    }

    /**
     * 通过Bundle传递的参数
     */
    private void initFromParams() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(GROUP_ID)) {
            mTagGroupId = bundle.getInt(GROUP_ID);
        }
    }

    @Override
    protected void initView() {
        mJsShareFileListAdapter = new JsShareFileListAdapter(null);
        // Vertical list; the adapter starts with no data and is filled later by updateData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mJsShareFileListAdapter = new JsShareFileListAdapter(null);
        mRecyclerView.setAdapter(mJsShareFileListAdapter);
    }

    @Override
    protected void initData() {
        // Only draws the bottom bar from the cache here; the first list load happens in onResume.
        showSelectedFileInfo();
    }

    private void showSelectedFileInfo() {
        //设置已选文件的总大小
        String selectedFilesSizeStr = getString(R.string.selected_files_size) +
                SDFileUtils.getFileSize(ChooseFileCache.getInstance().getSelectedFilesSize());
        layoutCloudTvSelectSize.setText(selectedFilesSizeStr);

        // With 2 files in the cache the button reads the send label plus "(2)" and is enabled;
        // with 0 it is disabled so an empty send cannot start.
        String sendFileStr = getString(R.string.send) + "(" + ChooseFileCache.getInstance().getSelectedFilesNum() + ")";
        layoutCloudTvSendFiles.setText(sendFileStr);
        if (ChooseFileCache.getInstance().getSelectedFilesNum() == 0) {
            layoutCloudTvSendFiles.setEnabled(false);
        } else {
            layoutCloudTvSendFiles.setEnabled(true);
        }


    }

    @Override
    public void initListener() {
        initShareFileListListener();
        // The selection lives in ChooseFileCache, so the send action works from the cache, not
        // from the adapter rows.
        layoutCloudTvSendFiles.setOnClickListener(v -> {
            //发送已选的文件
            ChooseFileCache.getInstance().downloadSelectedFiles(getActivity());
        });
    }

    /**
     * 监听文件列表
     */
    private void initShareFileListListener() {
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                mPresenter.loadNextPageData();
            }

            @Override
            public void onRefreshing() {
                // Refresh restores load-more, since notMoreData may have switched it to NONE on an
                // earlier last page.
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                mPresenter.loadData();
            }
        });
        mJsShareFileListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // getItem can return null for a position with no data, so the tap is ignored then.
            ShareFileBean shareFileBean = (ShareFileBean) adapter.getItem(position);
            if(shareFileBean == null){
                return;
            }
            // The flag is flipped first and reverted below if a limit refuses the new selection.
            shareFileBean.setSelect(!shareFileBean.isSelect());
            if(shareFileBean.isSelect()){
                // 一次最多选5个文件
                if (ChooseFileCache.getInstance().getSelectedFilesNum() >= 5) {
                    // The count is checked before adding, so with 5 already in the cache a sixth
                    // pick is refused and its flag set back.
                    VToastUtils.displayInMid(getContext(),R.string.once_select_most_files_num);
                    shareFileBean.setSelect(false);
                    return;
                }
                //计算将要选的文件的总大小
                long willSelectedFilesTotalSize = ChooseFileCache.getInstance().getSelectedFilesSize() + shareFileBean.getFileSize();
                // 总大小不超过20MB
                if (willSelectedFilesTotalSize > 20971520L) {
                    // 20971520 is 20 × 1024 × 1024 bytes; 18 MB already selected plus a 3 MB file
                    // gives 21 MB and is refused, while a total of exactly 20 MB passes because
                    // the test is strictly greater.
                    VToastUtils.displayInMid(getContext(),R.string.once_select_most_files_size);
                    shareFileBean.setSelect(false);
                    return;
                }
                // Added to the cache only after both limits pass; deselecting removes it through
                // List.remove, which matches by equals.
                ChooseFileCache.getInstance().getSelectedData().add(shareFileBean);
            }else{
                ChooseFileCache.getInstance().getSelectedData().remove(shareFileBean);
            }


            // The totals are redrawn first, then only the tapped row is rebound.
            showSelectedFileInfo();
            adapter.notifyItemChanged(position);

        });
    }

    public void refreshComplete() {
        mEasyRefreshLayout.refreshComplete();
    }

    public void loadMoreComplete() {
        mEasyRefreshLayout.loadMoreComplete();
    }

    public void loadNextPageFail() {
        SDToastUtils.showLongToast(R.string.load_data_fail);
    }

    public void updateDataByPosition(int index) {
        if (SDTextUtil.isEmptyList(mJsShareFileListAdapter.getData())) {
            return;
        }
        // Indexes at or past the current data size do nothing, so a position from the presenter
        // that no longer fits the list is dropped.
        if (mJsShareFileListAdapter.getData().size() <= index) {
            return;
        }
        mJsShareFileListAdapter.notifyItemChanged(index);
    }

    public void updateData(List<ShareFileBean> mData) {
        mJsShareFileListAdapter.setNewData(mData);
        // Showing data hides the empty view that notData may have shown.
        mLLNotFile.setVisibility(View.GONE);
        mEasyRefreshLayout.setVisibility(View.VISIBLE);
    }

    public void notMoreData() {
        // NONE stops load-more until a refresh or onResume sets COMMON_MODEL again.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    /**
     * Ends the refresh spinner and swaps the list for the empty view.
     */
    public void notData() {
        mEasyRefreshLayout.refreshComplete();
        mEasyRefreshLayout.setVisibility(View.GONE);
        mLLNotFile.setVisibility(View.VISIBLE);
    }

    public void downloadSelectItem() {
        // The presenter downloads items from its own list that are selected and not yet
        // downloaded.
        mPresenter.doDownloadFile();
    }


    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_file_list_for_js;
    }

    /**
     * Request code matched in onActivityResult to route the returned Intent to callbackFileDetail.
     */
    private static final int REQUEST_CODE_OPEN_FILE_DETAIL = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_FILE_DETAIL:
                callbackFileDetail(resultCode, data);
                break;
        }
    }

    private void callbackFileDetail(int resultCode, Intent data) {
        // Only an OK result whose extras hold "from_param_bean" goes on; its message id and file
        // URL let the presenter recheck that item's local file.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (!data.getExtras().containsKey("from_param_bean")) {
            return;
        }
        DownFileIntent downFileIntent = data.getExtras().getParcelable("from_param_bean");
        mPresenter.checkItemDataChange(downFileIntent.getMsgId(), downFileIntent.getFileURL());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets load-more and reloads from page 0, replacing the list.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        mPresenter.loadData();
    }
}
