/*
 * Shows the files being uploaded to a group and lets the user cancel uploads that are still
 * running. startThisActivity packs the remote URL, the file paths and the group id into the
 * intent. initPresenter creates the presenter and, if all three values are valid, starts the
 * uploads. initView passes the presenter's own list to the adapter. The presenter later calls
 * notifyItem and removeItem as upload reports arrive, so the adapter and the presenter work on one
 * shared list.
 */
package com.welrozo.im.module.file.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.BaseView;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.file.bean.UploadFileBean;
import com.welrozo.im.module.file.upload.adapter.UploadFileListAdapter;
import com.welrozo.im.module.file.upload.presenter.UploadFilePresenter;

public class UploadFileActivity extends BaseActivity<UploadFilePresenter> implements BaseView {

    private static final String UPLOAD_FILE_LIST = "upload_file_list";
    private static final String UPLOAD_REMOTE_URL = "upload_remote_url";
    private static final String UPLOAD_GROUP_ID = "upload_group_id";

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private UploadFileListAdapter mUploadFileListAdapter;

    /**
     * The caller must pass a non-empty file array, a non-empty URL and a non-zero groupId;
     * otherwise initFromParams starts nothing and the screen shows an empty list.
     */
    public static void startThisActivity(Context mContext, String remoteUrl, String [] filList, int groupId) {
        Intent intent = new Intent(mContext, UploadFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(UPLOAD_FILE_LIST, filList);
        bundle.putString(UPLOAD_REMOTE_URL, remoteUrl);
        bundle.putInt(UPLOAD_GROUP_ID, groupId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_file;
    }

    @Override
    protected void initPresenter() {
        // The presenter must exist before initFromParams runs, because that method calls
        // uploadFile on it.
        mPresenter = new UploadFilePresenter(this, this);
        initFromParams();
    }

    private void initFromParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String remoteUrl = null;
        String[] fileList = null;
        int groupId = 0;
        if (bundle.containsKey(UPLOAD_FILE_LIST)) {
            fileList = bundle.getStringArray(UPLOAD_FILE_LIST);
        }
        if (bundle.containsKey(UPLOAD_REMOTE_URL)) {
            remoteUrl = bundle.getString(UPLOAD_REMOTE_URL);
        }
        if (bundle.containsKey(UPLOAD_GROUP_ID)) {
            groupId = bundle.getInt(UPLOAD_GROUP_ID);
        }
        // All three extras are required. A missing group id key leaves groupId at 0, so for
        // example an intent with only the URL and files still returns here and uploads nothing.
        if (SDTextUtil.isEmpty(remoteUrl) || fileList == null || fileList.length == 0 || groupId == 0) {
            return;
        }
        mPresenter.uploadFile(fileList, remoteUrl, groupId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The adapter gets the presenter's list itself, so rows appended in uploadFile and fields
        // overwritten in changeData are exactly what gets rendered.
        mUploadFileListAdapter = new UploadFileListAdapter(mPresenter.getData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mUploadFileListAdapter);
        initHeaderView();
    }

    private void initHeaderView() {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).setHeaderTitleText(R.string.file_upload);
    }

    @Override
    public void initListener() {
        mUploadFileListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the cancel text view reaches this branch, and the holder registers that
                // view only for rows whose status is neither 4 nor 7.
                if (view.getId() == R.id.mTVCancel) {
                    onClickItemCancel((UploadFileBean) baseQuickAdapter.getItem(i));
                }
            }
        });
        initHeaderViewListener();
    }

    private void initHeaderViewListener() {
        mHeaderView.setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                finish();
            }

            @Override
            public void onRight1() {

            }

            @Override
            public void onRight2() {

            }
        });
    }

    /**
     * Rows in status 7 are ignored. Any other status asks the presenter to cancel the upload,
     * keyed by the row's file path.
     */
    private void onClickItemCancel(final UploadFileBean fileBean) {
        // 7: 上传失败
        if (fileBean.getStatue() == 7) {
            return;
        }
        mPresenter.cancelUpload(fileBean);
    }

    /**
     * The index comes from the presenter's lookup in the same list. Nothing is redrawn while the
     * list is empty.
     */
    public void notifyItem(int index) {
        if (SDTextUtil.isEmptyList(mUploadFileListAdapter.getData())) {
            return;
        }
        mUploadFileListAdapter.notifyItemChanged(index);
    }

    /**
     * This removes the row from the adapter's list, which is also the presenter's list, so any
     * index looked up earlier shifts after this call.
     */
    public void removeItem(int index) {
        mUploadFileListAdapter.remove(index);
    }
}
