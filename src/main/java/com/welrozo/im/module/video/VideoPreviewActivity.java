/*
 * Previews a local video file in a FensterVideoView and lets the user play, pause, leave or
 * confirm it. Three starters open it. The plain one waits for a result. The chat and collect ones
 * set auto-play and hide the bottom bar, and attach the video's data as JSON. initView parses that
 * JSON and loads the file paused, then initData shows a cover image and may start playback.
 * initData relies on the imagePlay view that initView binds. A long press opens a menu to forward,
 * save or collect. The menu pauses playback while open and resumes it on dismiss.
 */
package com.welrozo.im.module.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.result.CollectMessageResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.util.CollectStatueUtil;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.video.utils.Utils;
import com.welrozo.im.module.video.widget.fenster.FensterVideoStateListener;
import com.welrozo.im.module.video.widget.fenster.FensterVideoView;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectVideoContent;
import com.welrozo.im.sdk.communication.course.bean.collect.VideoBean;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns off lint's API-level checks for the whole class.
 */
@SuppressLint("NewApi")
public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private FensterVideoView surfaceView;
    /**
     * The file played. It comes from the "path" extra that all three starters set.
     */
    private String path;
    private ImageView imagePre;
    /**
     * Cover image address. The parsed collect or chat JSON overwrites it when present.
     */
    private String imageUrl;
    private ImageView imagePlay;
    /**
     * At most one of these two is set, because initView parses the extras with if / else-if.
     */
    private CollectVideoContent mCollectVideo;
    private ChatVideoInfoBean mChatVideo;

    /**
     * 打开视频预览
     *
     * @param activity
     * @param filePath 视频文件地址
     */
    public static void startVideoPreview(Activity activity, String filePath) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("path", filePath);
        // Request code 0. Only play_next sets RESULT_OK. Cancel and back finish without setResult,
        // so the caller gets the default RESULT_CANCELED.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 打开视频预览（会话）
     *
     * @param context
     * @param filePath 视频文件地址
     */
    public static void startChatVideoPreview(Context context, String filePath, ChatVideoInfoBean videoInfoBean) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", filePath);
        //直接播放
        intent.putExtra("anrFilePlay", true);
        //底部布局隐藏
        intent.putExtra("hideBottom", true);
        // initView reads this back with Gson into mChatVideo. A null bean becomes the JSON null,
        // which parses to null, so no chat menu is offered.
        intent.putExtra(CollectConst.CHAT_VIDEO_INFO, new Gson().toJson(videoInfoBean));
        context.startActivity(intent);
    }

    /**
     * 打开视频预览（收藏）
     *
     * @param context
     * @param filePath 视频文件地址
     */
    public static void startCollectVideoPreview(Context context, String filePath, CollectVideoContent videoContent) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("anrFilePlay", true);
        intent.putExtra("hideBottom", true);
        // Parsed in initView with CollectJsonUtils rather than plain Gson.
        intent.putExtra(CollectConst.COLLECT_CONTENT, new Gson().toJson(videoContent));
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // preview_video is the video surface itself, so tapping the video pauses it. previre_play
        // is the overlay button that resumes.
        int i = v.getId();
        if (i == R.id.play_cancel) {
            stop();
        } else if (i == R.id.play_next) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (i == R.id.preview_video) {
            pausePlay();
        } else if (i == R.id.previre_play) {
            startPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁时停止播放
        if (surfaceView != null) {
            // Stops playback when the activity is torn down, even if it was finished through stop,
            // which already stopped it.
            surfaceView.stopPlayback();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_preview_activity;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.play_cancel).setOnClickListener(this);
        findViewById(R.id.play_next).setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        surfaceView = (FensterVideoView) findViewById(R.id.preview_video);
        imagePre = (ImageView) findViewById(R.id.image_pre);
        surfaceView.setOnClickListener(this);
        surfaceView.setOnCompletionListener(videoPlayListener);
        // A null path reaches setVideoFromBeginning unchanged.
        path = getIntent().getStringExtra("path");
        imageUrl = getIntent().getStringExtra("imageUrl");

        // If both extras are present, the collect content wins and the chat info is ignored.
        if (getIntent().hasExtra(CollectConst.COLLECT_CONTENT)) {
            //收藏的视频
            String contentJson = getIntent().getStringExtra(CollectConst.COLLECT_CONTENT);
            if (!SDTextUtil.isEmpty(contentJson)) {
                mCollectVideo = (CollectVideoContent) CollectJsonUtils.fromCollectItemJson(contentJson, CollectVideoContent.class);
                if (mCollectVideo != null) {
                    imageUrl = mCollectVideo.getVideo().getImageUri();
                }
            }
        } else if (getIntent().hasExtra(CollectConst.CHAT_VIDEO_INFO)) {
            //消息内容的视频
            String msgJson = getIntent().getStringExtra(CollectConst.CHAT_VIDEO_INFO);
            if (!SDTextUtil.isEmpty(msgJson)) {
                mChatVideo = new Gson().fromJson(msgJson, ChatVideoInfoBean.class);
                if (mChatVideo != null) {
                    imageUrl = mChatVideo.getVideoInfo().getImageUri();
                }
            }
        }

        // Loads the file, moves to position 1 and pauses. The video stays still until auto-play in
        // initData or a startPlay call.
        surfaceView.setVideoFromBeginning(path);
        surfaceView.seekTo(1);
        surfaceView.pause();
        imagePlay = (ImageView) findViewById(R.id.previre_play);
        imagePlay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the chat and collect starters set hideBottom, so the plain preview keeps its bottom
        // bar.
        boolean hideBottom = getIntent().getBooleanExtra("hideBottom", false);
        if (hideBottom) {
            findViewById(R.id.recorder_bottom).setVisibility(View.GONE);
        }
        // The play button shows by default. Auto-play below hides it again.
        imagePlay.setVisibility(View.VISIBLE);

        // Cover priority: a non-empty imageUrl loads through Glide. Otherwise a frame grabbed from
        // the file at time 1 is used. If that frame is null, imagePre keeps its layout image.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.loadImage(imagePre, imageUrl);
        } else if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = Utils.getFrameBitmap(path, 1L);
            if (null != bitmap) {
                imagePre.setImageBitmap(bitmap);
            }
        }

        //判断是否需要立即播放
        boolean anrFilePlay = getIntent().getBooleanExtra("anrFilePlay", false);
        // Transient audio focus is requested on STREAM_RING before starting. videoPlayListener
        // gives it up when the video ends. startPlay does not request focus.
        if (anrFilePlay) {
            if (surfaceView == null) {
                // Returning here skips hiding the play button.
                return;
            }
            if (!surfaceView.isPlaying()) {
                AudioManager am = (AudioManager) UCSChatApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
                am.requestAudioFocus(null, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                surfaceView.start();
            }
            imagePlay.setVisibility(View.GONE);
        }
    }

    private void showDialog() {
        // A preview opened with startVideoPreview has neither object, so a long press shows
        // nothing.
        if (mCollectVideo == null && mChatVideo == null) {
            return;
        }
        //弹出弹窗
        List<DialogListBean> dialogList = new ArrayList<>();
        // 转发
        DialogListBean transpondBtn = new DialogListBean();
        transpondBtn.setItemContent(getString(R.string.chatmsg_transpond_str));
        transpondBtn.setTextColor(R.color.tm_blue);
        dialogList.add(transpondBtn);
        // 设置到手机
        DialogListBean setBtn = new DialogListBean();
        setBtn.setItemContent(getString(R.string.save_collect_video));
        setBtn.setTextColor(R.color.tm_blue);
        dialogList.add(setBtn);
        // 收藏
        if (mChatVideo != null) {
            DialogListBean collectBtn = new DialogListBean();
            collectBtn.setItemContent(getString(R.string.collection));
            collectBtn.setTextColor(R.color.tm_blue);
            dialogList.add(collectBtn);
        }
        final CollectImageDialog collectImgDialog = new CollectImageDialog(this, dialogList);
        collectImgDialog.show();
        // dialog 取消按钮的点击事件
        collectImgDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectImgDialog.dismiss();
            }
        });
        // dialog item 点击事件
        collectImgDialog.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Dismissing fires the dismiss listener set below, which restarts playback before
                // the chosen action runs.
                collectImgDialog.dismiss();
                if (quickAdapter.getItem(position) instanceof DialogListBean) {
                    DialogListBean bean = (DialogListBean) quickAdapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    String item = bean.getItemContent();
                    // Items are matched by their displayed text. The labels here must come from
                    // the same string resources used to build the list.
                    if (getString(R.string.chatmsg_transpond_str).equals(item)) {
                        // A raw List that holds either the collected content as parsed or a new
                        // video content. The new one copies the chat message's image, size, time
                        // and uri.
                        List list = new ArrayList<>();
                        if (mCollectVideo != null) {
                            list.add(mCollectVideo);
                        } else {
                            CollectVideoContent content = new CollectVideoContent();
                            content.setMessageType(CollectTypeEnum.COLLECT_TYPE_VIDEO);
                            VideoBean video = new VideoBean();
                            video.setImageUri(mChatVideo.getVideoInfo().getImageUri());
                            video.setVideoSize(mChatVideo.getVideoInfo().getVideoSize());
                            video.setVideoTime(mChatVideo.getVideoInfo().getVideoTime());
                            video.setVideoUri(mChatVideo.getVideoInfo().getVideoUri());
                            content.setVideo(video);
                            list.add(content);
                        }
                        //转发内容
                        startActivityForResult(ChooseToForwardActivity
                                .getForwardCollectIntent(VideoPreviewActivity.this, list), CollectConst.FORWARD_COLLECT_REQUEST_CODE);
                    } else if (getString(R.string.save_collect_video).equals(item)) {
                        //设置到手机
                        SDToastUtils.showShortToast(getString(R.string.file_save_success), path);
                    } else if (getString(R.string.collection).equals(item)) {
                        //收藏
                        if (mChatVideo == null) {
                            return;
                        }
                        collectVideo(mChatVideo);
                    }
                }
            }
        });
        collectImgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //重新开始播放
                startPlay();
            }
        });
        // Called after the dialog is shown and wired, so the video pauses and the play button
        // appears while the menu is open.
        pausePlay();
    }

    /**
     * 收藏
     *
     * @param videoInfoBean
     */
    private void collectVideo(ChatVideoInfoBean videoInfoBean) {
        // Collects exactly one message by its id, with an empty second list. The source code comes
        // from getSourceType.
        ArrayList<String> idList = new ArrayList<>();
        idList.add(videoInfoBean.getMsgId());
        UCSCollect.collectByMsgIds(this, videoInfoBean.getSessionId(), videoInfoBean.getSessionType(), idList, new ArrayList<>(),
                videoInfoBean.getSourceType(), videoInfoBean.getSessionName(), new IResultReceiver<CollectMessageResponse>() {
                    @Override
                    public void complete(CollectMessageResponse collectMessageResponse) {
                        if (collectMessageResponse != null) {
                            CollectStatueUtil.showCollectResult(VideoPreviewActivity.this, collectMessageResponse.getCode());
                        } else {
                            // A null response and an exception both show the result for code -1.
                            CollectStatueUtil.showCollectResult(VideoPreviewActivity.this, -1);
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        CollectStatueUtil.showCollectResult(VideoPreviewActivity.this, -1);
                    }
                });
    }

    /**
     * Registered in initView as the surface's completion listener. It releases the focus taken by
     * auto-play and brings back the play button.
     */
    MediaPlayer.OnCompletionListener videoPlayListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer arg0) {
            AudioManager am = (AudioManager) UCSChatApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
            imagePlay.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void initListener() {
        surfaceView.setOnPreparedListener(player -> {
            // Returning false tells MediaPlayer the info event was not handled.
            player.setOnInfoListener((player1, i, i1) -> false);
        });
        surfaceView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                // Returning true consumes the long press, so the tap-to-pause click does not also
                // fire.
                return true;
            }
        });
        surfaceView.setOnPlayStateListener(new FensterVideoStateListener() {
            @Override
            public void onPlay() {
                if (null != imagePre) {
                    // Hides the cover once playback starts. The other three callbacks do nothing,
                    // and onStopWithExternalError reports the error as not handled.
                    imagePre.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFirstVideoFrameRendered() {

            }

            @Override
            public void onBuffer() {
            }

            @Override
            public boolean onStopWithExternalError(int stopReason) {
                return false;
            }
        });
    }

    /**
     * Shared by the cancel button and back press, so back never reaches the parent's
     * onBackPressed.
     */
    private void stop() {
        surfaceView.stopPlayback();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        stop();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        imagePlay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful forward resumes playback. A cancelled one leaves the video paused with
        // the play button showing.
        if ((CollectConst.FORWARD_COLLECT_REQUEST_CODE == requestCode) && (RESULT_OK == resultCode)) {
            startPlay();
        }
    }

    /**
     * Pauses only if playing, but always shows the play button.
     */
    private void pausePlay() {
        //暂停播放
        if (surfaceView.isPlaying()) {
            surfaceView.pause();
        }
        imagePlay.setVisibility(View.VISIBLE);
    }

    /**
     * Starts only if not already playing. It always hides the cover and the play button.
     */
    private void startPlay() {
        //开始播放
        if (!surfaceView.isPlaying()) {
            surfaceView.start();
        }
        imagePre.setVisibility(View.GONE);
        imagePlay.setVisibility(View.GONE);
    }
}
