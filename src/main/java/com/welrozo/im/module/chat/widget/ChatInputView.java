/*
 * Implements the chat screen's input bar: a text box that switches with a hold-to-talk voice
 * button, a send button, smiley and plus panels coordinated with the soft keyboard, and a
 * multi-select bar for collecting, forwarding and deleting messages. Typed text passes through a
 * watcher that swaps the send and plus buttons and feeds @-mention handling. On send, the text
 * becomes rich text, using a user-number-to-name map filled by member-selection events, and goes
 * to the presenter. The host must call setChatPresenter, setChatBottomView and setChatIntent
 * before use, and must call destroy afterwards, because the view registers itself on the event
 * bus. Selected messages live in a set owned by the hosting BaseChatActivity.
 */
package com.welrozo.im.module.chat.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDNetworkUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.adapter.ChatEmojiPagerAdapter;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.bean.Smiley;
import com.welrozo.im.module.chat.dailog.BottomForwardDialog;
import com.welrozo.im.module.chat.dailog.TalkPopWindow;
import com.welrozo.im.module.chat.event.AddTextToEditEvent;
import com.welrozo.im.module.chat.event.ScrollToBottomEvent;
import com.welrozo.im.module.chat.helper.AtSelectMemberHelper;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.chat.utils.AudioPlayer;
import com.welrozo.im.module.chat.utils.ChatContentTextUtil;
import com.welrozo.im.module.chat.utils.ChatMessageUtils;
import com.welrozo.im.module.chat.utils.emoji.Smileyhelper;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.contacts.event.ForwardEvent;
import com.welrozo.im.module.contacts.event.SelecteGroupMemberEvent;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.PermissionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;

/**
 * 聊天输入框
 */
public class ChatInputView extends RelativeLayout implements View.OnClickListener {
    /**
     * Receives outgoing text, audio, collect and delete requests; it is set by the host through
     * setChatPresenter and is not created here.
     */
    private ChatPresenter mChatPresenter;
    /**
     * The panel that holds the plus-function and emoji pages; it is supplied through
     * setChatBottomView, which also wires the keyboard and panel switching.
     */
    private ChatBottomView mChatBottomView;
    /**
     * The recording popup; it is created lazily by getTalkPopWindow so that the Activity cast and
     * the listener setup happen only when first needed.
     */
    private TalkPopWindow mTalkPopWindow;
    @BindView(R.id.collect_line_view)
    View collectLineView;
    // 转发布局
    @BindView(R.id.mForwardOrDelLinearLayout)
    LinearLayout mForwardOrDelLinearLayout;
    @BindView(R.id.mRLCollect)
    LinearLayout mRLCollect;

    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.mRLForward)
    View mRLForward;
    @BindView(R.id.mForwardTextView)
    TextView mForwardTextView;
    @BindView(R.id.mRLDel)
    View mRLDel;
    @BindView(R.id.mDelTextView)
    TextView mDelTextView;
    @BindView(R.id.mChatTalkRadioButton)
    RadioButton mChatTalkRadioButton;
    @BindView(R.id.mSendButton)
    TextView mSendButton;
    @BindView(R.id.mChatEditText)
    public MentionEditText mChatEditText;
    @BindView(R.id.mSelectImageView)
    public ImageView mSelectImageView;
    @BindView(R.id.mAudioImageView)
    ImageView mAudioImageView;
    @BindView(R.id.mSmileyImageView)
    public ImageView mSmileyImageView;
    @BindView(R.id.mBottomFrameLayout)
    FrameLayout mBottomFrameLayout;

    /**
     * True while the multi-select collect/forward/delete bar replaces the input row;
     * dispatchKeyEvent reads it to leave that mode.
     */
    private boolean mIsShowForward = false;
    /**
     * Marks whether a press on the talk button got as far as showing the recorder; endAudioRecord
     * uses it to choose between a full reset of the button and dismissTalkPop.
     */
    private boolean isStart = true;
    /**
     * Tracks whether the finger is still on the talk button, so that the async permission result
     * and the 200 ms delay can give up after an early release.
     */
    private boolean isDown = true;
    /**
     * Result of audioStart on the popup; audioFinish is only called from endAudioRecord when
     * recording actually began.
     */
    private boolean isAudioStart;
    /**
     * Supplies the session id and name used for sending, collecting, forwarding and @-member
     * handling; it must be set before those paths run.
     */
    private ChatIntent mChatIntent;
    private AtSelectMemberHelper mAtSelectMemberHelper;

    /**
     * Both constructors run the same sequence: inflate and bind first, so that the views
     * initListener touches exist.
     */
    public ChatInputView(Context context) {
        super(context);
        initView();
        initData();
        initListener();
    }

    /**
     * Used when inflated from XML; it follows the same initView, initData, initListener order as
     * the code-only constructor.
     */
    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
        initListener();
    }

    /**
     * Creates the @-mention helper that the TextWatcher's afterTextChanged calls on every edit.
     */
    void initData() {
        mAtSelectMemberHelper = new AtSelectMemberHelper();
    }

    /**
     * 初始化view
     */
    void initView() {
        // Inflates into this layout before ButterKnife.bind, because binding looks the annotated
        // views up in the tree that was just inflated.
        inflate(getContext(), R.layout.chat_input_view, this);
        ButterKnife.bind(this);
        // Registers the @Subscribe handlers below; destroy must unregister them, or the bus keeps
        // this view alive.
        SDEventManager.register(this);

        //统一修改是否有收藏功能的入口
        if (CustomVersionUtil.isOpenCollection()) {
            // The collect entry and its divider are shown or hidden together, so the bar never
            // shows a stray separator.
            mRLCollect.setVisibility(View.VISIBLE);
            collectLineView.setVisibility(View.VISIBLE);
        } else {
            mRLCollect.setVisibility(View.GONE);
            collectLineView.setVisibility(View.GONE);
        }
    }

    /**
     * Call from the host's teardown: it stops event delivery and empties the mention-name map.
     */
    public void destroy() {
        SDEventManager.unregister(this);
        SDEmptyUtils.setEmpty(mUserNumToUserNameMap);
    }

    /**
     * 群聊 禁言、全员禁言 控制
     *
     * @param canTalk
     * @param shutupType 0为全员禁言；1为个人禁言
     */
    public void shutup(boolean canTalk, int shutupType) {
        // When muted, setInputStatus(true) first restores the empty-input layout (send hidden,
        // plus and mic shown) before the hint explains why. shutupType 0 gives the all-members
        // text and 1 gives the personal text; any other value leaves the hint unchanged.
        if (!canTalk) {
            setInputStatus(true);
            switch (shutupType) {
                case 0: // 全员
                    mChatEditText.setHint(getResources().getString(R.string.all_forbid_talk));
                    break;
                case 1: // 个人
                    mChatEditText.setHint(getResources().getString(R.string.forbid_talk));
                    break;
                default:
                    break;
            }
        } else {
            // Regaining the right to talk clears the mute hint.
            mChatEditText.setHint("");
        }
        //文字(语音)输入框
        updateUserTalkStatus(canTalk);
    }

    /**
     * 更新权限输入模式
     *
     * @param canTalk
     */
    private void updateUserTalkStatus(boolean canTalk) {
        // Disabling the box and making the three icons unclickable blocks all input paths; the
        // pressed-state images serve as the greyed look.
        mChatEditText.setEnabled(canTalk);

        mAudioImageView.setClickable(canTalk);
        mSmileyImageView.setClickable(canTalk);
        mSelectImageView.setClickable(canTalk);
        //禁言就置灰
        mAudioImageView.setImageResource(canTalk ? R.drawable.icon_audio_bg : R.drawable.ct_table_input_mic_pre); //音频
        mSmileyImageView.setImageResource(canTalk ? R.drawable.btn_smiley_bg : R.drawable.btn_smiley_pressed); //表情
        mSelectImageView.setImageResource(canTalk ? R.drawable.btn_select_bg : R.drawable.btn_select_pressed);//加号
        // A muted box centres its hint; a normal box aligns text to the start edge.
        mChatEditText.setGravity(canTalk ? (Gravity.START | Gravity.CENTER_VERTICAL) : Gravity.CENTER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddTextToEditEvent event) {
        // Empty text is ignored; otherwise the text is inserted into the box through
        // ChatContentTextUtil.
        if (SDTextUtil.isEmpty(event.getText())) {
            return;
        }
        ChatContentTextUtil.insetRecallMessageText(mChatEditText, event.getText());
    }

    // <editor-fold desc="@ 选中群成员">

    // 存放UserNumber和对应的MemberShowName
    private SparseArray<String> mUserNumToUserNameMap;

    /**
     * Lazily creates the map that is filled by member selection and read when a message is sent;
     * SparseArray keys it by int user number.
     */
    private SparseArray<String> getUserNumToUserNameMap() {
        if (mUserNumToUserNameMap == null) {
            mUserNumToUserNameMap = new SparseArray<>();
        }
        return mUserNumToUserNameMap;
    }

    /**
     * 对@消息内容进行重新调整
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelecteGroupMemberEvent event) {
        // Events without member info are dropped before anything is stored or edited.
        if (event.getGroupMemberInfo() == null) {
            return;
        }
        //移除“@”
        getUserNumToUserNameMap().put(event.getGroupMemberInfo().getUserNumber(), event.getGroupMemberInfo().getMemberShowName());
        // Deletes the single character just before the cursor, which the comment above calls the
        // typed "@". For example, with the cursor at 6 the range 5..6 is removed. At position 0
        // nothing is deleted.
        int position = mChatEditText.getSelectionStart();
        if (position > 0) {
            mChatEditText.getText().delete(position - 1, position);
        }
        if (event.getGroupMemberInfo() != null) {
            // Inserts the mention as a span at the cursor, then brings the keyboard back and
            // refocuses the box so typing can go on.
            ChatContentTextUtil.insertAtSpannable(mChatEditText, event.getGroupMemberInfo().getUserNumber(), event.getGroupMemberInfo().getMemberShowName());
        }
        showSoftInput();
        mChatEditText.requestFocus();
    }

    /**
     * 显示软键盘， 会隐藏bottomView
     */
    private void showSoftInput() {
        // Hides the panel with INVISIBLE rather than GONE before opening the keyboard.
        getChatBottomView().setVisibility(INVISIBLE);
        SDKeyboardUtils.showSoftInput(mChatEditText);
    }

    // </editor-fold>


    public ChatPresenter getChatPresenter() {
        return mChatPresenter;
    }

    /**
     * Must be set before sending, recording or collect/delete actions, which call the presenter
     * directly.
     */
    public void setChatPresenter(ChatPresenter mChatPresenter) {
        this.mChatPresenter = mChatPresenter;
    }

    public ChatBottomView getChatBottomView() {
        return mChatBottomView;
    }

    public void setChatBottomView(ChatBottomView mChatBottomView) {
        // Call after inflation: KPSwitchConflictUtil.attach links the panel, the edit box and two
        // triggers, the plus button opening the function pager and the smiley button opening the
        // emoji pager. showBottomSelect and hideBottomView use this panel, so it must be set
        // first.
        this.mChatBottomView = mChatBottomView;

        KPSwitchConflictUtil.attach(getChatBottomView(), mChatEditText, (switchButton, isSwitchClick) -> {
            // A click on either trigger leaves voice mode so that the text box is visible next to
            // the opened panel; every switch then posts ScrollToBottomEvent so the message list
            // stays at its end.
            switch (switchButton.getId()) {
                case R.id.mSelectImageView:
                    if (isSwitchClick) {
                        hideSpeakLayout();
                    }
                    break;
                case R.id.mSmileyImageView:
                    if (isSwitchClick) {
                        hideSpeakLayout();
                    }
                    break;
            }
            SDEventManager.post(new ScrollToBottomEvent());
        }, new KPSwitchConflictUtil.SubPanelAndTrigger(
                mChatBottomView.getVPFunction(), mSelectImageView), //加号
                new KPSwitchConflictUtil.SubPanelAndTrigger(
                        mChatBottomView.getVPEmoji(), mSmileyImageView) //表情
        );
        this.mChatBottomView.setOnEMojiClickListener(new ChatEmojiPagerAdapter.OnItemChildClickListener() {
            @Override
            public void onClickEmoji(Smiley item) {
                if (item == null) {
                    return;
                }
                // Inserts the smiley by its id into the edit box through Smileyhelper.
                Smileyhelper.insertSmiley(item.getId(), mChatEditText);
            }

            @Override
            public void onClickDel() {
                try {
                    // Sends a synthetic DEL key down and up, so the panel's delete button edits
                    // the box the same way a hardware backspace would.
                    KeyEvent down_del_event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent up_del_event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    mChatEditText.onKeyDown(KeyEvent.KEYCODE_DEL, down_del_event);
                    mChatEditText.onKeyUp(KeyEvent.KEYCODE_DEL, up_del_event);
                    mChatEditText.getEditableText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void hideSpeakLayout() {
        // Only acts in voice mode: it restores the text box and the mic icon.
        if (mChatTalkRadioButton.getVisibility() == VISIBLE) {
            mChatTalkRadioButton.setVisibility(GONE);
            mChatEditText.setVisibility(VISIBLE);
            mAudioImageView.setImageResource(R.drawable.icon_audio_bg);
        }
    }

    private TalkPopWindow getTalkPopWindow() {
        if (mTalkPopWindow == null) {
            // The context is cast to Activity, so this view must be hosted directly by an
            // Activity.
            mTalkPopWindow = new TalkPopWindow((Activity) getContext());
            mTalkPopWindow.setRecorderFinishListener(new TalkPopWindow.RecorderFinishListener() {
                @Override
                public void recorderFinish(String fileid, long length, long filesize) throws IOException {
                    int mp3LengthMillis = (int) length;
                    int showTime = (mp3LengthMillis + 501) / 1000;

                    // length is a long in milliseconds, so length / 1000 is integer division
                    // before rounding. For example, 2600 ms gives 2 and 999 ms gives 0.
                    int audioSecond = Math.round(length / 1000);
                    getChatPresenter().sendAudioMsg(fileid, audioSecond, filesize);
                    // After a successful send the bar stays in voice mode, with the keyboard and
                    // panel hidden.
                    showTalkBtn(false);
                }

                @Override
                public void recorderFinishError() {
                    SDToastUtils.showLongToast(R.string.audiorecord_failure);
                }

                @Override
                public void noAllowPermission() {
                    TextDialogBuilder builder = new TextDialogBuilder(getContext());
                    builder.withTitle(R.string.chat_open_recording_permission);
                    // The message is built by concatenating four string resources, including the
                    // app name, into one permission hint.
                    builder.withMessageText(getContext().getString(R.string.chat_recording_failed_please_try_to_open_the_recording_permission_by_the_following_path)
                            + getContext().getString(R.string.chat_method_mobile_butler_permission_management_applications) + getContext().getString(io.dcloud.R.string.app_name) +
                            getContext().getString(R.string.chat_recording_permit));
                    builder.withButton1Text(R.string.chat_i_got_it);
                    builder.setButton1Click(view -> builder.dismiss());
                    builder.show();
                }

                @Override
                public void timeout() {
                    // A recorder timeout follows the same teardown as lifting the finger.
                    endAudioRecord();
                }
            });
        }
        return mTalkPopWindow;
    }

    /**
     * 加载监听事件
     */
    @SuppressLint("ClickableViewAccessibility")
    void initListener() {
        mSendButton.setOnClickListener(this);
        // 下面是转发界面监听方法
        mRLForward.setOnClickListener(this);
        mRLCollect.setOnClickListener(this);
        mRLDel.setOnClickListener(this);
        mChatEditText.setOnClickListener(this); //文字输入框

        mAudioImageView.setOnClickListener(this);//语音
        // ACTION_DOWN checks the SD card, then asks for RECORD_AUDIO asynchronously. If the finger
        // lifted before the answer, isDown is false and nothing starts. When permission is
        // granted, the popup shows, playback stops, and recording begins after 200 ms only if the
        // finger is still down.
        mChatTalkRadioButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (SDCardUtils.isSDCardEnable()) {
                        isDown = true;
                        RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> {
                            if (!isDown) {
                                return;
                            }
                            if (granted) {
                                setTalkBtn(getContext().getString(R.string.loosen_the_end));

                                mChatTalkRadioButton.setBackgroundResource(R.drawable.btn_audio_pressed);
                                getTalkPopWindow().showMenuWindow(v);
                                getTalkPopWindow().initViewValue();

                                AudioPlayer.getInstance().stopPlay();

                                // 延迟200毫秒后开始录音 (not once the finger is lifted)
                                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                    if (isDown) {
                                        onStartRecordAudio();
                                    }
                                });
                                // Set after the timer is scheduled so that a later release runs
                                // the full teardown in endAudioRecord.
                                isStart = true;
                            } else {
                                // On denial, isStart is cleared so the release path calls
                                // dismissTalkPop instead of a normal finish, and the button is
                                // reset.
                                isStart = false;
                                mChatTalkRadioButton.setBackgroundResource(R.drawable.btn_audio_normal);
                                setTalkBtn(getContext().getString(R.string.lold_down_the_speech));
                                PermissionUtil.showAudioPermissionDialog(getContext());
                            }
                        }, Throwable::printStackTrace);
                    } else {
                        SDToastUtils.showLongToast(R.string.SD_card_not_detected_the_function_of_voice_intercom_temporarily_cannot_use);
                        isStart = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getY is relative to the button, so a negative value means the finger has
                    // been dragged above its top edge; the popup then gets a false send status.
                    if (event.getY() < 0) {
                        getTalkPopWindow().setSendStatus(false);
                    } else {
                        getTalkPopWindow().setSendStatus(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // Up, cancel and every other action share the release path: they clear isDown so
                // that pending callbacks stop, then end the recording.
                default:
                    isDown = false;
                    endAudioRecord();
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            return false;
        });
        mChatEditText.addTextChangedListener(new TextWatcher() {
            int lengthB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lengthB = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps between the send button and the plus button on each change, including the
                // clear after a send.
                setInputStatus(TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is passed to the @-mention helper along with the current session
                // intent.
                mAtSelectMemberHelper.afterTextChanged(mChatEditText, s, mChatIntent);
            }
        });
    }


    void initOnEMojiClickListener() {

    }

    /**
     * 输入监听
     *
     * @param isEmpty 是否为空
     */
    private void setInputStatus(boolean isEmpty) {
        // An empty box hides send and shows plus. The mic icon shows the keyboard image in voice
        // mode and the mic image in text mode, so it always offers the other mode.
        if (isEmpty) {
            mSendButton.setVisibility(GONE);
            mSelectImageView.setVisibility(VISIBLE);
            mAudioImageView.setVisibility(VISIBLE);
            if (mChatTalkRadioButton.getVisibility() != VISIBLE) {
                mAudioImageView.setImageResource(R.drawable.icon_audio_bg);
            } else {
                mAudioImageView.setImageResource(R.drawable.icon_keyboard_bg);
            }
        } else {
            // Non-empty text replaces the plus button with send; the audio icon stays visible.
            mSelectImageView.setVisibility(GONE);
            mSendButton.setVisibility(VISIBLE);
            mAudioImageView.setVisibility(VISIBLE);

        }
    }

    /**
     * 录音开始
     */
    protected void onStartRecordAudio() {
        // Called from the 200 ms timer; it stores whether the recorder really started.
        isAudioStart = getTalkPopWindow().audioStart();
    }

    /**
     * 结束录音
     */
    private void endAudioRecord() {
        // isStart is reset at once, so a second release event (for example, UP followed by CANCEL)
        // falls into the else branch.
        if (isStart) {
            isStart = false;
            getTalkPopWindow().hideWindow();
            if (isAudioStart) {
                getTalkPopWindow().audioFinish();
            }
            mChatTalkRadioButton.setBackgroundResource(R.drawable.btn_audio_normal);
            setTalkBtn(getContext().getString(R.string.lold_down_the_speech));
        } else {
            dismissTalkPop();
        }
    }

    /**
     * 录音关闭
     */
    public void dismissTalkPop() {
        // Used when a press never reached recording: with a false send status, audioFinish is
        // called and the popup is hidden.
        getTalkPopWindow().setSendStatus(false);
        getTalkPopWindow().audioFinish();
        getTalkPopWindow().hideWindow();
    }

    private void setTalkBtn(String talk) {
        // The first character is a placeholder that the ImageSpan over index 0..1 draws as the
        // speaker icon, in front of the label.
        SpannableString ss = new SpannableString("1　" + talk);
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.icon_speak_normal);
        // ImageSpan needs bounds; the drawable's intrinsic size is used.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //占位字符属性
        mChatTalkRadioButton.setText(ss);
    }

    public void showBottomSelect(boolean isShowForward) {
        // Entering the mode swaps the input row and panel for the collect/forward/delete bar.
        // Leaving it also clears the activity's shared selection set, so a later entry starts
        // empty.
        mIsShowForward = isShowForward;
        // 显示下面一栏的删除、转发等
        if (isShowForward) {
            mBottomFrameLayout.setVisibility(View.GONE);
            mChatBottomView.setVisibility(View.GONE);
            mForwardOrDelLinearLayout.setVisibility(View.VISIBLE);
        } else {
            getSelectMap().clear();
            mBottomFrameLayout.setVisibility(View.VISIBLE);
            mChatBottomView.setVisibility(View.GONE);
            mForwardOrDelLinearLayout.setVisibility(View.GONE);
        }
    }

    // 捕捉返回事件按钮
    public void dispatchKeyEvent() {
        // 如果是在转发等状态，点返回就会退出这个状态
        if (mIsShowForward) {
            // Only leaves multi-select mode; in any other state this method does nothing.
            showBottomSelect(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRLCollect://收藏
                onClickCollect();
                break;
            case R.id.mRLForward://转发
                onClickForward();
                break;
            case R.id.mRLDel://删除
                onClickDel();
                break;
            case R.id.mChatEditText: // 输入框（软键盘）
                SDEventManager.post(new ScrollToBottomEvent());
                break;
            case R.id.mAudioImageView:
                // Toggles mode: if the talk button is visible it switches to typing, otherwise to
                // voice.
                showTalkBtn(mChatTalkRadioButton.getVisibility() == VISIBLE);
                break;
            case R.id.mSendButton:
                mChatEditText.getText();
                // Input is trimmed, so whitespace-only text counts as blank and is refused with a
                // toast.
                String s = mChatEditText.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    SDToastUtils.showShortToast(R.string.chat_cant_send_blank_message);
                    return;
                }
                // With no network or no login the method returns silently and the typed text stays
                // in the box.
                if (!SDNetworkUtils.isConnected()) {
                    return;
                }
                if (!UCSChat.isLogin()) {
                    return;
                }
                // The trimmed text, session id and collected mention names are parsed into
                // rich-text items for the presenter.
                UCSMessageRichText richTextItem = new UCSMessageRichText(ChatContentTextUtil.parseInputToRichTextItem(s, mChatIntent.getSessionId(), getUserNumToUserNameMap()));
                mChatPresenter.sendRichTextMsg(richTextItem);
                // Clearing the box fires the TextWatcher, which turns the send button back into
                // the plus button.
                mChatEditText.setText(null);
                break;
            default:
                break;

        }
    }

    /**
     * 收藏
     */
    private void onClickCollect() {
        // Collecting needs 1 to 50 selected messages. For example, 51 shows the limit toast and 0
        // asks the user to select first.
        Set<ChatMessage> chatMessageSet = getSelectMap();
        int size = chatMessageSet.size();
        if (size <= 50 && size != 0) {
            // The set is copied into a list for the presenter, along with the session name.
            ArrayList<ChatMessage> msgToArray = new ArrayList<>(getSelectMap());
            mChatPresenter.collectMsgs(msgToArray, mChatIntent.getSessionName());
        } else if (size > 50) {
            SDToastUtils.showShortToastInCenter(R.string.collect_message_nomore_than_50);
        } else {
            SDToastUtils.showShortToastInCenter(R.string.sellect_message_before_collect);
        }
    }

    /**
     * 切换显示语音按钮or软键盘
     */
    private void showTalkBtn(boolean isShowKeyBtn) {
        // true: returns to text mode and opens the keyboard. false: hides the panel and keyboard
        // and shows the hold-to-talk button.
        if (isShowKeyBtn) {
            mChatTalkRadioButton.setVisibility(View.GONE);
            mChatEditText.setVisibility(View.VISIBLE);
            mAudioImageView.setImageResource(R.drawable.icon_audio_bg);
            showSoftInput();
        } else {
            getChatBottomView().setVisibility(GONE);
            SDKeyboardUtils.hideSoftInput((Activity) getContext());
            mAudioImageView.setImageResource(R.drawable.icon_keyboard_bg);
            mChatTalkRadioButton.setVisibility(View.VISIBLE);
            mChatEditText.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏底部view
     *
     * @param keyboard true(显示键盘)  false（只隐藏底部view）
     */
    public void hideBottomView(boolean keyboard) {
        // Does nothing unless the panel is on screen; true also opens the keyboard after hiding
        // it.
        if (mChatBottomView.isShown()) {
            if (keyboard) {
                mChatBottomView.setVisibility(View.GONE);
                showSoftInput();
            } else {
                mChatBottomView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取已选择的消息集合
     *
     * @return
     */
    private Set<ChatMessage> getSelectMap() {
        // The selection set is owned by the hosting BaseChatActivity, so the context must be that
        // activity type.
        return ((BaseChatActivity) (getContext())).getSelectMap();
    }


    /**
     * 聊天界面 -- 转发
     */
    public void onClickForward() {
        // Uses the same 1 to 50 bounds as collecting; inside them a dialog offers one-by-one or
        // combined forwarding.
        int size = getSelectMap().size();
        if (size <= 50 && size != 0) {
            BottomForwardDialog forwardDialog = new BottomForwardDialog(getContext());
            forwardDialog.setBtnOnClickListener(new BottomForwardDialog.BtnOnClickListener() {
                @Override
                public void onClickOneByOne() { // 逐条转发
                    forward(UCSForwardType.FORWARD_ONE_BY_ONE);
                }

                @Override
                public void onClickCombine() { // 合并转发
                    forward(UCSForwardType.FORWARD_COMBINE);
                }
            });
            forwardDialog.show();
        } else if (size > 50) {
            SDToastUtils.showShortToast(R.string.chat_base_activity_number_of_forwarding);
        } else {
            SDToastUtils.showShortToast(R.string.chat_base_activity_select_forward_info);
        }
    }

    /**
     * 转发
     * 1 逐条转发
     * 2 合并转发
     *
     * @param type 转发方式
     */
    public void forward(int type) {
        // 判空
        if (SDEmptyUtils.isEmpty(getSelectMap())) {
            return;
        }


        ForwardEvent forwardEvent = new ForwardEvent();
        // The display name is resolved in three steps: the logged-in user's nickname, then the
        // presenter's lookup by uid, then the uid as a string.
        UserInfoEntity loginUser = UCSChat.getUserInfoEntity();
        if (loginUser != null) {
            forwardEvent.setToUserName(loginUser.getNickName());
        } else {
            UCSUserPublicInfo ucsUserPublicInfo = getChatPresenter().getUserInfo((int) UCSChat.getUid());
            if (ucsUserPublicInfo != null) {
                forwardEvent.setToUserName(ucsUserPublicInfo.getNickName());
            } else {
                forwardEvent.setToUserName(String.valueOf(UCSChat.getUid()));
            }
        }

        // The session peer's nickname is used if known; otherwise the session id as text.
        UCSUserPublicInfo fromUserInfo = getChatPresenter().getUserInfo(mChatIntent.getSessionId());
        if (fromUserInfo != null) {
            forwardEvent.setFromUserName(fromUserInfo.getNickName());
        } else {
            forwardEvent.setFromUserName(String.valueOf(mChatIntent.getSessionId()));
        }
        forwardEvent.setForwardType(type);

        forwardEvent.setMsgIds(ChatMessageUtils.getChatMessage2Str(getSelectMap()));

        // Takes the first message in the set's iteration order and hands it to ForwardEvent.parse.
        ChatMessage cm = null;
        for (ChatMessage chatMessage : getSelectMap()) {
            cm = chatMessage;
            break;
        }
        forwardEvent.parse(cm);
        // The filled event goes to the forward target picker.
        ChooseToForwardActivity.startThisActivity(getContext(), forwardEvent);
    }

    /**
     * 点击删除
     */
    public void onClickDel() {
        // The whole selection is deleted only after the bottom dialog confirms.
        if (getSelectMap().size() > 0) {
            BottomDelDialog bottomDelDialog = new BottomDelDialog(getContext());
            bottomDelDialog.seDelBtnOnClickListener(() -> mChatPresenter.delMsgMap(getSelectMap()));
            bottomDelDialog.show();
        } else {
            SDToastUtils.showShortToast(R.string.chat_base_activity_delete_forward_info);
        }
    }

    /**
     * Must be called before sending, collecting, forwarding or @ handling, since all of these read
     * the session from this intent.
     */
    public void setChatIntent(ChatIntent chatIntent) {
        this.mChatIntent = chatIntent;
    }


}
