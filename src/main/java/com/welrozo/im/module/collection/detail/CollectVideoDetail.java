/*
 * Shows one saved video entry: the sender or session name, the avatar, the save time and a cover
 * image, and lets the user play, forward, re-tag, save or remove it. Data comes in one of two
 * ways. The launching Intent carries either a collect id, which is fetched through
 * CollectDetailPresenter, or a JSON-encoded CollectVideoContent. Both paths fill
 * mCollectVideoContent, and the actions check it first. Playback uses a local copy when one
 * exists; otherwise it starts a download, and the DownloadObserver callbacks report its progress
 * and completion. Those callbacks are registered in initView and removed in onDestroy.
 */
package com.welrozo.im.module.collection.detail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDRegexUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.chat.cache.DiskCacheFactory;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.module.chat.utils.ProgressUtil;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.video.VideoPreviewActivity;
import com.welrozo.im.module.video.widget.CircularProgressBar;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectVideoContent;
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
 * 收藏视频详情
 */

public class CollectVideoDetail extends BaseActivity implements DownloadObserver<UCSChatDownloadable> {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_session_name)
    TextView tvSessionName;
    @BindView(R.id.tv_collect_time)
    TextView tvCollectTime;
    @BindView(R.id.iv_collect_video)
    ImageView ivCollectVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.mCircularProgressBar)
    CircularProgressBar mCircularProgressBar;
    @BindView(R.id.mIVPlay)
    ImageView mIVPlay;
    /**
     * Created in initPresenter; getDataById and deleteCollect call it without a null check, so it
     * must exist before they run.
     */
    private CollectDetailPresenter mPresenter;
    /**
     * Set by setData or by the fetch callback and null until then; the tap, header and dialog
     * handlers return early while it is null.
     */
    private CollectVideoContent mCollectVideoContent;
    /**
     * Only assigned in getDataById; on the content path it keeps its default value, and that is
     * what edit-tag and delete pass on.
     */
    private String mCollectId;
    /**
     * The download last started by downVideo. playVideo reads its status to avoid starting a
     * second download, and handlerDownloadComplete clears it.
     */
    private UCSChatDownloadable mUCSChatDownloadable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_video_detail;
    }

    /**
     * Opens the screen for a stored entry; initData sees the id extra and loads the entry through
     * the presenter.
     */
    public static void startThisActivity(Context context, String collectId) {
        Intent intent = new Intent(context, CollectVideoDetail.class);
        intent.putExtra(CollectConst.COLLECT_ID, collectId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with content already at hand. Gson turns it into a string extra, and
     * getDataByContent parses it back.
     */
    public static void startThisActivity(Context context, CollectVideoContent content) {
        Intent intent = new Intent(context, CollectVideoDetail.class);
        intent.putExtra(CollectConst.COLLECT_CONTENT, new Gson().toJson(content));
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CollectDetailPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
        // Registers this screen for download callbacks; onDestroy removes it, so the two calls
        // must stay paired.
        UCSChat.getUCSAudioDownloadManager().addObserver(this);
    }

    @Override
    protected void initData() {
        // The id extra is checked first, so it wins when both extras are present; with neither
        // there is nothing to show and the screen closes.
        if (getIntent().hasExtra(CollectConst.COLLECT_ID)) {
            getDataById();
        } else if (getIntent().hasExtra(CollectConst.COLLECT_CONTENT)) {
            getDataByContent();
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollectVideoContent == null) {
                    return;
                }

                // Playing may need a download to storage, so without an SD card the tap only shows
                // a toast.
                if (!SDCardUtils.isSDCardEnable()) {
                    SDToastUtils.showShortToast(R.string.SD_card_not_detected_the_function_of_voice_intercom_temporarily_cannot_use);
                    return;
                }

                playVideo(CollectVideoDetail.this);
            }
        });
    }

    @Override
    public String getPageRecordTag() {
        return "\u6536\u85cf";
    }

    private void getDataByContent() {
        // An empty extra or a null parse result closes the screen rather than leaving an empty
        // page.
        String dataJson = getIntent().getStringExtra(CollectConst.COLLECT_CONTENT);
        if (SDTextUtil.isEmpty(dataJson)) {
            finish();
            return;
        }

        CollectVideoContent videoContent = (CollectVideoContent) CollectJsonUtils.fromCollectItemJson(dataJson, CollectVideoContent.class);
        if (videoContent == null) {
            finish();
            return;
        }

        setData(videoContent);
    }

    private void getDataById() {
        mCollectId = getIntent().getStringExtra(CollectConst.COLLECT_ID);
        if (SDTextUtil.isEmpty(mCollectId)) {
            finish();
            return;
        }

        // The response arrives asynchronously, and the views are filled only if every check in the
        // callback passes; otherwise the page stays blank and code and message are not used.
        mPresenter.getCollectInfo(mCollectId, new ReqCallback<UCSColletMessageInfo>() {
            @Override
            public void onCallback(int code, String message, UCSColletMessageInfo data) {
                // content type 3 is a video collection
                if (data == null || data.getData() == null || 3 != data.getData().getContentType() || !(data.getData().getContent() instanceof CollectVideoContent)) {
                    return;
                }
                mCollectVideoContent = (CollectVideoContent) data.getData().getContent();
                // The save time comes from the outer record, while the name, avatar and video come
                // from its inner data.
                tvCollectTime.setText(TimeUtils.parseDate(data.getCreateTime(), 4));
                String chatName = data.getData().getSessionName();
                // With no session name, the session id converted with String.valueOf is shown
                // instead.
                if (SDTextUtil.isEmpty(chatName)) {
                    chatName = String.valueOf(data.getData().getSessionId());
                }
                tvSessionName.setText(chatName);

                // Source type 2 gets the group placeholder avatar; any other value gets the
                // single-person one.
                if (data.getSourceType() == 2) {
                    GlideUtils.loadCircleImage(ivAvatar, data.getData().getSessionAvatar(), R.drawable.face_group);
                } else {
                    GlideUtils.loadCircleImage(ivAvatar, data.getData().getSessionAvatar(), R.drawable.face_male);
                }

                // Without video info only the header fields are filled and no cover image is
                // loaded.
                if (mCollectVideoContent.getVideo() == null) {
                    return;
                }

                GlideUtils.loadImage(ivCollectVideo, mCollectVideoContent.getVideo().getImageUri(), R.drawable.icon_chat_image_default);
            }
        });
    }

    /**
     * Fills the views from content passed in directly. Name and avatar come from the sender fields
     * and the time from the message time, where the id path uses session fields and the record's
     * create time.
     */
    private void setData(CollectVideoContent videoContent) {
        mCollectVideoContent = videoContent;
        tvCollectTime.setText(TimeUtils.parseDate(videoContent.getMessageTime(), 4));
        String chatName = videoContent.getFromName();
        if (SDTextUtil.isEmpty(chatName)) {
            chatName = String.valueOf(videoContent.getFromId());
        }
        tvSessionName.setText(chatName);
        GlideUtils.loadCircleImage(ivAvatar, videoContent.getFromAvatar(), R.drawable.face_male);
        // Re-initializes the header with the third flag false, where initHeadView passes true, so
        // this path ends with a different header setup.
        mHeaderView.initShowView(true, false, false, false);

        if (mCollectVideoContent.getVideo() == null) {
            return;
        }

        GlideUtils.loadImage(ivCollectVideo, mCollectVideoContent.getVideo().getImageUri(), R.drawable.icon_chat_image_default);
    }

    /**
     * Builds the action sheet. The item listener dispatches on position, not on the bean, so the
     * order in which beans are added here must match switch cases 0 to 3.
     */
    private void showMoreDialog() {

        List<DialogListBean> beanList = new ArrayList<>();
        DialogListBean forwardBean = new DialogListBean();
        forwardBean.setItemContent(getString(R.string.chatmsg_transpond_str));
        forwardBean.setTextColor(R.color.tm_blue);
        beanList.add(forwardBean);

        DialogListBean tagBean = new DialogListBean();
        tagBean.setItemContent(getString(R.string.edit_tags));
        tagBean.setTextColor(R.color.tm_blue);
        beanList.add(tagBean);

        DialogListBean saveFileBean = new DialogListBean();
        saveFileBean.setItemContent(getString(R.string.save_collect_video));
        saveFileBean.setTextColor(R.color.tm_blue);
        beanList.add(saveFileBean);

        DialogListBean deleteBean = new DialogListBean();
        deleteBean.setItemContent(getString(R.string.cancel_collect));
        deleteBean.setTextColor(R.color.collection_red);
        beanList.add(deleteBean);

        CollectImageDialog dialog = new CollectImageDialog(this, beanList);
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
                dialog.dismiss();
                if (mCollectVideoContent == null) {
                    return;
                }

                // The bean is only checked for type and null; the action itself is chosen by
                // position.
                if (!(adapter.getItem(position) instanceof DialogListBean)) {
                    return;
                }

                DialogListBean item = (DialogListBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (position) {
                    case 0:   //转发
                        if (mCollectVideoContent == null) {
                            return;
                        }
                        // A one-element list holding the current content, in the list form
                        // startForwardCollect takes.
                        List list = new ArrayList<>();
                        list.add(mCollectVideoContent);
                        ChooseToForwardActivity.startForwardCollect(CollectVideoDetail.this, list);
                        break;

                    case 1:   //编辑标签
                        // EditTagActivity takes a list of ids; here the list holds only this
                        // entry's id.
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(mCollectId);
                        EditTagActivity.startThisActivity(CollectVideoDetail.this, ids);
                        break;

                    case 2:    //保存到文件
                        saveVideoFile();
                        break;

                    case 3:  //取消收藏
                        deleteCollect();
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * On a true result the screen shows a success toast and closes; on false it stays open with a
     * failure toast.
     */
    private void deleteCollect() {
        mPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String message, Boolean data) {
                if (data) {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success);
                    finish();
                } else {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                }
            }
        });
    }

    private void initHeadView() {
        // Sets title, back icon and the more icon. onRight1 opens the action sheet only once
        // content has loaded, and onRight2 does nothing.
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
                        if (mCollectVideoContent == null) {
                            return;
                        }
                        showMoreDialog();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    /**
     * Copies the video into the save folder under /video. A local copy found on disk is copied
     * under its own file name. Otherwise the video uri itself is passed as the source, named by
     * the cache name generator.
     */
    private void saveVideoFile() {
        if (mCollectVideoContent.getVideo() == null) {
            return;
        }
        File videoFile = getVideoFilePath(mCollectVideoContent.getVideo().getVideoUri());
        if (videoFile != null && videoFile.exists()) {
            String videoPath = videoFile.getPath();
            ChatFileUtil.copyFile(this, videoPath, getSaveFilePath(SDFileUtils.getFileName(videoPath)), mCollectVideoContent.getVideo().getVideoSize());
        } else {
            String originPath = getSaveFilePath(DiskCacheFactory.getFileNameGenerator().generate(mCollectVideoContent.getVideo().getVideoUri()));
            ChatFileUtil.copyFile(this, mCollectVideoContent.getVideo().getVideoUri(), originPath, mCollectVideoContent.getVideo().getVideoSize());
        }
    }

    /**
     * Returns null when FileHelper gives no file, and the callers pass that result straight to
     * copyFile.
     */
    private String getSaveFilePath(String fileName) {
        File saveFile = FileHelper.getSaveFile(this, "/video", fileName);
        return saveFile == null ? null : saveFile.getPath();
    }

    /**
     * Returns a file only if it exists right now, so null means either no uri or no copy on disk
     * yet.
     */
    private File getVideoFilePath(String videoUri) {
        // remote videos are looked up in the local video cache, local paths are used as they are
        String filePath = !SDTextUtil.isEmpty(videoUri)
                ? SDRegexUtils.isURL2(videoUri)
                ? FileHelper.getVideoFilePath() + File.separator + DiskCacheFactory.getFileNameGenerator().generate(videoUri)
                : videoUri
                : null;

        if (SDTextUtil.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (file.exists()) {
            return file;

        } else {
            return null;
        }
    }

    /**
     * Three outcomes: play an existing file, show a toast while the tracked download has status 4,
     * or start a new download.
     */
    protected void playVideo(Context context) {
        if (mCollectVideoContent.getVideo() == null) {
            return;
        }
        File file = getVideoFilePath(mCollectVideoContent.getVideo().getVideoUri());
        String filePath = "";
        if (file != null && file.exists()) {
            filePath = file.getPath();
        }
        if (!SDTextUtil.isEmpty(filePath)) {
            doPlayVideo(context, new File(filePath));
        } else {
            if (mUCSChatDownloadable != null && mUCSChatDownloadable.getStatue() == 4) {
                SDToastUtils.showShortToast(R.string.downloading);
            } else {
                // Downloads into the same folder getVideoFilePath searches, so after completion
                // the next tap finds the file and plays it.
                downVideo(FileHelper.getVideoFilePath().getPath());
            }
        }
    }

    private void downVideo(String path) {
        // Uses the same name generator as getVideoFilePath, which ties the downloaded file to
        // later lookups.
        String fileName = DiskCacheFactory.getFileNameGenerator().generate(mCollectVideoContent.getVideo().getVideoUri());
        mUCSChatDownloadable = new UCSChatDownloadable();
        mUCSChatDownloadable.setFileSize(mCollectVideoContent.getVideo().getVideoSize());
        mUCSChatDownloadable.setCompleteFileName(fileName);
        mUCSChatDownloadable.setLocalPath(path);
        mUCSChatDownloadable.setRemoteUrl(mCollectVideoContent.getVideo().getVideoUri());
        DownloadUtil downloadUtil = new DownloadUtil();
        // The callback only reports whether the task started. On success the play icon is hidden
        // and the ring reset to 0; later progress arrives through handlerDownloadProgress.
        downloadUtil.startDownload(CollectVideoDetail.this, mUCSChatDownloadable, new DownloadUtil.DownloadTaskStartCallback() {
            @Override
            public void downloadTaskStatue(boolean status) {
                if (status) {
                    mIVPlay.setVisibility(View.GONE);
                    ProgressUtil.updateProgressToViewWithMark(mCircularProgressBar, 0, false);
                }
            }
        });
    }

    private void doPlayVideo(Context context, File file) {
        // Re-checks existence because the file may have been removed since playVideo looked it up.
        if (file == null || !file.exists()) {
            SDToastUtils.showShortToast(R.string.the_video_file_does_not_exist);
            return;
        }

        VideoPreviewActivity.startCollectVideoPreview(context, file != null ? file.getPath() : null, mCollectVideoContent);
    }

    @Override
    public void handlerDownloadBefore(UCSChatDownloadable ucsChatDownloadable) {
    }

    @Override
    public void handlerDownloadAfter(UCSChatDownloadable ucsChatDownloadable) throws Exception {

    }

    @Override
    public void handlerDownloadError(UCSChatDownloadable ucsChatDownloadable, Throwable throwable) {
        UCSLogUtils.d("handlerDownloadError=" + JsonUtils.jsonFormat(ucsChatDownloadable) + "\nThrowable=" + Log.getStackTraceString(throwable));
    }

    @Override
    public void handlerDownloadProgress(UCSChatDownloadable ucsChatDownloadable) {
        UCSLogUtils.d("handlerDownloadProgress=" + JsonUtils.jsonFormat(ucsChatDownloadable));
        if (mCollectVideoContent != null && mCollectVideoContent.getVideo() != null
                && ucsChatDownloadable.getRemoteUrl().equals(mCollectVideoContent.getVideo().getVideoUri())) {
            ProgressUtil.updateProgressToViewWithMark(mCircularProgressBar, ucsChatDownloadable.getProgress(), false);
        }
    }

    @Override
    public void handlerDownloadComplete(UCSChatDownloadable ucsChatDownloadable) {
        UCSLogUtils.d("handlerDownloadComplete=" + JsonUtils.jsonFormat(ucsChatDownloadable));
        if (mCollectVideoContent != null && mCollectVideoContent.getVideo() != null
                && ucsChatDownloadable.getRemoteUrl().equals(mCollectVideoContent.getVideo().getVideoUri())) {
            mUCSChatDownloadable = null;
            mCircularProgressBar.setVisibility(View.GONE);
            mIVPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so later download callbacks no longer reach this
        // screen's views.
        UCSChat.getUCSAudioDownloadManager().removeObserver(this);
        super.onDestroy();
    }
}
