/*
 * Shows a paged, pull-to-refresh list of offline file records and lets the user download, forward
 * or return the files they select. Fragment arguments set a display mode and a query kind.
 * refreshData and pull-up loading send that kind to one of two request builders. Each builder
 * fetches a page from the message module and appends it to mofflineFilesList, the same list the
 * adapter holds. endTime is the shared paging cursor: it is reset to -1 on refresh and then set to
 * the send time of the last file in each page. mCurrentPage counts loaded pages and becomes -1
 * when the first load fails, which decides whether an error view appears.
 */
package com.welrozo.im.module.file.friend;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.calnotra.dialog.custom.LoadingProgressDialogBuilder;
import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.contacts.event.ForwardEvent;
import com.welrozo.im.module.file.lib.library.PullToRefreshBase;
import com.welrozo.im.module.file.lib.library.PullToRefreshListView;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.ActivityUtil;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.bean.response.OfflineFileRecordResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;

/**
 * Implements the click listener for the three bottom actions and the two-way refresh listener for
 * the list.
 */
public class OfflineFileFragment extends BaseFragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.layoutCloud_tv_selectSize)
    TextView layoutCloudTvSelectSize;
    @BindView(R.id.layoutCloud_plv)
    PullToRefreshListView layoutCloudPlv;
    @BindView(R.id.layoutCloud_iv_nodata)
    ImageView layoutCloudIvNodata;
    @BindView(R.id.layoutCloud_tv_noteSmall)
    TextView layoutCloudTvNoteSmall;
    @BindView(R.id.layoutCloud_psv)
    LinearLayout layoutCloudPsv;
    @BindView(R.id.layoutCloud_layout_download)
    LinearLayout layoutCloudLayoutDownload;
    @BindView(R.id.layoutCloud_text_download)
    TextView layoutCloudTextDownload;
    @BindView(R.id.layoutCloud_layout_transpond)
    LinearLayout layoutCloudLayoutTranspond;
    @BindView(R.id.layoutCloud_text_transpond)
    TextView layoutCloudTextTranspond;
    @BindView(R.id.files_layoutoperator)
    LinearLayout filesLayoutoperator;
    @BindView(R.id.layoutCloud_tv_sendFiles)
    TextView layoutCloudTvSendFiles;
    @BindView(R.id.layoutCloud_bottom_ForSendFile)
    RelativeLayout layoutCloudBottomForSendFile;
    @BindView(R.id.line)
    View line;

    /**
     * Argument keys read in onViewCreated. When a key is absent, MODE defaults to 2, FILETYPE to 3
     * and both ids to 0.
     */
    public static String MODE = "mode";
    public static String FILETYPE = "fileType";
    public static String SIMBAID = "simbaId";
    public static String GROUPID = "groupId";

    protected LinearLayout mNodataLayout;
    protected TextView mSelectedNumText;
    protected ViewGroup mSendFileLayout;
    /**
     * Page size passed as the request count. It is narrowed to byte in the request, and that type
     * holds 20 unchanged.
     */
    private int count = 20;
    /**
     * beginTime stays 0. endTime starts at -1, refreshData resets it to -1, and each response sets
     * it to the send time of its last file, so it acts as the cursor for the next page.
     */
    long beginTime = 0;
    long endTime = -1;
    /**
     * Passed as the include flag only for the all, sent and received queries; the group and friend
     * queries pass true instead.
     */
    boolean includTime = false;
    protected View mDownLoadLayout;
    protected TextView mDownLoadText;
    protected View mTranSpondLayout;
    protected TextView mTranSpondText;
    protected TextView mSendFilesBtn;
    protected LinearLayout mOperatorLayout;
    protected OfflineFileAdapter mAdapter = null;
    /**
     * The adapter is built around this same list instance, so clearing or appending here changes
     * what the adapter holds before it is notified.
     */
    protected List<UCSOfflineFile> mofflineFilesList = new ArrayList<>();//离线文件列表
    private final int FIRST_PAGE = 0;// 注：通常请求都会从第一页开始
    private final int ONEPAGE_SIZES = 20;//分页加载每页条数
    /**
     * 0 before any page loads and incremented after each successful page. It is set to -1 when the
     * first request throws; displayError and the error branches of the callbacks test it.
     */
    int mCurrentPage = FIRST_PAGE;
    private boolean hasMore = false;//服务端是否还有更多数据
    /**
     * With value 3, onViewCreated skips hiding the bars and showPanel only reveals the list. Other
     * values let showPanel toggle the operator bar by whether data is present. setEditModle also
     * pushes this value into the adapter.
     */
    protected int mCurrentMode = 2;
    /**
     * Caps both forwarding and returning files. Download uses its own cap of 20.
     */
    private static final int MAXCOUNT = 5;//选择文件上限
    /**
     * Compared against the FriendOfflineFilesActivity constants in refreshData and
     * onPullUpToRefresh; a value that matches none of them sends no request.
     */
    int mFileType = 3;
    int sessionId;//好友ID
    /**
     * A nonzero value makes group queries target this one group; 0 queries group files in total.
     */
    long mGroupid = 0;//当前群Id
    /**
     * Created anew each time the handler receives message 0, and dismissed after every request
     * outcome.
     */
    protected Dialog pDialog = null;//等待数据的弹出框


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_file;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the adapter must exist before anything below runs, because showDataUI,
        // setBtnStatus and initEvent all use them.
        initComponentView(view);
        if (getArguments() != null) {
            mCurrentMode = getArguments().getInt(MODE, 2);
            mFileType = getArguments().getInt(FILETYPE, 3);
            sessionId = getArguments().getInt(SIMBAID, 0);
            // The group id is read with getInt, so it is limited to the int range even though the
            // field is a long.
            mGroupid = getArguments().getInt(GROUPID, 0);
        }
        showDataUI();
        // Outside mode 3 both bottom bars are hidden until a loaded page lets showPanel decide.
        if (mCurrentMode != 3) {
            mSendFileLayout.setVisibility(View.GONE);
            mOperatorLayout.setVisibility(View.GONE);
        }
        mNodataLayout.setVisibility(View.GONE);
        // Loading is posted to the handler with a 1 ms delay instead of being called directly, so
        // the dialog and the first request run after onViewCreated returns.
        handler.sendEmptyMessageDelayed(0, 1);//调用刷新方法
        setBtnStatus();//设置按钮状态
        initEvent();
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Pushes the mode into the adapter and resets the selection label to the bare selected text,
     * with no count. It runs after every successful page, so the count is dropped until
     * setSendFileText runs again.
     */
    public void setEditModle(int mode) {
        mAdapter.currentMode = mode;
        mSelectedNumText.setText(getString(R.string.locallayout_selected));
        mAdapter.notifyDataSetChanged();
        mCurrentMode = mode;
    }

    /**
     * 根据当前模式和数据显示列表或无数据界面
     */
    public void showPanel() {
        // Mode 3 only reveals the list. Otherwise an empty adapter swaps in the no-data view, and
        // a non-empty one shows the list, divider and operator bar while keeping the send-file bar
        // hidden.
        if (mCurrentMode == 3) {
            showDataUI();
        } else {
            //判断是否有数据
            if (mAdapter.getCount() < 1) {
                layoutCloudPlv.setVisibility(View.GONE);
                mOperatorLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                mNodataLayout.setVisibility(View.VISIBLE);
                showNoDataUI(true,"");
            } else {
                showDataUI();
                line.setVisibility(View.VISIBLE);
                mOperatorLayout.setVisibility(View.VISIBLE);
                mSendFileLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after initComponentView, since it wires listeners onto the views and adapter
     * created there. Any selection callback from the adapter recomputes the buttons.
     */
    protected void initEvent() {
        layoutCloudPlv.setOnRefreshListener(this);
        mDownLoadLayout.setOnClickListener(this);
        mTranSpondLayout.setOnClickListener(this);
        mSendFilesBtn.setOnClickListener(this);
        mAdapter.setListener((file) -> toggleFileSelectStatus(file));
    }

    /**
     * Message 0 creates the loading dialog and starts a fresh load. Message 1 only ends the
     * pull-to-refresh animation. Other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    /**
     * 刷新数据
     */
    public void refreshData() {
        // The list is cleared and the cursor reset so the result replaces what was shown instead
        // of extending it. For example, after two pages endTime holds a send time, and this puts
        // it back to -1 to fetch the newest page.
        mofflineFilesList.clear();
        mCurrentPage = FIRST_PAGE;
        endTime = -1;
        mAdapter.notifyDataSetChanged();
        // Both group kinds use the same group query. The friend kind requests nothing unless
        // sessionId is nonzero.
        switch (mFileType) {
            case FriendOfflineFilesActivity.FILE_TYPE_ALL:
                getAllOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_REC:
                getRecOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_SEND:
                getSendOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_GROUP:
                getAllGroupOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_DEP_GROUP:
                getAllGroupOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_FRIEND:
                getAllFriendOffLineFilePageData(sessionId, beginTime, endTime);
                break;
        }
    }

    //获取发送的离线文件
    private void getSendOffLineFileData(long beginTime, long endTime) {
        // Total query over one-to-one sessions with file type 1, which the builder's doc marks as
        // sent.
        requestOfflineFilesTotal(1, 1, count, beginTime, endTime, includTime);
    }

    //获取接收的离线文件
    private void getRecOffLineFileData(long beginTime, long endTime) {
        // Same total query with file type 2, which the builder's doc marks as received.
        requestOfflineFilesTotal(1, 2, count, beginTime, endTime, includTime);
    }

    protected void initComponentView(View view) {
        mSelectedNumText = (TextView) view.findViewById(R.id.layoutCloud_tv_selectSize);
        layoutCloudPlv= (PullToRefreshListView) view.findViewById(R.id.layoutCloud_plv);
        mNodataLayout = (LinearLayout) view.findViewById(R.id.layoutCloud_psv);
        // The adapter wraps mofflineFilesList itself, so later additions to that list reach the
        // adapter once it is notified.
        mAdapter = new OfflineFileAdapter(getContext(), mofflineFilesList);//适配器
        layoutCloudPlv.setAdapter(mAdapter);
        // Starts with pull-down only. A response reporting more data switches to BOTH so that
        // pull-up can load the next page.
        layoutCloudPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        layoutCloudPlv.getRefreshableView().setCacheColorHint(0);
        mOperatorLayout = (LinearLayout) view.findViewById(R.id.files_layoutoperator);
        mSendFileLayout = (ViewGroup) view.findViewById(R.id.layoutCloud_bottom_ForSendFile);
        mDownLoadLayout = view.findViewById(R.id.layoutCloud_layout_download);
        mTranSpondLayout = view.findViewById(R.id.layoutCloud_layout_transpond);
        mDownLoadText = (TextView) view.findViewById(R.id.layoutCloud_text_download);
        mTranSpondText = (TextView) view.findViewById(R.id.layoutCloud_text_transpond);
        mSendFilesBtn = (TextView) view.findViewById(R.id.layoutCloud_tv_sendFiles);
        line = view.findViewById(R.id.line);
        // Divider and both bottom bars start hidden; showPanel reveals them once data arrives.
        line.setVisibility(View.GONE);
        mOperatorLayout.setVisibility(View.GONE);
        mSendFileLayout.setVisibility(View.GONE);
        // A new adapter has nothing selected, so this disables the actions and sets the label
        // without a count.
        setBtnStatus();//设置按钮状态
    }

    /**
     * 结束下拉刷新状态
     */
    public void onRefreshCompleteAndUpdateTime() {
        layoutCloudPlv.onRefreshComplete();
    }

    /**
     * 关闭数据参数提示dialog
     */
    public void dismissDialog() {
        // Does nothing if the handler has not yet created the dialog.
        if (null != pDialog) {
            pDialog.dismiss();
        }
    }

    /**
     * 全选文件
     */
    public void onSelectAllFile() {
        mAdapter.onSelectAll();
        setBtnStatus();
    }

    /**
     * 设置底部按钮状态
     */
    public void setBtnStatus() {
        // All five controls follow one rule: they are enabled only while at least one file is
        // selected. The label and the listener are updated on every call, whatever the count.
        if (mAdapter.getSelectedSize() > 0) {
            mDownLoadLayout.setEnabled(true);
            mTranSpondLayout.setEnabled(true);
            mSendFilesBtn.setEnabled(true);
            mDownLoadText.setEnabled(true);
            mTranSpondText.setEnabled(true);
        } else {
            mDownLoadLayout.setEnabled(false);
            mTranSpondLayout.setEnabled(false);
            mSendFilesBtn.setEnabled(false);
            mDownLoadText.setEnabled(false);
            mTranSpondText.setEnabled(false);
        }
        setSendFileText();
        if (fileOperationListener != null)
            fileOperationListener.fileSelect();
    }

    FileOperationListener fileOperationListener;

    /**
     * The file argument is not used; any toggle simply recomputes the buttons from the adapter's
     * current selection.
     */
    public void toggleFileSelectStatus(UCSOfflineFile file) {
        setBtnStatus();
    }

    public void setSendFileText() {
        // Example: with 3 selected, the base selected text is followed by the unit string filled
        // with "3"; with none, only the base text is shown.
        StringBuilder selectFile = new StringBuilder(getString(R.string.locallayout_selected));

        if (mAdapter.getSelectedSize() > 0) {
            selectFile.append(getString(R.string.offlinefilefragment_unit,mAdapter.getSelectedSize() + ""));
        }
        mSelectedNumText.setText(selectFile.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutCloud_layout_download:
                //列表选择下载
                RxPermissions rxPermissions1 = new RxPermissions(getActivity());
                // Both storage permissions are requested on each tap. The work below runs in the
                // subscriber only when the result is granted.
                rxPermissions1.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // With nothing selected there is nothing to queue, and the
                                // selection and buttons are left as they are.
                                if (mAdapter.getSelectedSize() < 1) {
                                    return;
                                }
                                UCSOfflineFile[] selectedFiles = mAdapter.getSelectList();
                                int count = 0;
                                for (UCSOfflineFile selectedFile : selectedFiles) {
                                    // Files without a computed local path are skipped and do not
                                    // count toward the limit.
                                    if (selectedFile.getLocalPath() == null) {
                                        continue;
                                    }
                                    UCSChatDownloadable down = new UCSChatDownloadable();
                                    down.setFileSize(selectedFile.getFileSize());
                                    down.setRemoteUrl(selectedFile.getFilePath());
                                    // The local path is split at its last separator. For
                                    // /a/b/c.txt the name becomes /c.txt, keeping the separator,
                                    // and the directory becomes /a/b.
                                    down.setCompleteFileName(selectedFile.getLocalPath().substring(selectedFile.getLocalPath().lastIndexOf(File.separator)));
                                    down.setLocalPath(selectedFile.getLocalPath().substring(0, selectedFile.getLocalPath().lastIndexOf(File.separator)));
                                    down.setId(selectedFile.getMsgId());
                                    UCSChat.getUCSChatDownloadManager().putDownloadTask(down);
                                    count++;
                                    // Queues at most 20 tasks. With 25 selected, the 20th queued
                                    // file triggers the toast and ends the loop; with exactly 20,
                                    // count equals the length, so no toast appears.
                                    if (count >= 20 && count < selectedFiles.length) {
                                        showToastShort(R.string.offlinefilefragment_download_number_limit);
                                        break;
                                    }
                                }
                                // Selection is cleared even when the limit cut the loop short, so
                                // files that were not queued must be selected again.
                                mAdapter.clearSelected();//清除所有选中文件
                                setBtnStatus();//修改按钮样式
                                if (fileOperationListener != null)
                                    fileOperationListener.fileDownLoad();
                            } else {
                                PermissionUtil.showCommonPermissionDialog(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        });
                break;
            case R.id.layoutCloud_layout_transpond:
                //列表选择转发
                UCSOfflineFile[] selectTranspond = mAdapter.getSelectList();
                // An empty selection ends the click with no effect.
                if (selectTranspond != null && selectTranspond.length >= 1) {
                    UCSOfflineFile[] files = mAdapter.getSelectList();
                    ArrayList<UCSMessageOfflineFile> offlineFiles = new ArrayList<>();
                    Set<String> set = new HashSet<>();
                    // More than MAXCOUNT files shows a toast and returns before anything is built,
                    // leaving the selection intact. For example, 6 selected is refused and 5 goes
                    // ahead.
                    if (files.length > MAXCOUNT) {
                        SDToastUtils.showShortToast(getString(R.string.locallayout_send_file_upper_limit_remind, MAXCOUNT + ""));
                        return;
                    }
                    ArrayList<String> msgids = new ArrayList<>();
                    for (UCSOfflineFile file : files) {
                        // Files that share a remote path are forwarded once. The first one wins,
                        // and only its message id is added.
                        if (!set.contains(file.getFilePath())) {
                            set.add(file.getFilePath());
                            UCSMessageOfflineFile msgFile = new UCSMessageOfflineFile();
                            msgFile.setFileName(file.getFileName());
                            msgFile.setFileSize(file.getFileSize());
                            msgFile.setFileUri(file.getFilePath());
                            msgFile.setHash(file.getHash());
                            msgFile.setFileId(file.getMsgId());
                            offlineFiles.add(msgFile);
                            msgids.add(file.getMsgId());
                        }
                    }
                    // An empty result stops here, before the selection is cleared or the chooser
                    // is opened.
                    if (SDTextUtil.isEmptyList(offlineFiles)) {
                        return;
                    }
                    mAdapter.clearSelected();
                    // The event carries the message ids, the forward type and the built file
                    // entries to the chooser activity.
                    ForwardEvent forwardEvent = new ForwardEvent();
                    forwardEvent.setMsgIds(msgids);
                    forwardEvent.setForwardType(UCSForwardType.FORWARD_ONE_BY_ONE);
                    forwardEvent.setMessageType(UCSMessageType.MSG_TYPE_OFFLINE_FILE);
                    forwardEvent.setOfflineFiles(offlineFiles);
                    ChooseToForwardActivity.startThisActivity(getActivity(), forwardEvent);
                } else {
                    return;
                }
                break;
            case R.id.layoutCloud_tv_sendFiles:
                //处理选择文件
                UCSOfflineFile[] sendFiles = mAdapter.getSelectList();
                if (sendFiles == null || sendFiles.length < 1) {
                    return;
                }
                sendFiles = mAdapter.getSelectList();
                // Above MAXCOUNT the click is refused with a toast, so past this check the
                // selection holds 1 to 5 files.
                if (sendFiles.length > MAXCOUNT) {
                    SDToastUtils.showShortToast(getActivity().getString(R.string.locallayout_send_file_upper_limit_remind, MAXCOUNT + ""));
                    return;
                }
                // Given that bound, both arrays always get MAXCOUNT slots. With 2 selected, slots
                // 0 and 1 hold the paths and names, and slots 2 to 4 stay null.
                String[] filePaths = new String[sendFiles.length > MAXCOUNT ? sendFiles.length : MAXCOUNT];
                String[] fileNames = new String[sendFiles.length > MAXCOUNT ? sendFiles.length : MAXCOUNT];
                int index = 0;
                for (UCSOfflineFile file : sendFiles) {
                    filePaths[index] = file.getFilePath();
                    fileNames[index] = file.getFileName();
                    index++;
                }
                // The hosting context is cast to Activity to hand the paths and names back through
                // ActivityUtil.
                ActivityUtil.fileCatalogActivitySetResult((Activity) getContext(), filePaths, fileNames);
                break;
            default:
                break;
        }
    }

    /**
     * Always ends the refresh animation and dismisses the dialog. It swaps in an error view only
     * when the first page failed (mCurrentPage is -1), so a failed pull-up keeps the list already
     * loaded.
     */
    public void displayError() {
        onRefreshCompleteAndUpdateTime();
        if (mCurrentPage == -1) { // 仅在首次加载失败时显示错误界面
            if (NetWorkUtils.isAvailable(getContext())) { // 判断有无网
                showNoDataUI(false, getString(R.string.offlinefilefragment_get_failed));
            } else {
                showNoDataUI(false, getString(R.string.network_disconnect));
            }
        }
        dismissDialog(); // 请求失败后，将对话框关闭
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts from the newest page through refreshData.
        refreshData(); // 刷新数据
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up uses the same routing but keeps the list and endTime, so the request continues
        // after the last file already shown.
        switch (mFileType) {
            case FriendOfflineFilesActivity.FILE_TYPE_ALL:
                getAllOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_REC:
                getRecOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_SEND:
                getSendOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_GROUP:
                getAllGroupOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_DEP_GROUP:
                getAllGroupOffLineFileData(beginTime, endTime);
                break;
            case FriendOfflineFilesActivity.FILE_TYPE_FRIEND:
                getAllFriendOffLineFilePageData(sessionId, beginTime, endTime);
                break;
        }
    }

    /**
     * 显示无数据UI
     */
    private void showNoDataUI(boolean isNoDataNote, String noNetNote) {
        // All list and action views are hidden first. With no network, the error icon and
        // no-network text take precedence over both arguments.
        layoutCloudPlv.setVisibility(View.GONE);
        mOperatorLayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        mSendFileLayout.setVisibility(View.GONE);
        mNodataLayout.setVisibility(View.VISIBLE);
        if (!NetWorkUtils.isAvailable(getContext())) {
            layoutCloudIvNodata.setImageResource(R.drawable.tm_i_icon_error);
            layoutCloudTvNoteSmall.setText(getString(R.string.offlinefilefragment_no_network_link));
            return;
        }
        layoutCloudIvNodata.setImageResource(R.drawable.icon_empty_file);
        // isNoDataNote selects the default empty note; otherwise the caller's text is shown.
        if (isNoDataNote) {
            layoutCloudTvNoteSmall.setText(getResources().getString(R.string.note_for_fileNoData_small));
        } else {
            layoutCloudTvNoteSmall.setText(noNetNote);
        }

    }

    /**
     * 显示有数据的ui
     */
    private void showDataUI() {
        layoutCloudPlv.setVisibility(View.VISIBLE);
        mNodataLayout.setVisibility(View.GONE);

    }

    //获取所有离线文件
    private void getAllOffLineFileData(long beginTime, long endTime) {
        // File type 0 over one-to-one sessions, as opposed to 1 for sent and 2 for received.
        requestOfflineFilesTotal(1, 0, count, beginTime, endTime, includTime);
    }

    //获取群聊文件
    private void getAllGroupOffLineFileData(long beginTime, long endTime) {
        // Group id 0 runs a total query across groups with file type 0. Otherwise the id is cast
        // to int and used as the session id. Both variants include the begin time.
        if (0 == mGroupid)
            requestOfflineFilesTotal(2, 0, count, beginTime, endTime, true);
        else
            requestOfflineFiles(2, (int) mGroupid, count, beginTime, endTime, true);
    }

    //获取单聊文件
    private void getAllFriendOffLineFilePageData(int sessionId, long beginTime, long endTime) {
        // A sessionId of 0 returns before any request is built, so no callback follows.
        if (0 == sessionId)
            return;
        requestOfflineFiles(1, sessionId, count, beginTime, endTime, true);
    }

    /**
     * 查询文件列表
     *
     * @param sessionType 1-单聊 2-群聊
     * @param sessionId   当sessionType=1时，为好友的sessionId，当sessionType=2时，为群ID
     * @param count       记录数
     * @param beginTime   开始时间
     * @param endTime     结束时间
     */
    private void requestOfflineFiles(int sessionType, int sessionId, int count, long beginTime, long endTime, boolean includeBeginTime) {
        UCSQueryMsgRequestBean queryMsgRequestBean = new UCSQueryMsgRequestBean();
        queryMsgRequestBean.setBeginTime(beginTime);
        // Count is narrowed to byte, which holds the page size of 20.
        queryMsgRequestBean.setCount((byte) count);
        queryMsgRequestBean.setEndTime(endTime);
        queryMsgRequestBean.setIncludeTime(includeBeginTime);
        queryMsgRequestBean.setSessionId(sessionId);
        queryMsgRequestBean.setSessionType(sessionType);

        UCSMessage.getFileRecord(this, queryMsgRequestBean, new IResultReceiver<OfflineFileRecordResponse>() {
            @Override
            public void complete(OfflineFileRecordResponse offlineFileRecordResponse) {
                onRefreshCompleteAndUpdateTime();
                // Success requires both the success code and a non-null file list; anything else
                // goes to the error branch.
                if (offlineFileRecordResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS && offlineFileRecordResponse.getResult().getFiles() != null) {
                    for (UCSOfflineFile files : offlineFileRecordResponse.getResult().getFiles()) {
                        files.setSendTime(files.getSendTime());
                        // The local path is derived from the remote path joined with the message
                        // id, plus the suffix of the file name, giving each message its own local
                        // file. The download click depends on this path.
                        files.setLocalPath(FileHelper.getDefaultFilePathByUrl(files.getFilePath() + files.getMsgId(),
                                FileHelper.getFileSuffix(files.getFileName())));
                        // Overwritten for each file, so after the loop it holds the last file's
                        // send time, which is the cursor for the next pull-up.
                        OfflineFileFragment.this.endTime = files.getSendTime();
                    }
                    mCurrentPage++;
                    // hasMore decides whether pull-up stays available: true gives BOTH, and false
                    // returns to pull-down only.
                    hasMore = offlineFileRecordResponse.getResult().getHasMore();
                    mofflineFilesList.addAll(offlineFileRecordResponse.getResult().getFiles());

                    if (hasMore) {//有更多数据时允许上拉加载
                        layoutCloudPlv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        layoutCloudPlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    if (mofflineFilesList.size() > 0) {
                        showDataUI();
                    } else {
                        showNoDataUI(true,"");
                    }
                    // The adapter is reset with the accumulated list. The edit mode and panel are
                    // then reapplied, which also resets the selection label.
                    mAdapter.resetData(mofflineFilesList);
                    mAdapter.notifyDataSetChanged();
                    setEditModle(mCurrentMode); // 设置竖直listview编辑模式
                    showPanel();// 显示相应的固定文件的选项
                } else if (mCurrentPage <= FIRST_PAGE) {
                    if (offlineFileRecordResponse.getMessage() != null) {
                        String str = offlineFileRecordResponse.getMessage();
                        if (SDTextUtil.isEmpty(str)) {
                            str = getString(R.string.offlinefilefragment_get_failed);
                        }
                        showNoDataUI(false,str);
                    } else {
                        showNoDataUI(false,getString(R.string.offlinefilefragment_get_failed));
                    }
                }
                // The dialog and listener are handled on every completion, whether it succeeded or
                // not.
                dismissDialog(); // 请求结束后，将对话框关闭
                if (fileOperationListener != null)
                    fileOperationListener.fileSelect();
            }

            @Override
            public void onException(Throwable throwable) {
                // Only a first-page failure is marked -1, so that displayError shows the error
                // view; refreshData later resets it to 0.
                if (mCurrentPage == FIRST_PAGE) { // 首次加载失败时标记为-1
                    mCurrentPage = -1;
                }
                displayError();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 查询文件列表
     *
     * @param sessionType 1-单聊 2-群聊
     * @param fileType    1-发送 2-接收
     * @param count       记录数
     * @param beginTime   开始时间
     * @param endTime     结束时间
     */
    private void requestOfflineFilesTotal(int sessionType, int fileType, int count, long beginTime, long endTime, boolean includeBeginTime) {
        // Same flow as requestOfflineFiles, but it queries totals by file type instead of by
        // session id.
        UCSQueryMsgRequestBean queryMsgRequestBean = new UCSQueryMsgRequestBean();
        queryMsgRequestBean.setBeginTime(beginTime);
        queryMsgRequestBean.setCount((byte) count);
        queryMsgRequestBean.setEndTime(endTime);
        queryMsgRequestBean.setIncludeTime(includeBeginTime);
        queryMsgRequestBean.setSessionType(sessionType);
        queryMsgRequestBean.setFileType(fileType);

        UCSMessage.getFileRecordByTotal(this, queryMsgRequestBean, new IResultReceiver<OfflineFileRecordResponse>() {
            @Override
            public void complete(OfflineFileRecordResponse offlineFileRecordResponse) {
                onRefreshCompleteAndUpdateTime();
                // Files are null-checked here, as in requestOfflineFiles. A success with no
                // file list is handled like a failure, and the error view shows only while no page
                // has loaded yet.
                if (offlineFileRecordResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS && offlineFileRecordResponse.getResult().getFiles() != null) {
                    // Page count and hasMore are updated before the files are processed here; the
                    // resulting state matches requestOfflineFiles.
                    mCurrentPage++;
                    hasMore = offlineFileRecordResponse.getResult().getHasMore();
                    for (UCSOfflineFile file : offlineFileRecordResponse.getResult().getFiles()) {
                        file.setSendTime(file.getSendTime());
                        file.setLocalPath(FileHelper.getDefaultFilePathByUrl(file.getFilePath() + file.getMsgId(),
                                FileHelper.getFileSuffix(file.getFileName())));
                        OfflineFileFragment.this.endTime = file.getSendTime();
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
                        showNoDataUI(true,"");
                    }
                    mAdapter.resetData(mofflineFilesList);
                    mAdapter.notifyDataSetChanged();
                    setEditModle(mCurrentMode); // 设置竖直listview编辑模式
                    showPanel();// 显示相应的固定文件的选项
                } else if (mCurrentPage <= FIRST_PAGE) {
                    if (offlineFileRecordResponse.getMessage() != null) {
                        // Unlike requestOfflineFiles, the server message is passed on as it is
                        // with no default text substituted, and a null message gives empty text.
                        showNoDataUI(false,offlineFileRecordResponse.getMessage());
                    } else {
                        showNoDataUI(false,"");
                    }
                }
                dismissDialog(); // 请求结束后，将对话框关闭
                if (fileOperationListener != null)
                    fileOperationListener.fileSelect();
            }

            @Override
            public void onException(Throwable throwable) {
                if (mCurrentPage == FIRST_PAGE) { // 首次加载失败时标记为-1
                    mCurrentPage = -1;
                }
                displayError();
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        // Redraws the rows on return when the adapter exists, so changes made while the fragment
        // was paused appear.
        super.onResume();
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
