/*
 * Draws one chat message row and handles what the user does with it. Construction binds the views
 * and, unless the adapter's isRoaming flag is set, registers the holder as a send-status observer
 * for the session. bind then stores a ChatMessage in mItemData and refreshes the time header,
 * selection box, send indicators, avatar, nickname and decoration from it. Touches record the
 * finger position so a long press can open a context menu there, and each menu choice is passed to
 * the adapter's presenters, EventBus or the forward screen. The adapter's multi-select flag and
 * selection set are shared with every other row.
 */
package com.welrozo.im.module.chat.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brameto.activity.R;

import com.progress.animation.style.AVLoadingIndicatorView;
import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.brameto.base.widget.CommonDialog;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.dailog.PopupList;
import com.welrozo.im.module.chat.event.AtEvent;
import com.welrozo.im.module.chat.utils.ChatContentTextUtil;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.module.chat.utils.SimbaChatMessageUtils;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.contacts.event.ForwardEvent;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.SendMessageResponse;
import com.welrozo.msg.message.observer.ISendMessageObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;

public class MyViewHolder extends BaseChatViewHolder implements View.OnClickListener, View.OnTouchListener, ISendMessageObserver, View.OnLongClickListener {
    @BindView(R.id.mTVChattingTime)
    TextView mTVChattingTime;//时间TV
    @BindView(R.id.mFLChattingTime)
    View mFLChattingTime;
    /**
     * These views are looked up by id in initView rather than bound, and stay null when a layout
     * lacks them, which is why every use checks for null.
     */
    View mLLChatMain;//正文
    View mLLChatBg;
    @BindView(R.id.mLLDecoration)
    LinearLayout mLLDecoration;//消息装饰
    @BindView(R.id.mTVDecorationHint)
    TextView mTVDecorationHint;
    TextView mTVNickName;//昵称
    ImageView mIVHead;//头像
    CheckBox mCBSelected;//多选
    /**
     * Screen coordinates of the latest touch on the bubble, saved by onTouch and used to place the
     * long-press menu.
     */
    private float mRawX;
    private float mRawY;
    /**
     * Filled lazily by the getters below, so read them through the getters; the fields stay null
     * until first asked for.
     */
    private ImageView mIVSendFail;
    private AVLoadingIndicatorView mPBSendProgressBar;

    /**
     * Message shown by this row. It is replaced on every bind as the holder is recycled, and every
     * click, menu and status handler reads it.
     */
    ChatMessage mItemData;

    /**
     * Adapter position from the latest bind, passed to the item click listener when the avatar is
     * tapped.
     */
    protected int mRealPosition = 0;
    ChatAdapter mChatAdapter;//适配器

    /**
     * Each constructor binds the annotated views and then calls initView and initListener.
     * Subclasses may override those two, and their overrides run here, before the subclass
     * constructor body.
     */
    public MyViewHolder(View inflate) {
        super(inflate);
        ButterKnife.bind(this, itemView);
        initView();
        initListener();
    }

    public MyViewHolder(View inflate, ChatAdapter adapter) {
        super(inflate);
        UCSLogUtils.d(this + "MyViewHolder=创建新的ViewHold===" + this.getClass().getSimpleName());
        // The adapter is stored before initListener runs because initListener reads its roaming
        // flag and session id.
        mChatAdapter = adapter;
        ButterKnife.bind(this, itemView);
        initView();
        initListener();
    }

    public MyViewHolder(ViewGroup parent, int resLayout, ChatAdapter adapter) {
        // Inflates without attaching to the parent (false), so the list can attach the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(resLayout, parent, false));
        UCSLogUtils.d(this + "MyViewHolder=创建新的ViewHold===" + this.getClass().getSimpleName());
        mChatAdapter = adapter;
        ButterKnife.bind(this, itemView);
        initView();
        initListener();
    }

    public AVLoadingIndicatorView getPBSendProgressBar() {
        // Looks up the send spinner once and caches it; returns null if the layout has no such
        // view.
        if (mPBSendProgressBar == null && itemView != null) {
            mPBSendProgressBar = itemView.findViewById(R.id.mPBSendProgressBar);
        }
        return mPBSendProgressBar;
    }

    public ImageView getIVSendFail() {
        if (mIVSendFail == null && itemView != null) {
            mIVSendFail = itemView.findViewById(R.id.mIVSendFail);
        }
        return mIVSendFail;
    }

    void initView() {
        mIVHead = itemView.findViewById(R.id.mIVHead);
        mCBSelected = itemView.findViewById(R.id.mCBSelected);
        if (mCBSelected != null) {
            // The checkbox only mirrors the selection state, which code toggles through
            // onClickCheckBox, so it must not take clicks or focus itself.
            mCBSelected.setClickable(false);
            mCBSelected.setFocusable(false);
        }
        mLLChatBg = itemView.findViewById(R.id.mLLChatBg);
        mTVNickName = itemView.findViewById(R.id.mTVNickName);
        mLLChatMain = itemView.findViewById(R.id.mLLChatMain);
    }

    public ChatMessage getItemData() {
        return mItemData;
    }

    void initListener() {
        // Registration is keyed by session id, so the holder hears the status of every message in
        // the session, and sendMessagesStatus filters by message id.
        if (!mChatAdapter.isRoaming) {//自己空间的聊天才需要监听发消息的状态
            UCSMessage.getSendMessageObservable().registerMessageObserver(mChatAdapter.mChatIntent.getSessionId(), this);
        }
        if (mLLChatBg != null) {
            mLLChatBg.setOnLongClickListener(this);
            mLLChatBg.setOnTouchListener(this);
            mLLChatBg.setOnClickListener(this);
        }
        if (mIVHead != null) {
            mIVHead.setOnClickListener(this);
            mIVHead.setOnLongClickListener(this);
        }
        if (mLLChatMain != null) {
            mLLChatMain.setOnClickListener(this);
        }
        if(getIVSendFail() != null){
            getIVSendFail().setOnClickListener(this);
        }
    }


    public void bind(ChatMessage itemData, int position) {
        // mItemData and mRealPosition are set first because every helper below reads them.
        mItemData = itemData;
        mRealPosition = position;
        checkScrollMsg();
        initCBSelected();
        displayMsgTime();
        checkSendMsg();
        showHead();
        showDecoration();
    }

    private void checkSendMsg() {
        // Only outgoing messages that carry extend data get their send indicators refreshed here.
        if (mItemData.isFromMe() && mItemData.getExtendData() != null) {
            refreshSendStatus(mItemData.getSendStatus());
        }
    }

    private void initCBSelected() {
        if (mCBSelected != null) {
            if (isShowMultiSelect()) {
                mCBSelected.setVisibility(View.VISIBLE);
                // Membership in the adapter's shared selection set decides the tick, so a recycled
                // row shows the right state for its new message.
                if (mChatAdapter.getMultipleSelectMap()
                        .contains(getItemData())) {
                    mCBSelected.setChecked(true);
                } else {
                    mCBSelected.setChecked(false);
                }
            } else {
                mCBSelected.setVisibility(View.GONE);
            }
        }
    }

    private void checkScrollMsg() {
        if (mChatAdapter == null) {
            return;
        }
        if (mChatAdapter.getOnRefreshBaseUIListener() != null) {
            // Every bound message id is reported to the bottom-new-message listener.
            mChatAdapter.getOnRefreshBaseUIListener().onUIBottomNewMsg(mItemData.getMsgId());
        }
        if (mChatAdapter.mChatIntent != null) {
            // When the row being bound carries the stored timestamp of the @ mention or of the
            // first unread message, the page is told, and the timestamp is reset to -1 so later
            // binds do not fire again. For example, in a group where getTaTimestamp() equals this
            // message's getTime(), onUIAT fires once and the stored value becomes -1.
            if (mChatAdapter.mChatIntent.getSessionType() == UCSSessionType.GROUP && mChatAdapter.mChatIntent.isHaveTa() //判断是否有@TA
                    && mChatAdapter.getOnRefreshUIListener() != null//判断刷新页面监听对象是否为空
                    && mChatAdapter.mChatIntent.getTaTimestamp() == mItemData.getTime()) {//判断当前消息是否为@TA的消息
                mChatAdapter.getOnRefreshUIListener().onUIAT();
                mChatAdapter.mChatIntent.setTaTimestamp(-1);
            }
            if (mChatAdapter.mChatIntent.isHaveUnread() && mChatAdapter.getOnRefreshBaseUIListener() != null
                    && mChatAdapter.mChatIntent.getUnReadTimestamp() == mItemData.getTime()) {
                mChatAdapter.getOnRefreshBaseUIListener().onUIUnRead();
                mChatAdapter.mChatIntent.setUnReadTimestamp(-1);
            }
        }
    }

    protected void showHead() {
        // There are three cases. The file-helper tip in the user's own session gets a device icon
        // and no nickname. A message with neither sender avatar nor sender name falls back to the
        // presenter's contact info. Any other message uses the avatar and name it carries.
        if (mItemData.getSessionId() == UCSChat.getUid() && mItemData.getMsgId()
                .equals("file_helper_tips")) {
            //filehelper 消息
            GlideUtils.loadCircleImage(mIVHead, R.drawable.face_pc_device);
            if (mTVNickName != null) {
                mTVNickName.setVisibility(View.GONE);
            }

        } else if (SDTextUtil.isEmpty(mItemData.getSenderAvatar()) && SDTextUtil.isEmpty(mItemData.getSenderName())) {
            //发送者头像昵称全为空，使用通讯录里的头像昵称
            UCSUserPublicInfo userPublicInfo = mChatAdapter.getBaseChatPresenter()
                    .getUserInfo(mItemData.getFromId());
            String mHeadUrl = null;
            if (userPublicInfo != null) {
                mHeadUrl = SDTextUtil.isEmpty(userPublicInfo.getAvatar()) ? userPublicInfo.getNickName() : userPublicInfo.getAvatar();
            }

            GlideUtils.loadCircleImage(mIVHead, mHeadUrl, R.drawable.face_male);
            //昵称是否显示
            if (mTVNickName != null) {
                // Nicknames are shown only in group chats; without contact info the numeric sender
                // id is shown instead.
                if (mItemData.getChatType() == UCSSessionType.GROUP) {
                    mTVNickName.setVisibility(View.VISIBLE);
                    if (userPublicInfo != null) {
                        mTVNickName.setText(userPublicInfo.getNickName());
                    } else {
                        mTVNickName.setText(String.valueOf(mItemData.getFromId()));
                    }
                } else {
                    mTVNickName.setVisibility(View.GONE);
                }
            }
        } else {
            String headUrl = SDTextUtil.isEmpty(mItemData.getSenderAvatar()) ? mItemData.getSenderName() : mItemData.getSenderAvatar();
            GlideUtils.loadCircleImage(mIVHead, headUrl, R.drawable.face_male);
            //昵称是否显示
            if (mTVNickName != null) {
                if (mItemData.getChatType() == UCSSessionType.GROUP) {
                    mTVNickName.setVisibility(View.VISIBLE);
                    // The sender id stands in when the message carries no sender name.
                    if (!SDTextUtil.isEmpty(mItemData.getSenderName())) {
                        mTVNickName.setText(mItemData.getSenderName());
                    } else {
                        mTVNickName.setText(String.valueOf(mItemData.getFromId()));
                    }
                } else {
                    mTVNickName.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void showDecoration() {
        if(mItemData==null){
            return;
        }
        // Decoration visibility and hint text are both set on every bind, so a recycled row does
        // not keep the previous message's hint.
        if (mItemData.isShowDecoration()) {
            mLLDecoration.setVisibility(View.VISIBLE);
        } else {
            mLLDecoration.setVisibility(View.GONE);
        }
        if (SDTextUtil.isEmpty(mItemData.getMessageDecorationText())) {
            mTVDecorationHint.setText("");
        } else {
            mTVDecorationHint.setText(mItemData.getMessageDecorationText());
        }
    }

    protected boolean isShowMultiSelect() {
        // False when no adapter is attached.
        return mChatAdapter != null && mChatAdapter.isShowMultiSelect;
    }

    protected void onClickCheckBox() {
        if (mCBSelected == null) {
            return;
        }
        // Toggles the box and keeps the adapter's shared selection set in step with it: checking
        // adds this message and unchecking removes it.
        mCBSelected.setChecked(!mCBSelected.isChecked());
        if (mCBSelected.isChecked()) {
            // 将数据加入选中数据列表
            mChatAdapter.getMultipleSelectMap()
                    .add(getItemData());
        } else {
            mChatAdapter.getMultipleSelectMap()
                    .remove(getItemData());
        }

    }

    public <T, K extends MyViewHolder> void setAdapter(ChatAdapter adapter) {
        mChatAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any action.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mIVHead:
                if (mOnItemClickListner != null) {
                    mOnItemClickListner.onItemClick(view, mRealPosition);
                }
                break;
            case R.id.mIVSendFail://重发
                // The spinner is shown at once, before the presenter resends, so the row reflects
                // the retry without waiting for the send callback.
                refreshSendStatus(2);
                mChatAdapter.getChatPresenter().resendMessage(getItemData().getMsgId());
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onLongClick(View view) {
        // In multi-select mode long presses are consumed and do nothing.
        if (isShowMultiSelect()) {
            return true;
        }
        // The avatar starts an @ mention and any other view opens the context menu at the last
        // touch point. Returning true consumes the press, so no click follows it.
        if (view.getId() != R.id.mIVHead) {
            onLongClick(view, mRawX, mRawY);
        } else {
            onLongClickIVHead();
        }
        return true;
    }

    private void onLongClickIVHead() {
        if (mItemData == null) {
            return;
        }
        // @ mentions apply only in group chats and never to the user's own messages.
        if (mItemData.getChatType() != UCSSessionType.GROUP) {
            return;
        }
        if (mItemData.getFromId() == UCSChat.getUid()) {
            return;
        }
        // The mention name comes from the message, else from the presenter's contact info, else
        // from the sender id as text. The sender id is passed for both id arguments of the event.
        if (SDTextUtil.isEmpty(mItemData.getSenderName())) {
            UCSUserPublicInfo userPublicInfo = mChatAdapter.getBaseChatPresenter()
                    .getUserInfo(mItemData.getFromId());
            String atName = userPublicInfo != null ? userPublicInfo.getNickName() : String.valueOf(mItemData.getFromId());
            AtEvent atEvent = new AtEvent(atName, mItemData.getFromId(),
                    mItemData.getFromId());
            EventBus.getDefault()
                    .post(atEvent);
        } else {
            AtEvent atEvent = new AtEvent(mItemData.getSenderName(), mItemData.getFromId(), mItemData.getFromId());
            EventBus.getDefault()
                    .post(atEvent);
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.mRawX = motionEvent.getRawX();
        this.mRawY = motionEvent.getRawY();
        // Saved on every touch event, so the long press that follows knows where the finger is.
        return false;//不拦截，后续的点击与长按事件照常响应
    }

    /**
     * 发送消息的状态
     */
    @Override
    public void sendMessagesStatus(SendMessageResponse<UCSMessageItem> response) {
        if (itemView == null) {
            return;
        }
        // Only the response for the message this row currently shows is applied, since every
        // holder in the session receives every status.
        if (response.getResult() != null && getItemData() != null
                && getItemData().getMsgId()
                .equals(response.getResult()
                        .getMsgId())) {
            final int mSendStatus = response.getResult()
                    .getSendStatus();
            ((Activity) itemView.getContext()).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    refreshSendStatus(mSendStatus);
                }
            });
        }
    }

    /**
     * 发送消息的状态刷新
     */
    private void refreshSendStatus(int sendStatus) {
        // Rows whose layout lacks either indicator have no send state to show.
        if (getPBSendProgressBar() == null) {
            return;
        }
        if (getIVSendFail() == null) {
            return;
        }
        UCSLogUtils.d("refreshSendStatus,sendStatus=" + sendStatus);
        // Status 2 shows the spinner and 200 hides both indicators. Status 1, and any other value,
        // shows the fail icon, which also serves as the resend button.
        switch (sendStatus) {
            case 2:
                getPBSendProgressBar().setVisibility(View.VISIBLE);
                getIVSendFail().setVisibility(View.GONE);
                break;
            case 1:
                getPBSendProgressBar().setVisibility(View.GONE);
                getIVSendFail().setVisibility(View.VISIBLE);
                break;
            case 200:
                getPBSendProgressBar().setVisibility(View.GONE);
                getIVSendFail().setVisibility(View.GONE);
                break;
            default:
                getPBSendProgressBar().setVisibility(View.GONE);
                getIVSendFail().setVisibility(View.VISIBLE);
                break;
        }
    }

    protected void displayMsgTime() {
        if (mFLChattingTime == null||mTVChattingTime==null) {
            return;
        }
        if(mItemData==null){
            return;
        }
        // A positive show time gives the row a time header; zero or less hides it.
        if (getItemData().getShowTime() > 0) {
            mTVChattingTime.setVisibility(View.VISIBLE);
            // 控制消息发送时间
            mTVChattingTime.setText(TimeUtils.getMsgTime(mItemData.getShowTime()));
        } else {
            mTVChattingTime.setVisibility(View.GONE);
        }
    }

    /**
     * 长按气泡的点击事件
     */
    public void onLongClick(final View view, float rawX, float rawY) {
        if (isShowMultiSelect()) {//多选状态直接过滤
            return;
        }
        // The menu entries depend on the message and on whether this is roaming history; an empty
        // list means no menu opens.
        List<String> list = SimbaChatMessageUtils.getMenuStringList(getItemData(), mChatAdapter.isRoaming);
        if (SDEmptyUtils.isEmpty(list)) {
            return;
        }
        // showPopupList returning true lets the popup open on every press, and the chosen index is
        // mapped back to its label in onClickPopupList.
        new PopupList(view.getContext()).showPopupListWindow(view, 0, rawX, rawY, list, new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View v, View contextView, int contextPosition) {
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                onClickPopupList(contextView, list, position);
            }
        });
    }

    private void onClickPopupList(View v, List<String> list, int position) {
        Context ctx = itemView.getContext();
        if (list == null || list.size() == 0) {
            return;
        }
        // Entries are matched by their localized label text, so each label must equal the string
        // resource compared below.
        String string = list.get(position);
        if (string == null) {
            return;
        }
        if (string.equals(ctx.getString(R.string.chatmsg_transpond_str))) {//转发
            // The forward event names the current user, taken from the stored user info or else
            // from the presenter, and the other side of this session. It then carries this one
            // message id for one-by-one forwarding.
            ForwardEvent eventForward = new ForwardEvent();
            UserInfoEntity infoEntity = UCSChat.getUserInfoEntity();
            if (infoEntity != null) {
                eventForward.setToUserName(infoEntity.getNickName());
            } else {
                //取不到当前用户信息时，通过presenter查找
                UCSUserPublicInfo userInfo = mChatAdapter.getBaseChatPresenter()
                        .getUserInfo((int) UCSChat.getUid());
                if (userInfo != null) {
                    eventForward.setToUserName(userInfo.getNickName());
                }
            }
            UCSUserPublicInfo userInfo1 = mChatAdapter.getBaseChatPresenter()
                    .getUserInfo(getItemData().getSessionId());
            if (userInfo1 != null) {
                eventForward.setFromUserName(userInfo1.getNickName());
            }
            eventForward.setForwardType(UCSForwardType.FORWARD_ONE_BY_ONE);
            ArrayList<String> strings = new ArrayList<>();
            strings.add(getItemData().getMsgId());

            eventForward.setMsgIds(strings);
            eventForward.parse(getItemData());

            ChooseToForwardActivity.startThisActivity(v.getContext(), eventForward);
        } else if (string.equals(ctx.getString(R.string.chatmsg_save_str))) {//保存
            // Saving needs the local copy of the file, and a toast is shown when it is missing.
            // Rich-text messages are copied out as images and offline videos into a video folder,
            // each under the extension of the server URL; other types do nothing.
            File file = ChatFileUtil.getChatFile(getItemData());
            if (file == null || !file.exists()) {
                SDToastUtils.showShortToast(R.string.h5plusfragment_file_does_not_exist);
                return;
            }
            String mChatFilePath = file.getPath();
            switch (getItemData().getMessageType()) {
                case UCSMessageType.MSG_TYPE_RICH_TEXT:
                    //图片拷贝
                    String outFilePath = getSaveFilePath("/image");
                    ChatFileUtil.copyImage((BaseActivity) ctx, mChatFilePath, outFilePath);

                    break;
                case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
                    //视频文件也复制
                    String outVideoFilePath = getSaveFilePath("/video");
                    ChatFileUtil.copyImage((BaseActivity) ctx, mChatFilePath, outVideoFilePath);
                    break;
            }

        } else if (string.equals(ctx.getString(R.string.chatmsg_copy_str))) {//复制文本
            // Uses the older text ClipboardManager, whose setText stores plain text.
            ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(ChatContentTextUtil.getCopyText(getItemData()));
            SDToastUtils.showShortToast(R.string.chatmsg_copy_success_str);
        } else if (string.equals(ctx.getString(R.string.chatmsg_multiple_choice_str))) {//多选
            //长按时多选
            mChatAdapter.isShowMultiSelect = true;
            mChatAdapter.getOnRefreshBaseUIListener().onUIForward();
            mChatAdapter.getMultipleSelectMap()
                    .add(getItemData());
            mChatAdapter.notifyDataSetChanged();
        } else if (string.equals(ctx.getString(R.string.chatmsg_delete_str))) {//删除
            if (mItemData == null) {
                return;
            }
            // Deletion goes through the same set-based presenter call as a multi-select delete,
            // here with a one-element set.
            HashSet<ChatMessage> set = new HashSet<>();
            set.add(getItemData());
            mChatAdapter.getChatPresenter().delMsgMap(set);
        } else if (string.equals(ctx.getString(R.string.chatmsg_recall_str))) {//撤回
            onClickRecallMessage(ctx);
        } else if (string.equals(ctx.getString(R.string.chatmsg_collect_str))) {//收藏
            List<ChatMessage> msgs = new ArrayList<>();
            msgs.add(getItemData());
            // Collecting passes a one-message list together with the session name.
            mChatAdapter.getBaseChatPresenter()
                    .collectMsgs(msgs, mChatAdapter.mChatIntent.getSessionName());
        }
    }

    private String getSaveFilePath(String dirDefaultName) {
        // Builds a target file in the given folder, with the extension of the message's server
        // URL; returns null when no file could be made.
        final String chatFileServerURL = ChatFileUtil.getChatFileServerURL(getItemData());
        String fileSuffix = SDFileUtils.getFileExtension(chatFileServerURL);
        File tempFile = FileHelper.getSaveFile(itemView.getContext(), dirDefaultName, fileSuffix);
        return tempFile == null ? null : tempFile.getPath();
    }


    /**
     * 长按-撤回消息
     */
    private void onClickRecallMessage(Context ctx) {
        //超过可撤回时间则不撤回
        if (!isDoRecallMessage(ctx)) {
            return;
        }
        // Reached only when the message is still inside the recall window.
        doRecallMessage(ctx);

    }


    private void doRecallMessage(Context ctx) {
        // The recall hint dialog appears only the first time: the preference defaults to true and
        // is cleared at once.
        if (SharePrefs.get(ctx, "recallmessage", true)) {
            SharePrefs.set(ctx, "recallmessage", false);
            showRecallMessageHint(ctx, ctx.getString(R.string.myonlongclickListener_popupListclick, ctx.getResources()
                    .getInteger(R.integer.recall_message_time) + ""));
        }
        // Recall text is sent only for rich text that is not image-only; otherwise content stays
        // null.
        String content = null;
        UCSMessageRichText chatRichText = getItemData().getChatRichText();
        if (chatRichText != null && !ChatContentTextUtil.isOnlyImageByRichTextItemList(chatRichText.getRichMessages())) {
            content = ChatContentTextUtil.getRecallMessageText(getItemData());
        }
        mChatAdapter.getChatPresenter()
                .recallMessage(getItemData().getMsgId(), content);
    }

    private void showRecallMessageHint(Context ctx, String hint) {
        CommonDialog commonDialog = new CommonDialog();
        // The dialog's only button just dismisses it.
        commonDialog.showTipsDialog(ctx, R.string.hint, hint, R.string.groupinfoactivity_confirm, (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismissDialog();
            }
        }));
    }


    private boolean isDoRecallMessage(Context ctx) {
        // A message whose time is earlier than the limit from getRecallMessageTime is too old to
        // recall, so a timeout hint with the configured recall time is shown and nothing is sent.
        // For example, with a limit of 1000, a message at 900 is refused and one at 1000 is
        // allowed.
        if (CustomVersionUtil.getRecallMessageTime() > mItemData.getTime()) {
            showRecallMessageHint(ctx, ctx.getString(R.string.do_recall_message_time_out_hint, ctx.getResources()
                    .getInteger(R.integer.recall_message_time) + ""));
            return false;
        }
        return true;
    }
}
