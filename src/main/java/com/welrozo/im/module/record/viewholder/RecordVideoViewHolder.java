/*
 * Shows a video entry in a chat record and manages playing and downloading it. bind picks between
 * the progress ring and the play button based on whether the message still holds a pending
 * downloadable, then loads the thumbnail and the duration. Tapping play opens the preview for a
 * local file. For another user's video with no local copy, it queues a download and attaches the
 * download task to the message. The holder registers itself with the shared download manager, and
 * each progress or completion callback is applied only when the download's remote URL matches the
 * URL of the message the holder currently shows.
 */
package com.welrozo.im.module.record.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.module.chat.utils.ProgressUtil;
import com.welrozo.im.module.chat.viewholder.BaseVideoViewHolder;
import com.welrozo.im.module.record.ChatRecordActivity;
import com.welrozo.im.module.record.adapter.ChatRecordAdapter;
import com.welrozo.im.module.video.ChatVideoInfoBean;
import com.welrozo.im.module.video.VideoPreviewActivity;
import com.welrozo.im.module.video.widget.CircularProgressBar;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.glide.RequestOAppUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;

/**
 * Describe:视频
 */
public class RecordVideoViewHolder extends BaseRecordViewHolder implements DownloadObserver<UCSChatDownloadable> {


    /**
     * The thumbnail is loaded from the message's image URL, with a default video image as
     * fallback.
     */
    @BindView(R.id.mIVVideoBg)
    ImageView mIVVideoBg; // 显示视频

    /**
     * 视频播放
     */
    @BindView(R.id.mIVPlay)
    ImageView mIVPlay;
    /**
     * 下载视频的进度
     */
    @BindView(R.id.mCircularProgressBar)
    CircularProgressBar mCircularProgressBar;
    /**
     * 视频的时间
     */
    @BindView(R.id.mTVVideoTime)
    TextView mTVVideoTime;
    @BindView(R.id.mLLChatBg)
    FrameLayout mLLChatBg;

    public RecordVideoViewHolder(ViewGroup parent, ChatRecordAdapter chatRecordAdapter) {
        super(parent, R.layout.chat_record_video, chatRecordAdapter);
        // Each new holder registers itself as a download observer under the record activity's
        // simple class name, so download callbacks reach it.
        UCSChat.getUCSAudioDownloadManager().addObserver(ChatRecordActivity.class.getSimpleName(), this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A click on play goes to onClick(View), which also forwards to the base class.
        mIVPlay.setOnClickListener(this);
    }

    @Override
    public void bind(ChatMessage data) {
        super.bind(data);

        // A non-null downloadable means a download was queued for this message and has not yet
        // been cleared by handlerDownloadComplete.
        if (getItemData().getUCSDownloadable() != null) {
            // 代表下载的文件还没有下载成功
            mCircularProgressBar.setVisibility(View.VISIBLE);
            mIVPlay.setVisibility(View.GONE);
            // Calling the progress handler directly restores the ring's current value when a
            // recycled holder is bound to a downloading message.
            handlerDownloadProgress(getItemData().getUCSDownloadable());
        } else {
            mCircularProgressBar.setVisibility(View.GONE);
            mIVPlay.setVisibility(View.VISIBLE);
        }

        /**显示视频缩略图片**/
        GlideUtils.loadImage(mIVVideoBg, ChatFileUtil.getChatImageURL(getItemData()), RequestOAppUtils.getRODefaultVideoImage());

        /*** 视频时间*/
        mTVVideoTime.setText(BaseVideoViewHolder.getVideoTime(getItemData()));
    }


    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped before any handling, including the base class's.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        // The base class handles its own clicks first, and the play case below is handled here.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.mIVPlay:

                /** 判断SD卡是否插入 **/
                if(!SDCardUtils.isSDCardEnable()){
                    SDToastUtils.showShortToast(R.string.SD_card_not_detected_the_function_of_voice_intercom_temporarily_cannot_use);
                    return;
                }
                // Your own videos are played from the local file directly, and doPlayVideo reports
                // a missing file with a toast.
                if (getItemData().isFromMe()) {
                    /**我发的视频文件(只有我发的视频才会在本地存在,我浏览历史消息,对方的视频是需要下载的) **/
                    File file = ChatFileUtil.getChatFile(getItemData());

                    doPlayVideo(v.getContext(), file);
                } else {
                    // 对方发的视频文件
                    /** 文件下载的路径*/
                    File finalFile = ChatFileUtil.getChatFile(getItemData());
                    // An existing local copy of the other user's video plays without downloading.
                    if (finalFile != null && finalFile.exists()) {
                        // 代表文件存在,可以播放
                        doPlayVideo(v.getContext(), finalFile);

                    } else {
                        // 文件不存在，先下载，在播放
                        // 文件正在下载中..
                        if (getItemData().getUCSDownloadable() != null && getItemData().getUCSDownloadable().getStatue() == 4) {
                            // This runs when the message's downloadable has status 4: the user
                            // only gets the downloading toast and no second task is queued.
                            SDToastUtils.showShortToast(R.string.downloading);
                        } else if (finalFile == null) {
                            // Without a target file there is no name for the download, so the user
                            // is told that the file does not exist.
                            SDToastUtils.showShortToast(R.string.the_video_file_does_not_exist);
                        } else {
                            /**获取本地文件名**/
                            downVideo(finalFile.getName());
                        }
                    }
                }
                break;
        }
    }


    /**
     * 播放视频
     *
     * @param context
     * @param file
     */
    void doPlayVideo(Context context, File file) {

        /** 判断文件是否存在*/
        if (file == null || !file.exists()) {
            SDToastUtils.showShortToast(R.string.the_video_file_does_not_exist);
            return;
        }

        // By this point the file has passed the null and existence checks, so the path is that
        // file's path.
        String filePath = file != null ? file.getPath() : null;
        // 播放视频
        // 传一个实体过去，存在数据库
        ChatVideoInfoBean infoBean = new ChatVideoInfoBean();
        // The preview screen receives the message id, the session id, the chat type and the video
        // info together with the file path.
        infoBean.setMsgId(getItemData().getMsgId());
        infoBean.setSessionId(getItemData().getSessionId());
        infoBean.setSessionType(getItemData().getChatType());
        infoBean.setVideoInfo(getItemData().getChatVideo());
        VideoPreviewActivity.startChatVideoPreview(context, filePath, infoBean);
    }

    /**
     * 下载视频
     */
    private void downVideo(String finaleName) {
        // 对方发来的视频
        if (!getItemData().isFromMe()) {
            // The size and remote URI come from the message's offline-video info, and the file
            // name comes from the target file chosen in onClick.
            UCSMessageVideoOffline videoOffline = getItemData().getChatVideo();
            UCSChatDownloadable audioDownload = new UCSChatDownloadable();
            audioDownload.setFileSize(videoOffline.getVideoSize());
            /**本地视频文件名称**/
            audioDownload.setCompleteFileName(finaleName);
            /**设置视频文件地址**/
            audioDownload.setLocalPath(FileHelper.getVideoFilePath().getPath());
            audioDownload.setRemoteUrl(videoOffline.getVideoUri());
            // The play button is swapped for the ring at 0 right away, before any progress
            // callback arrives.
            mIVPlay.setVisibility(View.GONE);
            ProgressUtil.updateProgressToViewWithMark(mCircularProgressBar, 0, false);
            // The task is queued on the same manager this holder observes, so its progress returns
            // through handlerDownloadProgress.
            UCSChat.getUCSAudioDownloadManager().putDownloadTask(audioDownload);
            // Attaching the task to the message makes later binds show progress and makes the
            // status check in onClick see it.
            getItemData().setUCSDownloadable(audioDownload);
        }
    }

    /**
     * No action is needed before a download starts.
     */
    @Override
    public void handlerDownloadBefore(UCSChatDownloadable downloadable) {

    }

    @Override
    public void handlerDownloadProgress(UCSChatDownloadable downloadable) {
        // Callbacks can come from any download the manager runs, so the remote URL identifies
        // which message it belongs to.
        String downloaderRequestUrl = downloadable.getRemoteUrl();
        String messageRequestUrl = ChatFileUtil.getChatURL(getItemData());
        /** 判断当前下载文件和当前展示文件URL保持相等**/
        if (downloaderRequestUrl.equals(messageRequestUrl)) {
            // For example, a holder bound to a message with URL A ignores progress reported for
            // URL B.
            ProgressUtil.updateProgressToViewWithMark(mCircularProgressBar, downloadable.getProgress(), false);
        }
    }

    @Override
    public void handlerDownloadComplete(UCSChatDownloadable downloadable) {
        // The message that queued this download drops it even when no holder shows it any more.
        for (ChatMessage message : mChatRecordAdapter.getData()) {
            if (message.getUCSDownloadable() == downloadable) {
                message.setUCSDownloadable(null);
            }
        }
        // Clearing the downloadable in the loop above covers every message in the list, and the
        // steps below only update this holder's own views.
        String downloaderRequestUrl = downloadable.getRemoteUrl();
        String messageRequestUrl = ChatFileUtil.getChatURL(getItemData());
        /** 判断当前下载文件和当前展示文件URL保持相等**/
        if (downloaderRequestUrl.equals(messageRequestUrl)) {
            // After this, a rebind shows the play button, and a tap finds the finished file on
            // disk.
            getItemData().setUCSDownloadable(null);
            mCircularProgressBar.setVisibility(View.GONE);
            mIVPlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No work is done after a download finishes beyond what handlerDownloadComplete does.
     */
    @Override
    public void handlerDownloadAfter(UCSChatDownloadable downloadable) throws Exception {
    }

    /**
     * Errors are not handled, so the message keeps its downloadable and the ring stays in place.
     */
    @Override
    public void handlerDownloadError(UCSChatDownloadable downloadable, Throwable e) {

    }
}
