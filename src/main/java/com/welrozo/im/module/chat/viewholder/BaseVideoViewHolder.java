/*
 * Shows a video chat message with a thumbnail, a duration label and either a play button or a
 * round download progress bar, and downloads the video before it can be played. The holder is an
 * observer of the shared download manager; downVideo registers it and attaches the task to the
 * message, the progress callbacks draw progress only for this message's URL, and the complete
 * callback restores the play button. bind shows the progress bar again when a bound message still
 * carries a download, so a reused row resumes showing progress.
 */
package com.welrozo.im.module.chat.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.module.chat.utils.ProgressUtil;
import com.welrozo.im.module.video.ChatVideoInfoBean;
import com.welrozo.im.module.video.VideoPreviewActivity;
import com.welrozo.im.module.video.widget.CircularProgressBar;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.im.utils.glide.RequestOAppUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;
import java.text.MessageFormat;

/**
 * The download callbacks arrive for every task of the shared manager, so each one checks the
 * task's remote URL against the bound message before changing views.
 */
public class BaseVideoViewHolder extends MyViewHolder implements DownloadObserver<UCSChatDownloadable> {
    @BindView(R.id.mIVVideoBg)
    ImageView mIVVideoBg;
    @BindView(R.id.mIVPlay)
    ImageView mIVPlay;
    @BindView(R.id.mTVVideoTime)
    TextView mTVVideoTime;
    @BindView(R.id.mCircularProgressBar)
    CircularProgressBar mCircularProgressBar;

    public BaseVideoViewHolder(ViewGroup parent, int viewType, ChatAdapter chatAdapter) {
        super(parent, viewType, chatAdapter);
    }

    @Override
    public void bind(final ChatMessage item, int position) {
        super.bind(item, position);
        if (item.getChatVideo() == null) {
            mTVVideoTime.setText(null);
            mIVVideoBg.setImageResource(R.drawable.ct_table_video);
            return;
        }
        // Messages without video data show a fixed placeholder image and no duration instead of a
        // thumbnail.
        GlideUtils.loadImage(mIVVideoBg, ChatFileUtil.getChatImageURL(item), RequestOAppUtils.getRODefaultVideoImage(), "1");
        mTVVideoTime.setText(getVideoTime(getItemData()));
        // A message that still carries a download shows the progress bar and redraws the last
        // known progress at once, rather than waiting for the next callback.
        if (getItemData().getUCSDownloadable() != null) {
            mCircularProgressBar.setVisibility(View.VISIBLE);
            mIVPlay.setVisibility(View.GONE);
            handlerDownloadProgress(getItemData().getUCSDownloadable());
        } else {
            mCircularProgressBar.setVisibility(View.GONE);
            mIVPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void initListener() {
        super.initListener();
        if (mIVPlay != null) {
            mIVPlay.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 播放视频文件
     */
    protected void playVideo(Context context) {
        // Plays the local copy if it exists. Otherwise a download starts, unless the message's
        // download already has status 4 or no local file is known for the message.
        File videoFile = ChatFileUtil.getChatFile(getItemData());

        if (videoFile != null && videoFile.exists()) {
            doPlayVideo(context, videoFile);
        } else {
            //同一文件正在下载
            if (getItemData().getUCSDownloadable() != null && getItemData().getUCSDownloadable().getStatue() == 4) {
                SDToastUtils.showShortToast(R.string.downloading);
            } else if (videoFile == null) {
                SDToastUtils.showShortToast(R.string.the_video_file_does_not_exist);
            } else {
                //下载视频
                downVideo(videoFile.getName());

            }
        }
    }

    /**
     * Builds a download task from the message's video size and remote URI, saves it into the video
     * folder under finishName, and marks the message as downloading.
     */
    private void downVideo(String finishName) {
        UCSMessageVideoOffline video = getItemData().getChatVideo();
        //添加download队列
        UCSChatDownloadable ucsDownloadable = new UCSChatDownloadable();
        ucsDownloadable.setFileSize(video.getVideoSize());
        ucsDownloadable.setCompleteFileName(finishName);
        ucsDownloadable.setLocalPath(FileHelper.getVideoFilePath().getPath());
        ucsDownloadable.setRemoteUrl(video.getVideoUri());
        mIVPlay.setVisibility(View.GONE);
        // The progress bar is reset to zero before the task is queued, so it does not show a
        // previous value while the download begins.
        ProgressUtil.updateProgressToViewWithMark(mCircularProgressBar, 0, false);
        // The observer is added before the task is queued, so callbacks sent as soon as the task
        // starts still reach this holder.
        UCSChat.getUCSAudioDownloadManager().addObserver(this);
        UCSChat.getUCSAudioDownloadManager().putDownloadTask(ucsDownloadable);
        // Attaching the task to the message lets a later bind show progress and lets playVideo
        // compare its status with 4.
        getItemData().setUCSDownloadable(ucsDownloadable);
    }


    /**
     * 执行跳到查看视频页面
     *
     * @param context
     * @param videoFile
     */
    void doPlayVideo(final Context context, File videoFile) {
        // Re-checks the file, since the method can be called with any file, and shows a message
        // instead of opening the preview for a missing one.
        if (videoFile == null || !videoFile.exists()) {
            SDToastUtils.showShortToast(R.string.the_video_file_does_not_exist);
            return;
        }
        String videoPath = null;
        if (videoFile != null) {
            videoPath = videoFile.getPath();
        }

        ChatVideoInfoBean chatVideoInfoBean = new ChatVideoInfoBean();
        chatVideoInfoBean.setMsgId(mItemData.getMsgId());
        // Session id, type and name come from the adapter's chat intent when present; otherwise id
        // and type come from the message and no session name is set.
        if (mChatAdapter != null && mChatAdapter.mChatIntent != null) {
            chatVideoInfoBean.setSessionId(mChatAdapter.mChatIntent.getSessionId());
            chatVideoInfoBean.setSessionType(mChatAdapter.mChatIntent.getSessionType());
            chatVideoInfoBean.setSessionName(mChatAdapter.mChatIntent.getSessionName());
        } else {
            chatVideoInfoBean.setSessionId(mItemData.getSessionId());
            chatVideoInfoBean.setSessionType(mItemData.getChatType());
        }
        chatVideoInfoBean.setVideoInfo(mItemData.getChatVideo());

        VideoPreviewActivity.startChatVideoPreview(context, videoPath, chatVideoInfoBean);
    }

    /**
     * @return 视频时长文本
     * @Description 获取视频时间
     * @Param [item]
     */
    public static String getVideoTime(ChatMessage item) {

        if (item == null || item.getChatVideo() == null) {
            return "";
        }
        // Formats the duration as minutes and zero-padded seconds: 125 seconds gives 125 / 60 = 2
        // and 125 % 60 = 5, so "2:05"; 45 gives "0:45" and 7 gives "0:07". There is no hour part,
        // so 3725 seconds gives "62:05".
        int timeSecond = item.getChatVideo().getVideoTime();
        if (timeSecond > 0) {
            if (timeSecond >= 60) {
                int seconds = timeSecond % 60;
                return MessageFormat.format(seconds < 10 ? "{0}:0{1}" : "{0}:{1}", timeSecond / 60, seconds);
            } else {
                if (timeSecond < 10) {
                    return MessageFormat.format("{0}:0{1}", 0, timeSecond % 60);
                } else {
                    return MessageFormat.format("{0}:{1}", 0, timeSecond % 60);
                }
            }
        }
        // A duration of zero or below gives an empty string, the same as a message with no video.
        return "";
    }


    @Override
    public void handlerDownloadError(UCSChatDownloadable sdkDownloadable, Throwable e) {
        UCSLogUtils.d("handlerDownloadError=" + JsonUtils.jsonFormat(sdkDownloadable) + "\nThrowable=" + Log.getStackTraceString(e));
        // Any download error removes this holder from the manager, whichever task the error came
        // from.
        UCSChat.getUCSAudioDownloadManager().removeObserver(this);

    }

    @Override
    public void handlerDownloadProgress(UCSChatDownloadable sdkDownloadable) {
        UCSLogUtils.d("handlerDownloadProgress=" + JsonUtils.jsonFormat(sdkDownloadable));
        // Progress from another message's download is ignored, so a reused row never draws a
        // different video's progress.
        if (sdkDownloadable.getRemoteUrl().equals(ChatFileUtil.getChatURL(getItemData()))) {
            ProgressUtil.updateProgressToViewWithMark(mCircularProgressBar, sdkDownloadable.getProgress(), false);
        }
    }

    @Override
    public void handlerDownloadComplete(UCSChatDownloadable sdkDownloadable) {
        UCSLogUtils.d("handlerDownloadComplete=" + JsonUtils.jsonFormat(sdkDownloadable));
        // On completion the task is detached from the message, so the next bind shows the play
        // button again.
        if (sdkDownloadable.getRemoteUrl().equals(ChatFileUtil.getChatURL(getItemData()))) {
            getItemData().setUCSDownloadable(null);
            mCircularProgressBar.setVisibility(View.GONE);
            mIVPlay.setVisibility(View.VISIBLE);
            // The observer is removed only when this holder's own URL completes.
            UCSChat.getUCSAudioDownloadManager().removeObserver(this);
        }
    }

    @Override
    public void handlerDownloadBefore(UCSChatDownloadable sdkDownloadable) {

    }

    @Override
    public void handlerDownloadAfter(UCSChatDownloadable sdkDownloadable) throws Exception {

    }
}
