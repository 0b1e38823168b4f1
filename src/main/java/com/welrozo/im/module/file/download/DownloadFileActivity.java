/*
 * Shows one file described by a DownFileIntent, downloads it into its local path through
 * DownloadUtil, and opens, forwards, shares, collects or deletes it. The launch helpers pack the
 * bean into the intent extras, and initData unpacks it, fills in a missing name, title and message
 * id, and starts a sender lookup. initListener registers an observer on the shared download
 * manager, whose error, progress and completion callbacks are routed to the onLoading methods;
 * each of these is filtered by the file URL, and onDestroy unregisters the observer. onResume and
 * the main button both choose between download and open by whether the file exists at the local
 * path.
 */
package com.welrozo.im.module.file.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDConvertUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.chat.dailog.FileOperationDialog;
import com.welrozo.im.module.collection.util.CollectNotChatMsgUtil;
import com.welrozo.im.module.collection.util.CollectStatueUtil;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.contacts.event.ForwardEvent;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.utils.OpenFileUtils;
import com.welrozo.im.module.video.VideoPreviewActivity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.utils.DownloadUtil;
import com.welrozo.im.utils.ShareFileUtils;
import com.welrozo.im.utils.glide.RequestOAppUtils;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.widget.NumberProgressBar;
import com.welrozo.voip.utils.ToastUtils;
import com.welrozo.voip.utils.VToastUtils;

import java.io.File;
import java.util.ArrayList;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;

/**
 * 描述：文件下载Activity
 */
public class DownloadFileActivity extends BaseActivity {

    /**
     * The extras key under which startThisActivityIntent stores the bean and initData reads it
     * back.
     */
    public static final String FROM_PARAM_BEAN = "from_param_bean";

    @BindView(R.id.downloadfile_btn_download)
    Button mBtnDownload;
    @BindView(R.id.downloadfile_img_icon)
    ImageView mFileIconImage;
    @BindView(R.id.downloadfile_text_filesize)
    TextView mFileSizeText;
    @BindView(R.id.downloadfile_progressbar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.downloadfile_text_filename)
    TextView mFileNameText;
    @BindView(R.id.downloadfile_text_detail)
    TextView mFileDetailText;

    private DownFileIntent mDownFileIntent;
    /**
     * Holds the id returned by a successful collect; once it is set, the collect menu item only
     * shows the success toast instead of collecting again.
     */
    private String mCollectId;

    private boolean isAutoDownLoad;//是否自动下载标识
    //存储路径
    private String mBasePath;
    //生成文件时的文件名
    private String mGenerateFileName;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    /**
     * Kept so that onDestroy removes exactly the observer that initListener added to the shared
     * download manager.
     */
    private DownloadObserver<UCSChatDownloadable> mDownloadObserver;

    /**
     * 根据 接收到的文件信息发起下载 （File，URL，localPath,FileName），包含是否自动打开参数
     *
     * @param context       上下文
     * @param downFileIntent 文件信息
     */
    public static void startThisActivity(Context context, DownFileIntent downFileIntent) {
        context.startActivity(startThisActivityIntent(context, downFileIntent));
    }

    /**
     * 根据 接收到的文件信息发起下载 （File，URL，localPath,FileName），包含是否自动打开参数
     *
     * @param context       Activity
     * @param downFileIntent 文件信息
     * @param requestCode   请求标识
     */
    public static void startThisActivityForResult(Activity context, DownFileIntent downFileIntent, int requestCode) {
        context.startActivityForResult(startThisActivityIntent(context, downFileIntent), requestCode);
    }

    /**
     * 根据 接收到的文件信息发起下载 （File，URL，localPath,FileName），包含是否自动打开参数
     *
     * @param context       Fragment
     * @param downFileIntent 文件信息
     * @param requestCode   请求标识
     */
    public static void startThisActivityForResult(Fragment context, DownFileIntent downFileIntent, int requestCode) {
        // The result goes back to the fragment's onActivityResult; the fragment must be attached,
        // because its context builds the intent.
        context.startActivityForResult(startThisActivityIntent(context.getContext(), downFileIntent), requestCode);
    }

    /**
     * 获取 DownloadFileActivity 的 意图
     */
    public static Intent startThisActivityIntent(Context context, DownFileIntent downFileIntent) {
        Intent intent = new Intent(context, DownloadFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(FROM_PARAM_BEAN, downFileIntent);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_file_activity;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        // Progress values from the download entity are drawn against this maximum, so a progress
        // of 50 shows a half-filled bar.
        mNumberProgressBar.setMax(100);  //设置总长度
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.filedetail)
                .setHeaderRight1Icon(R.drawable.nav_more)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // The right header icon opens the file operation menu; onLoadingFailed can
                        // hide this icon.
                        doTitleRight();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected void initData() {
        // 获取传递过来的下载文件信息数据
        mDownFileIntent = getIntent().getParcelableExtra(FROM_PARAM_BEAN);
        // No local path: FileHelper found no storage folder to download into.
        if (mDownFileIntent != null && SDTextUtil.isEmpty(mDownFileIntent.getFilePath())) {
            SDToastUtils.showShortToast(R.string.file_save_fail);
            finish();
            return;
        }
        // A missing bean or an empty URL stops setup here and leaves the layout's default texts;
        // if the bean exists, onResume still refreshes the button.
        if (mDownFileIntent == null || SDTextUtil.isEmpty(mDownFileIntent.getFileURL())) {
            return;
        }

        // Runs before the defaults below; the lookup reports through a callback, so sender name
        // and avatar may still hold the launch values when collect runs.
        getUserInfo();

        // Without a name, FileHelper builds one from the URL plus the suffix of the local path.
        if (SDTextUtil.isEmpty(mDownFileIntent.getFileName())) {
            String fileSuffix = FileHelper.getFileSuffix(mDownFileIntent.getFilePath());
            mDownFileIntent.setFileName(FileHelper.getFileLocalFileNameByMd5Url(mDownFileIntent.getFileURL(), fileSuffix));
        }
        if (SDTextUtil.isEmpty(mDownFileIntent.getTitleName())) {
            mDownFileIntent.setTitleName(getString(R.string.download_file_activity_file_download));
        }
        // The URL doubles as the message id, so the download entity, which takes msgId as its id,
        // never gets an empty one; transmitChatFile would then forward that URL as the message id.
        if (SDTextUtil.isEmpty(mDownFileIntent.getMsgId())) {
            mDownFileIntent.setMsgId(mDownFileIntent.getFileURL());
        }
        initFileUI();  //初始化UI
    }

    /**
     * 获取作者信息，用于收藏
     */
    private void getUserInfo() {
        // A sender id of zero or below is replaced by the current user's uid, narrowed from long
        // to int, with the current nickname and avatar when available, and no lookup runs.
        if (mDownFileIntent.getSenderId() <= 0) {
            mDownFileIntent.setSenderId((int) UCSChat.getUid());
            if (UCSChat.getUserInfoEntity() != null) {
                mDownFileIntent.setSenderName(UCSChat.getUserInfoEntity().getNickName());
                mDownFileIntent.setSenderAvatar(UCSChat.getUserInfoEntity().getAvatar());
            }
            return;
        }
        UCSAccount.getPublicInfo(this, mDownFileIntent.getSenderId(), new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(PublicInfoResponse response) {
                // Each level of the response is checked because any of them may be null; on an
                // empty response, and in onException, the sender fields keep what the intent
                // brought.
                if (response != null && response.getResult() != null && response.getResult().getResult() != null) {
                    UCSUserPublicInfo userPublicInfo = response.getResult().getResult();
                    mDownFileIntent.setSenderAvatar(userPublicInfo.getAvatar());
                    mDownFileIntent.setSenderName(userPublicInfo.getNickName());
                }
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * 初始化文件UI
     */
    private void initFileUI() {
        mFileNameText.setText(mDownFileIntent.getFileName());
        // A size of 0 hides the size text, and INVISIBLE rather than GONE keeps its layout space;
        // onLoadingComplete later fills it from the real file length.
        if (mDownFileIntent.getFileSize() != 0) {
            mFileSizeText.setText(SDConvertUtils.byte2FitMemorySize(mDownFileIntent.getFileSize()));
            mFileSizeText.setVisibility(View.VISIBLE);
        } else {
            mFileSizeText.setVisibility(View.INVISIBLE);
        }
        mHeaderView.getHeaderTitle().setText(mDownFileIntent.getTitleName());
    }

    @Override
    public void initListener() {
        // The download manager is shared, so callbacks may concern other downloads. Each handler
        // passes the entity's remote URL, and the target method drops events for any other URL.
        // The before and after hooks do nothing.
        mDownloadObserver = new DownloadObserver<UCSChatDownloadable>() {
            @Override
            public void handlerDownloadError(UCSChatDownloadable entity, Throwable e) {
                onLoadingFailed(entity.getRemoteUrl(), getString(R.string.file_download_fail));
            }

            @Override
            public void handlerDownloadProgress(UCSChatDownloadable entity) {
                onProgressUpdate(entity.getRemoteUrl(), entity.getProgress());
            }

            @Override
            public void handlerDownloadComplete(UCSChatDownloadable entity) {
                onLoadingComplete(entity.getRemoteUrl());
            }

            @Override
            public void handlerDownloadAfter(UCSChatDownloadable entity) throws Exception {

            }

            @Override
            public void handlerDownloadBefore(UCSChatDownloadable entity) {

            }
        };
        // 添加下载对象监听
        UCSChat.getUCSChatDownloadManager().addObserver(mDownloadObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a file deleted or created while away updates the
        // button.
        initComponentValue();
    }

    protected void initComponentValue() {
        if (mDownFileIntent == null) {
            return;
        }
        // The icon and button text are recomputed from disk: no file at the path shows download,
        // and an existing file shows open.
        loadImage(mFileIconImage, mDownFileIntent.getFilePath(), mDownFileIntent.getFileName());
        File file = new File(mDownFileIntent.getFilePath());
        if (!file.exists()) {
            mBtnDownload.setText(R.string.download);
        } else {
            mBtnDownload.setText(R.string.open);
        }
        // The bar is hidden even if a download is still running; the next progress callback shows
        // it again and hides the button.
        mNumberProgressBar.setVisibility(View.INVISIBLE);
        mBtnDownload.setVisibility(View.VISIBLE);
        mBtnDownload.setEnabled(true);
    }

    private void downloadFile() {
        if (mDownFileIntent == null) {
            return;
        }
        // The entity splits the local path into folder and file name, takes its id from msgId and
        // its expected size from the bean. DownloadUtil then starts the transfer, whose events
        // return through mDownloadObserver.
        UCSChatDownloadable entity = new UCSChatDownloadable();
        entity.setFileSize(mDownFileIntent.getFileSize());
        entity.setCompleteFileName(getDownloadFileName());
        entity.setLocalPath(getDownloadFileFolder());
        entity.setRemoteUrl(mDownFileIntent.getFileURL());
        entity.setId(mDownFileIntent.getMsgId());

        DownloadUtil downloadUtil = new DownloadUtil();
        downloadUtil.startDownload(this, entity, null);
    }

    private String getDownloadFileName() {
        String filePath = mDownFileIntent.getFilePath();
        // Keeps the separator: for /sdcard/dl/a.pdf this returns /a.pdf while
        // getDownloadFileFolder returns /sdcard/dl, so joining the two gives back the original
        // path.
        return filePath.substring(filePath.lastIndexOf(File.separator));

    }

    private String getDownloadFileFolder() {
        String filePath = mDownFileIntent.getFilePath();
        return filePath.substring(0, filePath.lastIndexOf(File.separator));
    }

    /**
     * 右上角按钮弹框
     */
    private void doTitleRight() {
        FileOperationDialog dialog = new FileOperationDialog(this, 2, -1, -1L);
        // Each menu callback works on the bean's local path or message id; openChat does nothing
        // here.
        dialog.setOperationListener(new FileOperationDialog.OperationListener() {
            @Override
            public void collectFile() {
                // A stored collect id means this file was already collected in this screen, so
                // only the success toast is shown.
                if (!SDTextUtil.isEmpty(mCollectId)) {
                    SDToastUtils.showShortToastInCenter(R.string.collect_success);
                    return;
                }
                CollectNotChatMsgUtil.collectFile(DownloadFileActivity.this, mDownFileIntent, new CollectNotChatMsgUtil.IAfterCollectListener() {
                    @Override
                    public void doAfterCollect(int collectStatus, String collectId) {
                        CollectStatueUtil.showCollectResult(DownloadFileActivity.this, collectStatus);
                        // The id is kept only when collecting returned one, so a collect without
                        // an id can be tried again.
                        if (!SDTextUtil.isEmpty(collectId)) {
                            mCollectId = collectId;
                        }
                    }
                });
            }

            @Override
            public void transpondFile() {
                doTransmitFileToChat();
            }

            @Override
            public void deleteFile() {
                File deleteFile = new File(mDownFileIntent.getFilePath());
                if (deleteFile.exists()) {
                    // The UI is reset only when the delete succeeds, and initComponentValue then
                    // switches the button back to download; a missing file or a failed delete
                    // gives no feedback.
                    if (deleteFile.delete()) {
                        isAutoDownLoad = false;
                        initComponentValue();
                        ToastUtils.display(DownloadFileActivity.this, getString(R.string.download_file_activity_file_delete_success));
                    }
                }
            }

            @Override
            public void shareFile() {
                File shareFile = new File(mDownFileIntent.getFilePath());
                // Sharing needs the file on disk; otherwise only a toast is shown.
                if (shareFile.exists()) {
                    ShareFileUtils.openFileIntent(DownloadFileActivity.this, shareFile);
                } else {
                    ToastUtils.display(DownloadFileActivity.this, getString(R.string.download_file_activity_send_file));
                }
            }

            @Override
            public void openChat() {
            }
        });
        dialog.show();

    }

    /**
     * 转发文件到聊天
     */
    private void doTransmitFileToChat() {

        // isDownloadTransmit chooses between sending the local file by path, which needs it
        // downloaded, and forwarding the original chat message by its id.
        if (mDownFileIntent.isDownloadTransmit()) {
            transmitNeedDownloadFileToChat();
        } else {
            transmitChatFile();
        }
    }

    /**
     * 转发本地已有的文件到聊天
     */
    private void transmitNeedDownloadFileToChat() {
        File shareFile = new File(mDownFileIntent.getFilePath());
        if (shareFile.exists()) {
            ChooseToForwardActivity.startThisActivity(getActivity(), mDownFileIntent.getFilePath(), mDownFileIntent.getFileName());
        } else {
            ToastUtils.display(DownloadFileActivity.this, getString(R.string.download_file_activity_send_file));
        }
    }

    /**
     * 转发聊天文件
     */
    private void transmitChatFile() {
        // Forwards by message id as an offline-file message; this branch does not check for a
        // local file.
        ForwardEvent forwardBean = new ForwardEvent();
        ArrayList<String> msgIds = new ArrayList<>();
        msgIds.add(mDownFileIntent.getMsgId());
        forwardBean.setMsgIds(msgIds);
        forwardBean.setForwardType(UCSForwardType.FORWARD_NO);
        forwardBean.setMessageType(UCSMessageType.MSG_TYPE_OFFLINE_FILE);
        ChooseToForwardActivity.startThisActivity(getActivity(), forwardBean);
    }

    /**
     * 加载开始
     */
    public void onLoadingStarted(String imageUri) {
        // Uses the same URL filter as the other loading callbacks, and hides and disables the
        // button so it can't start a second download while the bar shows.
        if (isNotCurrentFile(imageUri)) {
            return;
        }
        mNumberProgressBar.setVisibility(View.VISIBLE);
        mBtnDownload.setEnabled(false);
        mBtnDownload.setVisibility(View.INVISIBLE);
        mBtnDownload.setText(R.string.downloading);
    }

    /**
     * 加载失败
     */
    public void onLoadingFailed(String imageUri, String msg) {
        if (isNotCurrentFile(imageUri)) {
            return;
        }
        // The button is enabled first for the case of an empty message. A non-empty message
        // disables it again and hides the menu icon, so the screen stays inert until onResume
        // re-enables the button, while the header icon stays hidden.
        mBtnDownload.setEnabled(true);
        if (!SDTextUtil.isEmpty(msg)) {
            VToastUtils.display(DownloadFileActivity.this, msg);
            mBtnDownload.setEnabled(false);
            mHeaderView.getHeaderRight1().setVisibility(View.INVISIBLE);
        }
        mBtnDownload.setText(R.string.download);
        mNumberProgressBar.setVisibility(View.INVISIBLE);
        mBtnDownload.setVisibility(View.VISIBLE);
    }

    private boolean isNotCurrentFile(String imageUri) {
        // Returns true for an empty URI, a missing bean, or any URL other than this file's, for
        // example progress of another download reaching the shared observer.
        return TextUtils.isEmpty(imageUri) || mDownFileIntent == null || !mDownFileIntent.getFileURL().equals(imageUri);
    }

    /**
     * 加载完成
     */
    public void onLoadingComplete(String uri) {
        if (isNotCurrentFile(uri)) {
            return;
        }
        mBtnDownload.setEnabled(true);
        mBtnDownload.setText(R.string.open);
        mNumberProgressBar.setVisibility(View.INVISIBLE);
        mBtnDownload.setVisibility(View.VISIBLE);
        // 加载更新文件Icon
        loadImage(mFileIconImage, mDownFileIntent.getFilePath(), mDownFileIntent.getFileName());
        // The size is read from the downloaded file itself, replacing the size passed in the bean;
        // a missing or empty file hides it.
        File downFile = new File(mDownFileIntent.getFilePath());
        if (downFile.exists() && downFile.length() > 0) {
            mFileSizeText.setText(SDConvertUtils.byte2FitMemorySize(downFile.length()));
            mFileSizeText.setVisibility(View.VISIBLE);
        } else {
            mFileSizeText.setVisibility(View.INVISIBLE);
        }
        mHeaderView.getHeaderTitle().setVisibility(View.VISIBLE);
        // Videos go straight to preview and return, so isAutoOpenFile is never consulted for them.
        if (mDownFileIntent.getIsVideo() == 1) {
            VideoPreviewActivity.startVideoPreview(this, mDownFileIntent.getFilePath());
            return;
        }
        if (mDownFileIntent.isAutoOpenFile()) {
            openFile(mDownFileIntent.getFilePath());
        }
    }

    /**
     * 打开文件
     *
     * @param path 需要打开文件的路径
     */
    private void openFile(String path) {
        OpenFileUtils.openFileIntent(getActivity(), new File(path));
    }

    /**
     * 加载进度更新
     */
    public void onProgressUpdate(String uri, int progress) {
        if (isNotCurrentFile(uri)) {
            return;
        }
        // Every progress event restates the downloading state, which also restores it after
        // onResume hid the bar during a download.
        mNumberProgressBar.setProgress(progress);
        mNumberProgressBar.setVisibility(View.VISIBLE);
        mBtnDownload.setEnabled(false);
        mBtnDownload.setVisibility(View.INVISIBLE);
        mBtnDownload.setText(R.string.downloading);

    }

    @OnClick(R.id.downloadfile_btn_download)
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.downloadfile_btn_download:
                if (mDownFileIntent == null) {
                    return;
                }
                // 获取文件
                File downFile = new File(mDownFileIntent.getFilePath());
                // Existence alone decides: with no file at the local path a download starts, and
                // any file there is opened.
                if (!downFile.exists()) {
                    downloadFile();
                } else {
                    // 打开已下载过的文件
                    openFile(mDownFileIntent.getFilePath());
                }
                break;
        }
    }

    /**
     * 根据本地文件和文件信息 加载icon
     */
    private void loadImage(ImageView iv, String filePath, String fileName) {
        // initData fills an empty name whenever the URL is set, so the path route is reached
        // mainly when setup stopped early.
        if (SDTextUtil.isEmpty(fileName)) {
            loadImageByPath(iv, filePath);
        } else {
            loadImageByFileName(iv, fileName);
        }
    }

    /**
     * 根据 文件名 加载不同的文件类型的icon
     */
    private void loadImageByFileName(ImageView iv, String fileName) {
        GlideUtils.loadImage(iv, FileHelper.analyzeFileTypeImgResource(fileName), RequestOAppUtils.getRODefaultFile());
    }


    /**
     * 通过本地文件路径加载对应的icon
     */
    private void loadImageByPath(ImageView iv, String filePath) {
        File downLoadFile = new File(filePath);
        if (downLoadFile.exists()) {
            int fileType = FileHelper.analyzeFileType(filePath);
            if (fileType == 2) {
                GlideUtils.loadImage(iv, "file://" + filePath, RequestOAppUtils.getRODefaultFile());
            } else if (fileType == 5) {
                GlideUtils.loadImage(iv, "apk://" + filePath, RequestOAppUtils.getRODefaultFile());
            }
        } else {
            // A missing file gets a type icon chosen from the path's name alone.
            GlideUtils.loadImage(iv, FileHelper.analyzeFileTypeImgResource(filePath), RequestOAppUtils.getRODefaultFile());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the shared manager from calling into this finished screen's
        // views.
        if (mDownloadObserver != null) { //移除下载对象监听
            UCSChat.getUCSChatDownloadManager().removeObserver(mDownloadObserver);
        }
    }

    /**
     * 点击返回
     */
    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the launch intent, whatever happened here, so callers of
        // startThisActivityForResult learn only that the screen closed.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
