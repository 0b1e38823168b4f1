/*
 * Shows the detail page of a collected voice message: the sender or session name, collection time,
 * avatar and duration, and plays the audio when the audio row is tapped. Data arrives either as a
 * JSON-serialized CollectAudioContent in the intent or as a collect id fetched through
 * CollectDetailPresenter. Both paths fill mAudioContent, which the click handler, the header more
 * button and onDestroy check before using it. Playback goes through getAudioFilePath, which maps
 * the audio URI to a local file; if none exists, downAudio downloads it into the audio cache
 * directory under the same generated name. The activity is its own player listener, so the
 * player's callbacks start and stop TalkView.
 */
package com.welrozo.im.module.collection.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDRegexUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.manager.audio.UCSVSMGAudioPlayerListener;
import com.welrozo.im.module.chat.cache.DiskCacheFactory;
import com.welrozo.im.module.chat.utils.AudioPlayer;
import com.welrozo.im.module.chat.widget.TalkView;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectAudioContent;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.utils.DownloadUtil;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频消息详情
 */
public class CollectAudioDetail extends BaseActivity implements UCSVSMGAudioPlayerListener {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.iv_avatar)
    ImageView   ivAvatar;
    @BindView(R.id.tv_session_name)
    TextView    tvSessionName;
    @BindView(R.id.tv_collect_time)
    TextView    tvCollectTime;
    @BindView(R.id.tv_audio)
    TextView    tvAudio;
    @BindView(R.id.mTalkView)
    TalkView    mTalkView;

    @BindView(R.id.ll_audio)
    LinearLayout llAudio;

    private CollectDetailPresenter mPresenter;
    /**
     * Set only in the id path; the more-menu actions return early while it is empty, so they do
     * nothing for pages opened from content.
     */
    private String                 mCollectId;
    /**
     * Null until data loads; the audio row and the header more button ignore taps while it is
     * null.
     */
    private CollectAudioContent    mAudioContent;
    /**
     * Holds the last download started by downAudio, so doPlayAudio can see a download still in
     * progress and avoid starting another one.
     */
    private UCSChatDownloadable    mUCSChatDownloadable;

    /**
     * 启动页面(通过Content对象)
     *
     * @param context
     * @param data
     */
    public static void startThisActivity(Context context, CollectAudioContent data) {
        Intent intent = new Intent(context, CollectAudioDetail.class);
        // The content is serialized with Gson here and read back in getDataByContent through
        // CollectJsonUtils.
        intent.putExtra(CollectConst.COLLECT_CONTENT, new Gson().toJson(data));
        context.startActivity(intent);
    }

    /**
     * 启动页面（通过CollectId）
     *
     * @param context
     * @param collectId
     */
    public static void startThisActivity(Context context, String collectId) {
        Intent intent = new Intent(context, CollectAudioDetail.class);
        intent.putExtra(CollectConst.COLLECT_ID, collectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_audio_detail;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CollectDetailPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
        mTalkView.isMyTalk = false;
    }

    @Override
    protected void initData() {
        // An id extra wins over a content extra when both are present; with neither, the page
        // closes at once.
        if (getIntent().hasExtra(CollectConst.COLLECT_ID)) { //id来源
            getDataById();
        } else if (getIntent().hasExtra(CollectConst.COLLECT_CONTENT)) {//Content(JSON)来源
            getDataByContent();
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        llAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAudioContent == null) {
                    return;
                }
                // With no usable SD card the tap only shows a toast and neither plays nor
                // downloads.
                if (!SDCardUtils.isSDCardEnable()) {
                    SDToastUtils.showShortToast(R.string.SD_card_not_detected_the_function_of_voice_intercom_temporarily_cannot_use);
                    return;
                }
                doPlayAudio();
            }
        });
    }

    /**
     * 处理Content JSON来源
     */
    private void getDataByContent() {
        String json = getIntent().getStringExtra(CollectConst.COLLECT_CONTENT);
        if (SDTextUtil.isEmpty(json)) {
            finish();
            return;
        }

        // A JSON string that parses to null also closes the page, so setData always receives a
        // non-null content.
        CollectAudioContent mContent = (CollectAudioContent) CollectJsonUtils.fromCollectItemJson(json, CollectAudioContent.class);
        if (mContent == null) {
            finish();
            return;
        }
        setData(mContent);
    }

    /**
     * 处理ID 来源
     */
    private void getDataById() {
        mCollectId = getIntent().getStringExtra(CollectConst.COLLECT_ID);
        if (SDTextUtil.isEmpty(mCollectId)) {
            finish();
            return;
        }
        mPresenter.getCollectInfo(mCollectId, new ReqCallback<UCSColletMessageInfo>() {
            @Override
            public void onCallback(int code, String message, UCSColletMessageInfo info) {
                // Any missing or mismatched response just returns, leaving the views empty without
                // closing the page; the response code is not checked.
                if (info == null || info.getData() == null) {
                    return;
                }

                // Only content type 2 whose content object is a CollectAudioContent is shown;
                // anything else is ignored.
                if (2 != info.getData().getContentType() || !(info.getData().getContent() instanceof CollectAudioContent)) {
                    return;
                }
                mAudioContent = (CollectAudioContent) info.getData().getContent();
                // Unlike setData, this path shows the collect record's creation time rather than
                // the message time.
                tvCollectTime.setText(TimeUtils.parseDate(info.getCreateTime(), 4));
                String name = info.getData().getSessionName();
                if (SDTextUtil.isEmpty(name)) {
                    // Falls back to the session id as text when the session name is empty.
                    name = String.valueOf(info.getData().getSessionId());
                }
                tvSessionName.setText(name);
                // Source type 2 gets the group placeholder avatar, and every other source type
                // gets the male one.
                if (info.getSourceType() == 2) {
                    GlideUtils.loadCircleImage(ivAvatar, info.getData().getSessionAvatar(), R.drawable.face_group);
                } else {
                    GlideUtils.loadCircleImage(ivAvatar, info.getData().getSessionAvatar(), R.drawable.face_male);
                }
                if (mAudioContent.getAudio() == null) {
                    return;
                }
                // The duration is shown as the raw getTime number turned into text, with no unit
                // or formatting.
                tvAudio.setText(String.valueOf(mAudioContent.getAudio().getTime()));

            }
        });
    }

    /**
     * Fills the views from content passed in the intent: the sender name (falling back to the
     * sender id), the message time and the sender avatar with the male placeholder.
     */
    private void setData(CollectAudioContent content) {
        mAudioContent = content;
        tvCollectTime.setText(TimeUtils.parseDate(content.getMessageTime(), 4));
        String name = content.getFromName();
        if (SDTextUtil.isEmpty(name)) {
            name = String.valueOf(content.getFromId());
        }
        tvSessionName.setText(name);
        GlideUtils.loadCircleImage(ivAvatar, content.getFromAvatar(), R.drawable.face_male);
        // Reapplies the header flags with the third one false, whereas initHeadView sets it true
        // alongside the right-1 more icon.
        mHeaderView.initShowView(true, false, false, false);
        if (mAudioContent.getAudio() == null) {
            return;
        }
        tvAudio.setText(String.valueOf(mAudioContent.getAudio().getTime()));
    }

    /**
     * 展示更多弹窗
     */
    private void showMoreDialog() {
        // Item order matters: the click handler switches on position, so index 0 must stay "edit
        // tags" and index 1 "cancel collect".
        List<DialogListBean> items = new ArrayList<>();
        DialogListBean bean = new DialogListBean();
        bean.setItemContent(getString(R.string.edit_tags));
        bean.setTextColor(R.color.tm_blue);
        items.add(bean);

        bean = new DialogListBean();
        bean.setItemContent(getString(R.string.cancel_collect));
        bean.setTextColor(R.color.collection_red);
        items.add(bean);

        CollectImageDialog dialog = new CollectImageDialog(this, items);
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
                // Every item click dismisses first and then needs a collect id, so both actions
                // are skipped for pages opened from content.
                if (SDTextUtil.isEmpty(mCollectId)) {
                    return;
                }

                if (adapter.getItem(position) instanceof DialogListBean) {
                    DialogListBean bean = (DialogListBean) adapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    switch (position) {
                        case 0:
                            ArrayList<String> list = new ArrayList<>();
                            // EditTagActivity takes a list of ids; here the list holds just this
                            // one.
                            list.add(mCollectId);
                            EditTagActivity.startThisActivity(CollectAudioDetail.this, list);
                            break;
                        case 1:
                            deleteCollect();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 删除收藏
     */
    private void deleteCollect() {
        // On success the page closes after a toast; on failure it stays open with an error toast.
        mPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String message, Boolean result) {
                if (result) {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success);
                    CollectAudioDetail.this.finish();
                } else {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                }
            }
        });
    }

    /**
     * 初始化头部布局
     */
    private void initHeadView() {
        mHeaderView
                .setHeaderTitleText(R.string.detail)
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
                        // The more menu opens only after data has loaded.
                        if (mAudioContent == null) {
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
     * 播放音频
     */
    private void doPlayAudio() {
        if (mAudioContent.getAudio() == null) {
            return;
        }
        // A local file means the audio can play now, with this activity as the listener for the
        // start, error and complete callbacks.
        File audioFile = getAudioFilePath(mAudioContent.getAudio().getAudioUri());
        if (audioFile != null) {
            UCSChat.getUCSAudioPlayManager().play(audioFile.getPath(), this);
        } else {
            // 状态 4：下载中
            if (mUCSChatDownloadable != null && mUCSChatDownloadable.getStatue() == 4) {
                SDToastUtils.showShortToast(R.string.downloading);
            } else {
                // Starts a download and shows the downloading toast; nothing here plays the file
                // when the download finishes, and a later tap finds it through getAudioFilePath.
                downAudio();
                SDToastUtils.showShortToast(R.string.downloading);
            }
        }
    }

    /**
     * 下载音频文件
     */
    private void downAudio() {
        File audioFile = getAudioFilePath(mAudioContent.getAudio().getAudioUri());
        // Returns without downloading when the file is already in the cache.
        if (audioFile != null && audioFile.exists()) {
            return;
        }

        // The file name comes from the same generator that getAudioFilePath uses, and savePath is
        // the same audio directory, so the finished download is found on the next tap.
        String audioName = DiskCacheFactory.getFileNameGenerator().generate(mAudioContent.getAudio().getAudioUri());
        String savePath = FileHelper.getAudioFilePath().getPath();
        mUCSChatDownloadable = new UCSChatDownloadable();
        mUCSChatDownloadable.setFileSize(mAudioContent.getAudio().getAudioSize());
        mUCSChatDownloadable.setCompleteFileName(audioName);
        mUCSChatDownloadable.setLocalPath(savePath);
        mUCSChatDownloadable.setRemoteUrl(mAudioContent.getAudio().getAudioUri());
        new DownloadUtil().startDownload(this, mUCSChatDownloadable, null);
    }

    /**
     * 根据音频地址获取本地文件
     *
     * @param audioUri
     * @return
     */
    private File getAudioFilePath(String audioUri) {
        String localPath;
        // An empty URI gives null; a URL is mapped to its cache file under the audio directory;
        // any other string is taken as a local path unchanged.
        if (!SDTextUtil.isEmpty(audioUri)) {
            // 网络地址，取本地缓存路径
            if (SDRegexUtils.isURL2(audioUri)) {
                String cacheKey = DiskCacheFactory.getFileNameGenerator().generate(audioUri);
                localPath = FileHelper.getAudioFilePath() + File.separator + cacheKey;
            } else {
                localPath = audioUri;
            }
        } else {
            return null;
        }
        File file = new File(localPath);
        // Returns null when the file is missing, so callers treat null as not yet downloaded.
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    @Override
    public void prepareStartPlay(String mAudioPath) {
        // Records which path TalkView is playing; playError and playComplete compare against this
        // path.
        mTalkView.mAudioPath = mAudioPath;
        mTalkView.startPlayer();
    }

    @Override
    public void playError(String mAudioPath) {
        // Stops TalkView only when the callback is for the path it is showing, so callbacks for
        // another file leave it alone.
        if (mAudioPath.equals(mTalkView.mAudioPath)) {
            mTalkView.stopPlayer();
        }
    }

    @Override
    public void playComplete(String mAudioPath) {
        if (mAudioPath.equals(mTalkView.mAudioPath)) {
            mTalkView.stopPlayer();
        }
    }

    @Override
    public String getPageRecordTag() {
        return "收藏";
    }

    @Override
    protected void onDestroy() {
        // Stops TalkView if AudioPlayer reports this audio file as playing, then stops the shared
        // play manager before the activity is torn down.
        File audioFile = null;
        if (mAudioContent != null && mAudioContent.getAudio() != null) {
            audioFile = getAudioFilePath(mAudioContent.getAudio().getAudioUri());
        }
        if (audioFile != null && AudioPlayer.getInstance().isPlaying(audioFile.getPath())) {
            mTalkView.stopPlayer();
        }
        UCSChat.getUCSAudioPlayManager().stopPlay();
        super.onDestroy();
    }
}
