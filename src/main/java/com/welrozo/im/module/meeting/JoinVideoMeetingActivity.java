/*
 * Shows an incoming video meeting invitation and lets the user join or reject it.
 * checkStartThisActivity takes a business message of type "video" and reads the meeting id, the
 * inviting user, the title and the type from the query of its detail URL. It opens this screen
 * only when the id is positive and DateUtils.isOneMinute accepts the send time. initPresenter
 * copies the extras into fields, loads the inviter's public profile, and loads and plays the ring.
 * initView reads the title and type, which only initFromParams sets. Joining or rejecting stops
 * the ring, sends a custom meeting message with op code 1 or 0, and closes the screen, and joining
 * also opens the URL in BrowserActivity. A cache listener closes the screen when a meeting message
 * arrives for the same id.
 */
package com.welrozo.im.module.meeting;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.cache.listener.VideoMeetingListener;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomMeetingVideo;
import com.welrozo.im.utils.DateUtils;
import com.welrozo.im.utils.share.CRequest;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.session.storage.bean.BusiMessageBean;
import com.dalromex.AudioSession;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * 加入视频会议界面
 */

public class JoinVideoMeetingActivity extends BaseActivity {
    @BindView(R.id.mIVBack)
    ImageView mIVBack;
    @BindView(R.id.mIVMeetingIcon)
    ImageView mIVMeetingIcon;
    @BindView(R.id.mTVMeetingName)
    TextView mTVMeetingName;
    @BindView(R.id.mLLReject)
    LinearLayout mLLReject;
    @BindView(R.id.mLLJoin)
    LinearLayout mLLJoin;
    @BindView(R.id.mTVTip)
    TextView mTVTip;
    @BindView(R.id.mTVName)
    TextView mTVName;

    /**
     * The title, type, id and inviter keys name both the detail URL's query parameters and the
     * launch bundle entries, so checkStartThisActivity and initFromParams read the same names.
     */
    private static final String URL = "url";//url
    private static final String MEETING_TITLE = "subject";//视频标题
    private static final String MEETING_TYPE = "videoType";//视频状态:发起视频会议为1
    private static final String MEETING_ID = "videoId";//视频id
    private static final String FROM_USER = "fromUser";//邀请人id
    private static final String JSON = "JSON";
    private static final String VIDEO = "video";//视频会议消息业务类型


    /**
     * initView compares meetingType with this to pick the tip text; any other value, null
     * included, shows the join text.
     */
    private static final String MEETING_TYPE_START = "1";//发起视频会议

    private String mUrl;//url
    private String meetingTitle;//视频标题
    private String meetingType;//视频状态:发起视频会议为1
    /**
     * Stays 0 when the bundle lacks the key, and checkVideoMeetingState then ignores every update.
     */
    private int meetingId;//视频id
    private int fromUserId;//邀请人id

    /**
     * Example: a detail URL ending in "?videoId=12&fromUser=7&subject=Weekly%20sync&videoType=1"
     * gives meetingId 12, fromUser 7, title "Weekly sync" and type "1"; any id that stringToInt
     * turns into 0 or less stops here.
     */
    public static void checkStartThisActivity(BusiMessageBean messageBean) {
        if (messageBean != null && VIDEO.equals(messageBean.getBizTypeCode())) {
            String detailUrl = messageBean.getDetailUrl();
            //没有url，不弹出
            if (SDTextUtil.isEmpty(detailUrl)) return;
            //没有视频id，不弹出
            Map<String, String> maps = CRequest.urlRequestParamsToMap(detailUrl);
            int meetingId = SDTextUtil.stringToInt(maps.get(MEETING_ID));
            if (meetingId <= 0) return;
            int fromUser = SDTextUtil.stringToInt(maps.get(FROM_USER));
            String meetingTitle = maps.get(MEETING_TITLE);
            if (!SDTextUtil.isEmpty(meetingTitle)) {
                // Decodes only a non-empty title; if decoding throws, the raw query text is kept.
                try {
                    meetingTitle = URLDecoder.decode(meetingTitle, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String meetingType = maps.get(MEETING_TYPE);

            //一分钟内才弹出
            boolean isOneMinute = DateUtils.isOneMinute(messageBean.getSendTime(), System.currentTimeMillis());
            // A message sent outside that window is dropped, and no screen opens.
            if (isOneMinute) {
                // The application context is passed, and its intent carries the full detail URL,
                // which joinMeeting later opens.
                startThisActivity(UCSChatApplication.getContext(), detailUrl, meetingId, fromUser, meetingTitle, meetingType);
            }
        }
    }

    private static void startThisActivity(Context context, String url, int meetingId, int fromUser, String meetingTitle, String meetingType) {
        Intent intent = new Intent(context, JoinVideoMeetingActivity.class);
        intent.putExtras(getStartBundleThisActivity(url, meetingId, fromUser, meetingTitle, meetingType));
        // NEW_TASK lets the activity start from the application context rather than an activity,
        // and CLEAR_TOP finishes activities above an existing instance of this screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The id and inviter are stored with putInt and the rest as strings, which initFromParams must
     * read with the matching getters.
     */
    public static Bundle getStartBundleThisActivity(String url, int meetingId, int fromUser, String meetingTitle, String meetingType) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(MEETING_TITLE, meetingTitle);
        bundle.putString(MEETING_TYPE, meetingType);
        bundle.putInt(MEETING_ID, meetingId);
        bundle.putInt(FROM_USER, fromUser);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_meeting;
    }

    @Override
    protected void initView() {
        if (!SDTextUtil.isEmpty(meetingTitle)) {
            mTVMeetingName.setText(meetingTitle);
        }
        if (MEETING_TYPE_START.equals(meetingType)) {
            mTVTip.setText(getString(R.string.video_meeting_start));
        } else {
            mTVTip.setText(getString(R.string.join_video_meeting));
        }

        initMarginTop();
    }

    /**
     * 初始化返回按钮的上外边距:
     * 取状态栏高度做上外边距
     */
    private void initMarginTop() {
        // On 4.4 and above the back icon's top margin is set to the status bar height; the cast
        // requires the icon's parent to be a RelativeLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//只在4.4+上设置
            int statusHeight = SDScreenUtils.getStatusHeight(this);
            ((RelativeLayout.LayoutParams) mIVBack.getLayoutParams()).topMargin = statusHeight;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // Extras must be read first because initParams uses fromUserId, and rings are loaded
        // before the incoming ring is played.
        initFromParams(getIntent());
        initParams();
        loadRing();
        startRing();
    }

    @Override
    public void initListener() {
        // Registered under the class name, the same key that onDestroy passes to removeListener.
        UCSChat.getVideoMeetingCache().addListener(JoinVideoMeetingActivity.class.getName(), new VideoMeetingListener() {
            @Override
            public void changeData(String backMessage) {
                checkVideoMeetingState(backMessage);
            }
        });
    }

    /**
     * Each field is set only when its key is present, so missing extras leave strings null and
     * ints 0.
     */
    private void initFromParams(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        if (bundle.containsKey(URL)) {
            mUrl = bundle.getString(URL);
        }
        if (bundle.containsKey(MEETING_TITLE)) {
            meetingTitle = bundle.getString(MEETING_TITLE);
        }
        if (bundle.containsKey(MEETING_TYPE)) {
            meetingType = bundle.getString(MEETING_TYPE);
        }
        if (bundle.containsKey(MEETING_ID)) {
            meetingId = bundle.getInt(MEETING_ID);
        }
        if (bundle.containsKey(FROM_USER)) {
            fromUserId = bundle.getInt(FROM_USER);
        }
    }

    private void initParams() {
        loadInviteUserInfo(fromUserId);
    }

    private void loadInviteUserInfo(int userId) {
        // A missing inviter (0 or less) skips the request; the guard checks the field, which
        // equals the argument here. A failed request is ignored, so the name and avatar keep their
        // layout defaults.
        if (fromUserId <= 0) return;
        UCSAccount.getPublicInfo(this, userId, new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(PublicInfoResponse response) {
                initInviteUserUI(response);
            }

            @Override
            public void onException(Throwable e) {

            }
        });
    }

    private void initInviteUserUI(PublicInfoResponse response) {
        // Both nested results must be present before the nickname and avatar are shown; the avatar
        // falls back to the default call head image.
        if (response.getResult() == null || response.getResult().getResult() == null) return;
        //邀请人姓名
        mTVName.setText(response.getResult().getResult().getNickName());
        //邀请人头像
        GlideUtils.loadCircleImage(mIVMeetingIcon, response.getResult().getResult().getAvatar(), com.welrozo.voip.R.drawable.calling_default_head);
    }


    /**
     * 检查视频会议状态
     */
    private void checkVideoMeetingState(String backMessage) {
        // Any meeting message whose video id matches this screen's id closes it, whatever its op
        // code; ids that differ, or a screen with no id, are ignored.
        UCSMessageCustomMeetingVideo meeting = new Gson().fromJson(backMessage, UCSMessageCustomMeetingVideo.class);
        if (meetingId == 0 || meetingId != meeting.getVideoId()) return;
        stopRing();
        finish();
    }

    @OnClick(R.id.mIVBack)
    void onClickIVBack() {
        rejectMeeting();
    }

    @OnClick(R.id.mLLReject)
    void onClickLLReject() {
        rejectMeeting();
    }

    @OnClick(R.id.mLLJoin)
    void onClickLLJoin() {
        joinMeeting();
    }

    /**
     * 停止铃声
     */
    private void stopRing() {
        // Every exit path runs this: join, reject, the back icon, the back key and a matching
        // remote update.
        AudioSession.set_speaker_on((AudioManager) getSystemService(AUDIO_SERVICE), false, true);
        AudioSession.instance.stopRings();
    }

    /**
     * 开铃声
     */
    private void startRing() {
        AudioSession.set_speaker_on((AudioManager) getSystemService(AUDIO_SERVICE), true, false);
        AudioSession.instance.playRing(AudioSession.RING_CALLIN);
    }

    /**
     * 加载铃声资源
     */
    private void loadRing() {
        AudioSession.instance.loadRings(getAssets());
    }

    //加入会议
    private void joinMeeting() {
        // The ring stops and the op code 1 reply is sent before the browser opens the stored URL,
        // and then this screen closes.
        stopRing();
        sendMessage(1);
        BrowserActivity.startThisActivity(this, mUrl, getString(R.string.joining_video_meeting));
        finish();
    }

    //拒绝加入会议
    private void rejectMeeting() {
        // The back icon and the reject button both end here with op code 0.
        stopRing();
        sendMessage(0);
        finish();
    }

    //发送消息加入/拒绝会议
    private void sendMessage(int opCode) {
        // The payload holds only the video id and op code, serialized by Gson, and it is sent with
        // the current user's own uid in a USER session as a CUSTOM_MEETING_VIDEO message.
        UCSMessageCustomMeetingVideo meeting = new UCSMessageCustomMeetingVideo();
        meeting.setVideoId(meetingId);
        meeting.setOpCode(opCode);
        String backString = new Gson().toJson(meeting);

        UCSMessage.sendCustomMessage((int) UCSChat.getUid(),
                UCSSessionType.USER,
                UCSMessageCustomType.CUSTOM_MEETING_VIDEO,
                backString,
                25,
                0,
                "",
                null);
    }

    @Override
    public void onBackPressed() {
        // Unlike the back icon, the back key stops the ring but sends no reject reply.
        stopRing();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops cache updates from reaching this finished screen.
        super.onDestroy();
        UCSChat.getVideoMeetingCache().removeListener(JoinVideoMeetingActivity.class.getName());
    }
}
