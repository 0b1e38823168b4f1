/*
 * Lists offline file records for one query kind, chosen by a fileType argument, in a
 * pull-to-refresh list and lets the user pick files to send. A delayed handler message starts the
 * first load. refreshData clears the shared list and resets the time cursor, and pull-up repeats
 * the same query from where the last page ended. Both request helpers build a
 * UCSQueryMsgRequestBean, append the returned records to mofflineFilesList, move endTime to the
 * last record's send time, and switch pull-up on only while the server reports more. Selection
 * totals live in the ChooseFileCache singleton, which setBtnStatus reads to label and enable the
 * send button.
 */
package com.welrozo.im.module.file.js;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.calnotra.dialog.custom.LoadingProgressDialogBuilder;
import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.file.friend.FileOperationListener;
import com.welrozo.im.module.file.js.adapter.JsOfflineFileAdapter;
import com.welrozo.im.module.file.js.cache.ChooseFileCache;
import com.welrozo.im.module.file.lib.library.PullToRefreshBase;
import com.welrozo.im.module.file.lib.library.PullToRefreshListView;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.message.UCSOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSOfflineFileRecordResult;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.bean.response.OfflineFileRecordResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线文件
 */
public class ChooseFileForJsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener {
    /**
     * These annotated fields are filled by ChooseFileForJsFragment_ViewBinding; layoutCloudPlv and
     * line are also looked up again in initComponentView.
     */
    @BindView(R.id.layoutCloud_plv)
    PullToRefreshListView layoutCloudPlv;
    @BindView(R.id.layoutCloud_iv_nodata)
    ImageView layoutCloudIvNodata;
    @BindView(R.id.layoutCloud_tv_noteSmall)
    TextView layoutCloudTvNoteSmall;
    /**
     * Same view id as mNodataLayout, which initComponentView looks up separately and which the
     * panel code uses.
     */
    @BindView(R.id.layoutCloud_psv)
    LinearLayout layoutCloudPsv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.layoutCloud_tv_selectSize)
    TextView layoutCloudTvSelectSize;
    @BindView(R.id.layoutCloud_tv_sendFiles)
    TextView layoutCloudTvSendFiles;
    @BindView(R.id.layoutCloud_bottom_ForSendFile)
    RelativeLayout layoutCloudBottomForSendFile;

    /**
     * Session id from the SIMBAID argument; while it is 0, type 1 loads send no request.
     */
    int sessionId;
    /**
     * Records asked for per request; it must stay within byte range because the request bean
     * receives it cast to byte.
     */
    private int count = 20;

    protected LinearLayout mNodataLayout;
    protected JsOfflineFileAdapter mAdapter = null;
    /**
     * Shared with the adapter at construction and passed again through resetData; refreshData
     * empties it and each successful response appends to it.
     */
    protected List<UCSOfflineFile> mofflineFilesList = new ArrayList<>();

    private final int FIRST_PAGE = 0;
    private final int ONEPAGE_SIZES = 20;
    /**
     * Count of successful loads since the last refreshData; set to -1 when the first load throws,
     * so displayError shows an error panel only in that case.
     */
    int mCurrentPage = 0;
    /**
     * Latest server flag; true switches the list to Mode.BOTH so pull-up can fetch the next page.
     */
    private boolean hasMore = false;
    /**
     * Edit mode pushed to the adapter; mode 3 keeps the list visible even when it is empty (see
     * showPanel).
     */
    protected int mCurrentMode = 2;
    /**
     * Selects the query in refreshData and onPullUpToRefresh: 1 is the session query with
     * sessionType 1, 2 and 6 are the group query, and 3, 4 and 5 are the total query with
     * sessionType 1 and file type 0, 1 or 2.
     */
    int mFileType = 3;
    public static String FILETYPE = "fileType";
    public static String SIMBAID = "simbaId";
    /**
     * Group id from the GROUPID argument, read as an int; 0 makes group loads use the total query
     * instead of a single-session one.
     */
    long mGroupid = 0;
    public static String GROUPID = "groupId";
    public static String MODE = "mode";
    protected Dialog pDialog = null;
    long beginTime = 0;
    /**
     * Paging cursor: -1 after refreshData, then the send time of the last record received, sent as
     * the end time of the next request.
     */
    long endTime = -1;
    /**
     * Include-time flag for the type 3, 4 and 5 total queries; session and group queries always
     * pass true.
     */
    boolean includTime = false;
    private static final int MAXCOUNT = 5;

    /**
     * handler定义
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        // Message 0, posted from onViewCreated, creates the loading dialog and runs the first
        // load; message 1 only ends the pull-to-refresh animation.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    pDialog = new LoadingProgressDialogBuilder(getActivity());
                    refreshData();
                    break;
                case 1:
                    layoutCloudPlv.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    FileOperationListener fileOperationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_file_for_js;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the defaults stay: mode 2, file type 3, and session and group id 0.
        if (getArguments() != null) {
            mCurrentMode = getArguments().getInt(MODE, 2);
            mFileType = getArguments().getInt(FILETYPE, 3);
            sessionId = getArguments().getInt(SIMBAID, 0);
            mGroupid = getArguments().getInt(GROUPID, 0);
        }
        // Arguments must be read first because the adapter built here takes mFileType, and
        // initEvent below needs that adapter.
        initComponentView(view);
        showDataUI();
        mNodataLayout.setVisibility(View.GONE);
        // 延迟加载数据
        handler.sendEmptyMessageDelayed(0, 1);
        setBtnStatus();

        initEvent();

    }

    /**
     * Pushes the mode to the adapter and redraws the rows; called after every successful load to
     * reapply the current mode.
     */
    public void setEditModle(int mode) {
        mAdapter.currentMode = mode;
        mAdapter.notifyDataSetChanged();
        mCurrentMode = mode;
    }


    /**
     * Mode 3 always shows the list; other modes show the no-data panel when the adapter has no
     * rows, e.g. after a first page of 0 records.
     */
    public void showPanel() {
        if (mCurrentMode == 3) {
            showDataUI();
        } else {
            if (mAdapter.getCount() < 1) {
                layoutCloudPlv.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                mNodataLayout.setVisibility(View.VISIBLE);
                showNoDataUI(true, "");
            } else {
                showDataUI();
                line.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {

    }


    protected void initEvent() {
        layoutCloudPlv.setOnRefreshListener(this);
        // Adapter selection callbacks only refresh the bottom bar; the totals come from
        // ChooseFileCache, not from the item passed.
        mAdapter.setListener(ucsOfflineFile -> toggleFileSelectStatus(ucsOfflineFile));
    }

    /**
     * Starts over: empties the list, resets the page count and cursor, and notifies the adapter so
     * old rows vanish before the request returns. Type 1 with sessionId 0 sends nothing and leaves
     * the list empty.
     */
    public void refreshData() {
        mofflineFilesList.clear();
        mCurrentPage = 0;
        endTime = -1;
        mAdapter.notifyDataSetChanged();
        switch (mFileType) {
            case 1:
                getAllFriendOffLineFilePageData(sessionId, beginTime, endTime);
                break;
            case 2:
                getAllGroupOffLineFileData(beginTime, endTime);
                break;
            case 6:
                getAllGroupOffLineFileData(beginTime, endTime);
                break;
            case 3:
                getAllOffLineFileData(beginTime, endTime);
                break;
            case 4:
                getSendOffLineFileData(beginTime, endTime);
                break;
            case 5:
                getRecOffLineFileData(beginTime, endTime);
                break;
            default:
                break;
        }
    }

    /**
     * Total query with sessionType 1 and file type 1.
     */
    private void getSendOffLineFileData(long beginTime, long endTime) {
        requestOfflineFilesTotal(1, 1, this.count,
                beginTime,
                endTime,
                includTime);
    }

    /**
     * Total query with sessionType 1 and file type 2.
     */
    private void getRecOffLineFileData(long beginTime, long endTime) {
        requestOfflineFilesTotal(1, 2, this.count,
                beginTime,
                endTime,
                includTime);
    }

    protected void initComponentView(View view) {
        layoutCloudPlv = (PullToRefreshListView) view.findViewById(R.id.layoutCloud_plv);
        mNodataLayout = (LinearLayout) view.findViewById(R.id.layoutCloud_psv);
        // The adapter wraps mofflineFilesList itself, so list changes show after
        // notifyDataSetChanged.
        mAdapter = new JsOfflineFileAdapter(getContext(), mofflineFilesList, mFileType);
        layoutCloudPlv.setAdapter(mAdapter);
        // Pull-up stays off until a response reports more records.
        layoutCloudPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        layoutCloudPlv.getRefreshableView().setCacheColorHint(0);

        line = view.findViewById(R.id.line);
        line.setVisibility(View.GONE);

        setBtnStatus();
    }

    public void onRefreshCompleteAndUpdateTime() {
        layoutCloudPlv.onRefreshComplete();
    }

    @Override
    public void initListener() {
        // The send button passes the host activity to ChooseFileCache.downloadSelectedFiles, which
        // works on the selection the cache holds.
        layoutCloudTvSendFiles.setOnClickListener(
                view -> ChooseFileCache.getInstance().downloadSelectedFiles(getActivity()));
    }

    /**
     * pDialog stays null until handler message 0 runs.
     */
    public void dismissDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    /**
     * Rebuilds the bar from ChooseFileCache. For example, 3 selected files give the send label
     * followed by (3) and an enabled button, while 0 disables it. Also calls
     * fileOperationListener, when set.
     */
    public void setBtnStatus() {
        String data = getString(R.string.selected_files_size) +
                SDFileUtils.getFileSize(ChooseFileCache.getInstance().getSelectedFilesSize());

        layoutCloudTvSelectSize.setText(data);
        data = getString(R.string.send) + "(" +
                ChooseFileCache.getInstance().getSelectedFilesNum() + ")";

        layoutCloudTvSendFiles.setText(data);
        if (ChooseFileCache.getInstance().getSelectedFilesNum() == 0) {
            layoutCloudTvSendFiles.setEnabled(false);
        } else {
            layoutCloudTvSendFiles.setEnabled(true);
        }

        if (fileOperationListener != null) {
            fileOperationListener.fileSelect();
        }
    }

    public void toggleFileSelectStatus(UCSOfflineFile item) {
        setBtnStatus();
    }


    /**
     * Ends the refresh and dismisses the dialog on every failure, but shows an error panel only
     * when the first page failed (mCurrentPage -1). When offline, showNoDataUI replaces the chosen
     * text with its own no-network note.
     */
    public void displayError() {
        // 结束刷新状态
        onRefreshCompleteAndUpdateTime();
        if (mCurrentPage == -1) {
            // 具体的错误类型提示。
            boolean isNetwork = NetWorkUtils.isAvailable(getContext());
            if (isNetwork) {
                showNoDataUI(false, getString(R.string.offlinefilefragment_get_failed));
            } else {
                showNoDataUI(false, getString(R.string.network_disconnect));
            }
        }
        dismissDialog();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshData();
    }

    /**
     * Repeats the current query from endTime without clearing, so the results append to the list.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        switch (mFileType) {
            case 1:
                getAllFriendOffLineFilePageData(sessionId, beginTime, endTime);
                break;
            case 2:
                getAllGroupOffLineFileData(beginTime, endTime);
                break;
            case 3:
                getAllOffLineFileData(beginTime, endTime);
                break;
            case 4:
                getSendOffLineFileData(beginTime, endTime);
                break;
            case 5:
                getRecOffLineFileData(beginTime, endTime);
                break;
            case 6:
                getAllGroupOffLineFileData(beginTime, endTime);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the list and shows the empty panel. When offline, the error icon and no-network text
     * override both arguments. When online, isNodata true uses the standard empty note and false
     * shows noDataReason.
     */
    private void showNoDataUI(boolean isNodata, String noDataReason) {
        layoutCloudPlv.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        mNodataLayout.setVisibility(View.VISIBLE);
        if (!NetWorkUtils.isAvailable(getContext())) {
            layoutCloudIvNodata.setImageResource(R.drawable.tm_i_icon_error);
            layoutCloudTvNoteSmall.setText(getString(R.string.offlinefilefragment_no_network_link));
        } else {
            layoutCloudIvNodata.setImageResource(R.drawable.icon_empty_file);
            if (isNodata) {
                layoutCloudTvNoteSmall.setText(getResources().getString(R.string.note_for_fileNoData_small));
            } else {
                layoutCloudTvNoteSmall.setText(noDataReason);
            }
        }
    }

    private void showDataUI() {
        layoutCloudPlv.setVisibility(View.VISIBLE);
        mNodataLayout.setVisibility(View.GONE);
    }

    /**
     * Total query with sessionType 1 and file type 0.
     */
    private void getAllOffLineFileData(long beginTime, long endTime) {
        requestOfflineFilesTotal(1, 0, this.count,
                beginTime,
                endTime,
                includTime);
    }

    /**
     * Group loads use sessionType 2 and include-time true. With no group id they use the total
     * query with file type 0; otherwise they use the session query for that id.
     */
    private void getAllGroupOffLineFileData(long beginTime, long endTime) {
        if (mGroupid == 0) {
            requestOfflineFilesTotal(2, 0,
                    this.count,
                    beginTime,
                    endTime,
                    true);
        } else {
            requestOfflineFiles(2, (int) mGroupid, this.count, beginTime,
                    endTime,
                    true);
        }
    }

    /**
     * 获取联系人的离线文件数据
     * **/
    private void getAllFriendOffLineFilePageData(int sessionId, long beginTime, long endTime) {
        // Type 1 needs a session; with id 0 no request is made.
        if (sessionId == 0)
            return;
        requestOfflineFiles(1, sessionId, this.count, beginTime, endTime,
                true);
    }

    /**
     * Session-scoped query, used for type 1 and for group loads that have a group id.
     */
    private void requestOfflineFiles(final int sessionType, final int sessionId, final int count, long beginTime,
                                     long endTime, boolean includeTime) {

        UCSQueryMsgRequestBean mUCSQueryMsgRequestBean = new UCSQueryMsgRequestBean();
        mUCSQueryMsgRequestBean.setBeginTime(beginTime);
        mUCSQueryMsgRequestBean.setCount((byte) count);
        mUCSQueryMsgRequestBean.setEndTime(endTime);
        mUCSQueryMsgRequestBean.setIncludeTime(includeTime);
        mUCSQueryMsgRequestBean.setSessionId(sessionId);
        mUCSQueryMsgRequestBean.setSessionType(sessionType);

        UCSMessage.getFileRecord(this, mUCSQueryMsgRequestBean, new IResultReceiver<OfflineFileRecordResponse>() {
            @Override
            public void complete(OfflineFileRecordResponse offlineFileRecordResponse) {
                onRefreshCompleteAndUpdateTime();
                // On success the page is appended even when it is empty, and the cursor becomes
                // the send time of the last record in response order.
                if (offlineFileRecordResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    // Unlike the total query, a null file list is treated as empty here.
                    List<UCSOfflineFile> fileList = offlineFileRecordResponse.getResult().getFiles();
                    if (fileList == null) {
                        fileList = new ArrayList<>();
                    }

                    for (UCSOfflineFile item : fileList) {

                        item.setSendTime(item.getSendTime());
                        // The local path is derived from the remote path joined with the message
                        // id, plus the suffix of the file name.
                        item.setLocalPath(
                                FileHelper.getDefaultFilePathByUrl(
                                        item.getFilePath() + item.getMsgId(),
                                        FileHelper.getFileSuffix(
                                                item.getFileName())));

                        ChooseFileForJsFragment.this.endTime = item.getSendTime();
                    }

                    mCurrentPage++;
                    hasMore = offlineFileRecordResponse.getResult().getHasMore();
                    mofflineFilesList.addAll(fileList);

                    if (hasMore) {
                        layoutCloudPlv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        layoutCloudPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    if (mofflineFilesList.size() > 0) {
                        showDataUI();
                    } else {
                        showNoDataUI(true, "");
                    }
                    mAdapter.resetData(mofflineFilesList);
                    mAdapter.notifyDataSetChanged();

                    // Reapplies the mode and lets showPanel settle list versus empty panel; in
                    // mode 3 this overrides an empty panel chosen just above.
                    setEditModle(mCurrentMode);
                    showPanel();

                } else if (mCurrentPage <= 0) {
                    // A failed later page changes nothing on screen. A failed first page shows the
                    // server message, or the default failure text when that message is null or
                    // empty.
                    if (offlineFileRecordResponse.getMessage() != null) {
                        String message = offlineFileRecordResponse.getMessage();
                        message = SDTextUtil.isEmpty(message) ? getString(R.string.offlinefilefragment_get_failed) :
                                message;
                        showNoDataUI(false, message);
                    } else {
                        showNoDataUI(false, getString(R.string.offlinefilefragment_get_failed));
                    }
                }
                // Runs after success and failure alike.
                dismissDialog();
                if (fileOperationListener != null) {
                    fileOperationListener.fileSelect();
                }
            }

            @Override
            public void onException(Throwable e) {
                // Only a first-page exception sets mCurrentPage to -1; later pages keep their
                // count so the rows already loaded stay.
                if (mCurrentPage == 0) {
                    mCurrentPage = -1;
                }
                displayError();
                e.printStackTrace();
            }
        });
    }

    private void requestOfflineFilesTotal(final int sessionType, final int fileType, final int count, long beginTime,
                                          long endTime, boolean includeTime) {

        UCSQueryMsgRequestBean mUCSQueryMsgRequestBean = new UCSQueryMsgRequestBean();
        mUCSQueryMsgRequestBean.setBeginTime(beginTime);
        mUCSQueryMsgRequestBean.setCount((byte) count);
        mUCSQueryMsgRequestBean.setEndTime(endTime);
        mUCSQueryMsgRequestBean.setIncludeTime(includeTime);
        mUCSQueryMsgRequestBean.setSessionType(sessionType);
        mUCSQueryMsgRequestBean.setFileType(fileType);
        UCSMessage.getFileRecordByTotal(this, mUCSQueryMsgRequestBean, new IResultReceiver<OfflineFileRecordResponse>() {

            @Override
            public void complete(OfflineFileRecordResponse offlineFileRecordResponse) {
                onRefreshCompleteAndUpdateTime();
                // A null file list skips the append here and, on the first page, ends in the error
                // panel below.
                if (offlineFileRecordResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS
                        && offlineFileRecordResponse.getResult().getFiles() != null) {
                    mCurrentPage++;
                    hasMore = offlineFileRecordResponse.getResult().getHasMore();
                    for (UCSOfflineFile item : offlineFileRecordResponse.getResult().getFiles()) {
                        item.setSendTime(item.getSendTime());
                        item.setLocalPath(FileHelper
                                .getDefaultFilePathByUrl(item.getFilePath() + item.getMsgId(), FileHelper
                                        .getFileSuffix(item.getFileName())));
                        ChooseFileForJsFragment.this.endTime = item.getSendTime();
                    }
                    mofflineFilesList.addAll(offlineFileRecordResponse.getResult().getFiles());

                    if (hasMore) {
                        layoutCloudPlv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        layoutCloudPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    if (mofflineFilesList.size() > 0) {
                        showDataUI();
                    } else {
                        showNoDataUI(true, "");
                    }

                    mAdapter.resetData(mofflineFilesList);
                    mAdapter.notifyDataSetChanged();

                    setEditModle(mCurrentMode);
                    showPanel();
                } else if (mCurrentPage <= 0) {
                    // Shows the server message as given, or empty text when it is null, with no
                    // default failure string.
                    if (offlineFileRecordResponse.getMessage() != null) {
                        showNoDataUI(false, offlineFileRecordResponse.getMessage());
                    } else {
                        showNoDataUI(false, "");
                    }
                }
                dismissDialog();
                if (fileOperationListener != null) {
                    fileOperationListener.fileSelect();
                }
            }

            @Override
            public void onException(Throwable e) {
                if (mCurrentPage == 0) {
                    mCurrentPage = -1;
                }
                displayError();
                e.printStackTrace();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on return; mAdapter is still null if the view was never created.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {

    }
}
