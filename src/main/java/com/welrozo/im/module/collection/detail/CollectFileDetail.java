/*
 * Activity that shows one collected file: where it came from, when it was collected, the file's
 * icon, name and size, and whether a local copy exists. The data arrives either as a collect id,
 * which the presenter fetches, or as a JSON content extra, which is parsed and passed to setData.
 * Both paths store mFileContent and then call setFileLocalState, which switches between the
 * download and downloaded labels and rebuilds the list for the "more" dialog. The activity
 * registers as a download observer in initView and unregisters in onDestroy. Download events for
 * this file's remote URL update the same labels and dialog list.
 */
package com.welrozo.im.module.collection.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDConvertUtils;
import com.brameto.base.utils.SDRegexUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.file.utils.OpenFileUtils;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.im.utils.DownloadUtil;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏文件类型详情页
 */
public class CollectFileDetail extends BaseActivity implements DownloadObserver<UCSChatDownloadable> {

    /**
     * Header bar. initHeadView wires its back and "more" buttons; setData later re-applies its
     * show flags with the third flag set to false.
     */
    @BindView(R.id.mHeaderView) HeaderView mHeaderView;

    @BindView(R.id.iv_avatar) ImageView ivAvatar; //来源头像

    @BindView(R.id.tv_session_name) TextView tvSessionName; //来源名称

    @BindView(R.id.tv_collect_time) TextView tvCollectTime; //收藏时间

    @BindView(R.id.iv_collect_file) ImageView ivCollectFile; // 文件icon

    @BindView(R.id.tv_file_name) TextView tvFileName; //文件名称

    @BindView(R.id.tv_file_size) TextView tvFileSize; //文件尺寸

    /**
     * tvDownFile and tvFileUnview are always switched as a pair, so exactly one of them is
     * visible: download when no local copy exists, downloaded when it does.
     */
    @BindView(R.id.tv_down_file) TextView tvDownFile; //下载

    @BindView(R.id.tv_file_unview) TextView tvFileUnview; // 已下载

    /**
     * Loaded file content. It stays null until one of the two data paths fills it, and the click
     * handlers and download callbacks return early while it is null.
     */
    private CollectFileContent mFileContent;

    /**
     * Items for the "more" dialog, rebuilt by setDialogListBean. Their order matters because
     * showMoreDialog dispatches by position, not by item.
     */
    private List<DialogListBean> mDialogListBeans; // 对话框列表

    /**
     * Set only on the id path. On the content-JSON path it stays null, so the tag and position-3
     * cancel actions return without doing anything.
     */
    private String mCollectId; // 收藏id

    private CollectDetailPresenter mPresenter;

    /**
     * The download this screen started. Status 4 is treated as still running, so a second download
     * is refused. It is reset to null when a download of this file's URL completes.
     */
    private UCSChatDownloadable mUCSChatDownloadable;

    /**
     * Opens the page by collect id; the details are then fetched through the presenter in
     * getDataById.
     */
    public static void startThisActivity(Context context, String collectId) {
        Intent intent = new Intent(context, CollectFileDetail.class);
        intent.putExtra(CollectConst.COLLECT_ID, collectId);
        context.startActivity(intent);
    }

    /**
     * Opens the page with the content serialized to JSON by Gson; getDataByContent parses it back.
     * If both extras were present, initData would take the id first.
     */
    public static void startThisActivity(Context context, CollectFileContent contentBean) {
        Intent intent = new Intent(context, CollectFileDetail.class);
        intent.putExtra(CollectConst.COLLECT_CONTENT, new Gson().toJson(contentBean));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_file_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CollectDetailPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
        // The activity is registered with the download manager here and removed in onDestroy, so
        // download callbacks reach it only while it is alive.
        UCSChat.getUCSAudioDownloadManager().addObserver(this);
    }

    @Override
    protected void initData() {
        // The id extra wins over the content extra, and an intent with neither extra closes the
        // page at once.
        if (getIntent().hasExtra(CollectConst.COLLECT_ID)) {
            // 通用收藏数据
            getDataById();
        } else if (getIntent().hasExtra(CollectConst.COLLECT_CONTENT)) {
            // 内容json数据
            getDataByContent();
        } else {
            // intent没有数据
            finish();
        }
    }

    @Override
    public void initListener() {
        tvDownFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is downloaded until content with a file entry has loaded.
                if (mFileContent == null || mFileContent.getFile() == null) {
                    return;
                }
                // Without usable external storage the download is not attempted and only a toast
                // is shown.
                if (!SDCardUtils.isSDCardEnable()) { //SD卡不可用
                    SDToastUtils.showShortToast(R.string.SD_card_not_detected_the_function_of_voice_intercom_temporarily_cannot_use);
                    return;
                }
                downCollectFile();

            }
        });
    }

    /**
     * 内容json，填充数据
     */
    private void getDataByContent() {
        String collectContent = getIntent().getStringExtra(CollectConst.COLLECT_CONTENT);
        if (SDTextUtil.isEmpty(collectContent)) {
            finish();
            return;
        }
        // The JSON is parsed through CollectJsonUtils rather than plain Gson. A null result, like
        // an empty extra, finishes the activity.
        CollectFileContent contentBean = (CollectFileContent) CollectJsonUtils.fromCollectItemJson(collectContent, CollectFileContent.class);
        if (contentBean == null) {
            finish();
            return;
        }
        setData(contentBean);
    }


    /**
     * 拉取收藏信息
     */
    private void getDataById() {
        // An empty or missing id finishes the activity before any request is made.
        mCollectId = getIntent().getStringExtra(CollectConst.COLLECT_ID);
        if (SDTextUtil.isEmpty(mCollectId)) {
            finish();
            return;
        }
        mPresenter.getCollectInfo(mCollectId, new ReqCallback<UCSColletMessageInfo>() {
            @Override
            public void onCallback(int state, String message, UCSColletMessageInfo info) {
                // The callback's state and message are ignored. Only a non-null result with
                // content type 5 and CollectFileContent content fills the page; anything else
                // leaves the views as laid out.
                if (info == null || info.getData() == null || 5 != info.getData().getContentType()) {
                    return;
                }
                if (!(info.getData().getContent() instanceof CollectFileContent)) {
                    return;
                }
                mFileContent = (CollectFileContent) info.getData().getContent();

                /* 设置时间 */
                tvCollectTime.setText(TimeUtils.parseDate(info.getCreateTime(), 4));
                /* 设置姓名 */
                String name = info.getData().getSessionName();
                // Falls back to the numeric session id when no name is given. For example, an
                // empty name with session id 1001 shows "1001".
                String sessionName = SDTextUtil.isEmpty(name) ? String.valueOf(info.getData().getSessionId()) : name;
                tvSessionName.setText(sessionName);
                /* 设置头像 */
                if (info.getSourceType() == 2) {//群
                    // Source type 2 gets the group placeholder avatar; every other source type
                    // gets the male placeholder.
                    GlideUtils.loadCircleImage(ivAvatar, info.getData().getSessionAvatar(), R.drawable.face_group);
                } else { // 个人
                    GlideUtils.loadCircleImage(ivAvatar, info.getData().getSessionAvatar(), R.drawable.face_male);
                }

                /* 填充数据 */
                if (mFileContent.getFile() == null) {
                    // Source and time are already shown at this point, but without a file entry
                    // the icon, name, size and local state are left unset.
                    return;
                }
                /* 设置文件icon */
                int fileIcon = FileHelper.analyzeFileTypeImgResource(mFileContent.getFile().getFileName());
                GlideUtils.loadImage(ivCollectFile, fileIcon);
                /* 设置文件名 */
                tvFileName.setText(mFileContent.getFile().getFileName());
                /* 设置文件大小 */
                tvFileSize.setText(SDConvertUtils.byte2FitMemorySize(mFileContent.getFile().getFileSize()));

                /*  设置下载/未下载 */
                setFileLocalState();
            }
        });
    }


    /**
     * Fills the page from parsed content. It uses the message time and the sender's fields, always
     * with the male placeholder avatar, and changes the header's show flags compared with
     * initHeadView. The file part matches the id path.
     */
    private void setData(CollectFileContent contentBean) {
        mFileContent = contentBean;
        /* 设置时间 */
        tvCollectTime.setText(TimeUtils.parseDate(contentBean.getMessageTime(), 4));
        /* 设置姓名 */
        String name = contentBean.getFromName();
        String sessionName = SDTextUtil.isEmpty(name) ? String.valueOf(contentBean.getFromId()) : name;
        tvSessionName.setText(sessionName);
        /* 设置头像 */
        GlideUtils.loadCircleImage(ivAvatar, contentBean.getFromAvatar(), R.drawable.face_male);
        /* 设置more */
        mHeaderView.initShowView(true, false, false, false);


        /* 填充数据 */
        if (mFileContent.getFile() == null) {
            return;
        }
        /* 设置文件icon */
        int fileIcon = FileHelper.analyzeFileTypeImgResource(mFileContent.getFile().getFileName());
        GlideUtils.loadImage(ivCollectFile, fileIcon);
        /* 设置文件名 */
        tvFileName.setText(mFileContent.getFile().getFileName());
        /* 设置文件大小 */
        tvFileSize.setText(SDConvertUtils.byte2FitMemorySize(mFileContent.getFile().getFileSize()));

        /*  设置下载/未下载 */
        setFileLocalState();


    }

    /**
     * Shows the current mDialogListBeans, so whatever setFileLocalState or a download callback
     * last built decides which actions appear.
     */
    private void showMoreDialog() {
        final CollectImageDialog dialog = new CollectImageDialog(CollectFileDetail.this, mDialogListBeans);
        dialog.show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is closed before any action runs, including the early returns.
                dialog.dismiss();
                if (!(adapter.getItem(position) instanceof DialogListBean)) {
                    return;
                }
                DialogListBean item = (DialogListBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Dispatch is by position. With a local copy the list is forward, tags, open,
                // cancel (0 to 3). Without one it is forward, tags, cancel (0 to 2), so position 2
                // has two meanings.
                switch (position) {
                    case 0: // 转发
                        if (mFileContent == null) {
                            return;
                        }
                        List<CollectFileContent> fileContents = new ArrayList<>();
                        fileContents.add(mFileContent);
                        ChooseToForwardActivity.startForwardCollect(CollectFileDetail.this, fileContents);
                        break;
                    case 1://标签
                        if (SDTextUtil.isEmpty(mCollectId)) {
                            return;
                        }
                        ArrayList<String> collectList = new ArrayList<>();
                        collectList.add(mCollectId);
                        EditTagActivity.startThisActivity(CollectFileDetail.this, collectList);
                        break;
                    case 2: // 已下载时打开文件，未下载时为取消收藏
                        if (mFileContent == null) {
                            return;
                        }
                        // Local existence is checked again at click time to tell "open with other
                        // app" apart from "cancel collect" at position 2.
                        if (isFileExistInLocal()) {
                            // This file is non-null, because isFileExistInLocal returned true only
                            // when getFileLocalPath found an existing file.
                            File file = getFileLocalPath(mFileContent.getFile().getFileUri());
                            openFile(file.getPath());
                        } else {
                            deleteCollect();
                        }
                        break;
                    case 3: // 取消收藏
                        if (SDTextUtil.isEmpty(mCollectId)) {
                            return;
                        }
                        deleteCollect();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requires mFileContent and its file entry to be non-null. getFileLocalPath already returns
     * null for missing files, so the exists() check repeats that test.
     */
    private boolean isFileExistInLocal() {
        File localPath = getFileLocalPath(mFileContent.getFile().getFileUri());
        return localPath != null && localPath.exists();
    }

    /**
     * With a local copy the list has 4 items, including "open with other app"; without one it has
     * 3. Each call replaces the list instead of changing it in place.
     */
    private void setDialogListBean(boolean isExist) {
        if (isExist) { // 有文件
            mDialogListBeans = new ArrayList<>();
            DialogListBean data1 = new DialogListBean();
            data1.setItemContent(getString(R.string.chatmsg_transpond_str));
            data1.setTextColor(R.color.tm_blue);
            mDialogListBeans.add(data1);

            DialogListBean data2 = new DialogListBean();
            data2.setItemContent(getString(R.string.edit_tags));
            data2.setTextColor(R.color.tm_blue);
            mDialogListBeans.add(data2);

            DialogListBean data4 = new DialogListBean();
            data4.setItemContent(getString(R.string.open_with_other_app));
            data4.setTextColor(R.color.tm_blue);
            mDialogListBeans.add(data4);

            DialogListBean data6 = new DialogListBean();
            data6.setItemContent(getString(R.string.cancel_collect));
            data6.setTextColor(R.color.collection_red);
            mDialogListBeans.add(data6);
        } else { // 如果没有下载
            mDialogListBeans = new ArrayList<>();
            DialogListBean data1 = new DialogListBean();
            data1.setItemContent(getString(R.string.chatmsg_transpond_str));
            data1.setTextColor(R.color.tm_blue);
            mDialogListBeans.add(data1);

            DialogListBean data2 = new DialogListBean();
            data2.setItemContent(getString(R.string.edit_tags));
            data2.setTextColor(R.color.tm_blue);
            mDialogListBeans.add(data2);

            DialogListBean data6 = new DialogListBean();
            data6.setItemContent(getString(R.string.cancel_collect));
            data6.setTextColor(R.color.collection_red);
            mDialogListBeans.add(data6);
        }
    }

    /**
     * Bases both the label visibility and the dialog list on a single existence check, so the two
     * stay consistent.
     */
    private void setFileLocalState() {
        boolean isExist = isFileExistInLocal();
        if (isExist) {
            tvFileUnview.setVisibility(View.VISIBLE);
            tvDownFile.setVisibility(View.GONE);
        } else {
            tvFileUnview.setVisibility(View.GONE);
            tvDownFile.setVisibility(View.VISIBLE);
        }
        setDialogListBean(isExist);
    }

    /**
     * Returns the local file only if it exists on disk, otherwise null. Empty input also gives
     * null.
     */
    private File getFileLocalPath(String fileUrl) {
        if (!SDTextUtil.isEmpty(fileUrl)) {
            // A URL is mapped to the default local path built from the current content's file URI
            // and the suffix of its file name. A string that is not a URL is used as a local path
            // as it is.
            if (SDRegexUtils.isURL2(fileUrl)) { // 是url时转换为本地默认路径
                fileUrl = FileHelper.getDefaultFilePathByUrl(mFileContent.getFile().getFileUri(), FileHelper.getFileSuffix(mFileContent.getFile().getFileName()));
            }
        } else {
            fileUrl = null;
        }

        if (SDTextUtil.isEmpty(fileUrl)) {
            return null;
        }
        File file = new File(fileUrl);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * 获取文件
     */
    private void downCollectFile() {
        // While the last download started here reports status 4, a tap only shows the
        // "downloading" toast.
        if (mUCSChatDownloadable != null && mUCSChatDownloadable.getStatue() == 4) {
            // 正在下载，只提示
            SDToastUtils.showShortToast(R.string.downloading);
        } else {
            // The target is the receive directory plus a name built from the file URI and the
            // suffix of the original file name.
            String filePath = FileHelper.getReceiveFilePath().getPath();
            String defaultFileName = FileHelper.getFileLocalFileNameByMd5Url(mFileContent.getFile().getFileUri(),
                    FileHelper.getFileSuffix(mFileContent.getFile().getFileName()));

            mUCSChatDownloadable = new UCSChatDownloadable();
            mUCSChatDownloadable.setFileSize(mFileContent.getFile().getFileSize());
            mUCSChatDownloadable.setCompleteFileName(defaultFileName);
            mUCSChatDownloadable.setLocalPath(filePath);
            mUCSChatDownloadable.setRemoteUrl(mFileContent.getFile().getFileUri());
            mUCSChatDownloadable.setId(mFileContent.getFile().getFileId());
            DownloadUtil downloadUtil = new DownloadUtil();
            // Progress and completion come back through the DownloadObserver callbacks of this
            // activity, registered in initView.
            downloadUtil.startDownload(CollectFileDetail.this, mUCSChatDownloadable, null);
        }
    }


    /**
     * 打开文件
     */
    private void openFile(String chatFilePath) {
        File file = new File(chatFilePath);
        OpenFileUtils.openFileIntent(CollectFileDetail.this, file);
    }

    /**
     * 删除收藏
     */
    private void deleteCollect() {
        mPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int state, String message, Boolean aBoolean) {
                // On success the page closes after the toast; on failure it stays open.
                if (aBoolean) {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success);
                    CollectFileDetail.this.finish();
                } else {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                }
            }
        });
    }

    private void initHeadView() {
        // Right icon 1 is the "more" button, and right icon 2 has no action.
        mHeaderView.setHeaderTitleText(R.string.detail)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, true, false)
                .setHeaderRight1Icon(R.drawable.nav_more)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // The dialog opens only after content has loaded, so mDialogListBeans has
                        // already been built by setFileLocalState.
                        if (mFileContent == null) {
                            return;
                        }
                        showMoreDialog();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }


    @Override
    public void handlerDownloadBefore(UCSChatDownloadable downloadable) {

    }

    /**
     * Unlike the progress and complete handlers, this one makes no URL check, so any reported
     * download error resets the labels and dialog list.
     */
    @Override
    public void handlerDownloadError(UCSChatDownloadable downloadable, Throwable cause) {
        SDToastUtils.showShortToast(R.string.file_download_fail);
        onLoadingFailed();
    }

    @Override
    public void handlerDownloadProgress(UCSChatDownloadable downloadable) {
        UCSLogUtils.d("handlerDownloadProgress=" + JsonUtils.jsonFormat(downloadable));
        // Events from other downloads are ignored by comparing the remote URL with this file's
        // URI.
        if (mFileContent != null && mFileContent.getFile() != null
                && downloadable.getRemoteUrl().equals(mFileContent.getFile().getFileUri())) {
            onProgressUpdate();
        }
    }

    @Override
    public void handlerDownloadAfter(UCSChatDownloadable downloadable) throws Exception {

    }

    @Override
    public void handlerDownloadComplete(UCSChatDownloadable downloadable) {
        UCSLogUtils.d("handlerDownloadComplete=" + JsonUtils.jsonFormat(downloadable));
        if (mFileContent != null && mFileContent.getFile() != null
                && downloadable.getRemoteUrl().equals(mFileContent.getFile().getFileUri())) {
            // Clearing the task lets a later tap start a new download instead of hitting the
            // status-4 check.
            mUCSChatDownloadable = null;
            onLoadingComplete();
        }
    }

    /**
     * Restores the download label text that onProgressUpdate replaced with "downloading".
     */
    private void onLoadingFailed() {
        tvFileUnview.setVisibility(View.GONE);
        tvDownFile.setVisibility(View.VISIBLE);
        tvDownFile.setText(R.string.download_collect_file);
        setDialogListBean(false);
    }

    /**
     * Keeps the 3-item dialog list while downloading, so position 2 still means cancel collect.
     */
    private void onProgressUpdate() {
        tvFileUnview.setVisibility(View.GONE);
        tvDownFile.setVisibility(View.VISIBLE);
        tvDownFile.setText(R.string.downloading);
        setDialogListBean(false);
    }

    /**
     * Switches to the downloaded state and the 4-item list that includes "open with other app".
     */
    private void onLoadingComplete() {
        tvFileUnview.setVisibility(View.VISIBLE);
        tvDownFile.setVisibility(View.GONE);
        setDialogListBean(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the download manager stops calling into this
        // activity.
        UCSChat.getUCSAudioDownloadManager().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public String getPageRecordTag() {
        return "收藏";
    }
}
