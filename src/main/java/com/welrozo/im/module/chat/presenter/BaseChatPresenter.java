/*
 * Shared presenter logic for one-to-one and group chat screens, acting for an IBaseChatView once
 * setSessionInfo has fixed the session id and type that every query uses. Message pages are
 * fetched as the newest, or before or after a timestamp. Each result passes through ucs2ChatMsg,
 * which converts SDK items, decides which messages show a time header, queues missing
 * offline-audio downloads and marks the first unread message. The list then goes to the view with
 * a position code, and mLastTime carries the time-header baseline from one page to the next. The
 * presenter also caches contacts' public info, forwards online-status changes, loads a watermark
 * and collects messages; release removes the status listener.
 */
package com.welrozo.im.module.chat.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.util.ArrayMap;

import cn.brameto.activity.R;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.result.CollectMessageResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.bean.UCSGetChatDefaultBackgroundWaterMarkTextResult;
import com.welrozo.im.cache.listener.UserStatusListener;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.dao.IBaseChatView;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * 描述: 1V1聊天 / 多人聊 的基础功能
 */
public class BaseChatPresenter<T extends IBaseChatView> extends BasePresenter<T> {

    //查询消息记录的默认条数
    protected static final byte DEFAULT_COUNT = 20;

    //会话id
    protected int mSessionId;
    //会话类型
    protected int mSessionType;
    //判断是否显示时间条目的时间标准
    protected long mLastTime = -1;

    /**
     * Contact cache keyed by uid, where a null value means a lookup is still in flight (see
     * getUserInfo); it is read through getArrayMapContacts, which creates it on first use.
     */
    private ArrayMap<Integer, UCSUserPublicInfo> mMap;

    public BaseChatPresenter(LifecycleOwner lifecycleOwner, T view) {
        super(lifecycleOwner, view);
    }

    /**
     * 设置会话的信息
     *
     * @param sessionId   会话id
     * @param sessionType 会话类型
     */
    public void setSessionInfo(int sessionId, int sessionType) {
        // Must run before any record query, since the query methods read these two fields.
        mSessionId = sessionId;
        mSessionType = sessionType;

        //用户在线状态的数据监听
        UCSChat.getUserStatusListCache().addListener(BaseChatPresenter.class.getName(), new UserStatusListener() {
            @Override
            public void onChange() {
                // Any status change re-reads the status for the session id, used here as the
                // peer's uid; release removes this listener by the same class-name key.
                getUserState(sessionId);
            }
        });
    }

    /**
     * 根据时间戳向下查询消息记录
     *
     * @param time         当前消息的时间
     * @param isQueryFirst 是否加上自己
     */
    public void getMessageRecordDown(long time, boolean isQueryFirst) {
        // Asks for up to DEFAULT_COUNT messages after time; the result reaches the view with
        // position code 3.
        UCSMessage.getMessageRecordAfter(mLifecycleOwner, mSessionId, mSessionType,
                time, DEFAULT_COUNT, isQueryFirst, false, getMessageRecordIResultReceiver(3));
    }

    /**
     * 根据时间戳向上查询消息记录
     *
     * @param time 当前消息的时间
     */
    public void getMessageRecordUp(long time) {
        // Mirrors the downward query but reads messages before time, and reports them with
        // position code 2.
        UCSMessage.getMessageRecordBefore(mLifecycleOwner, mSessionId, mSessionType,
                time, DEFAULT_COUNT, false, false, getMessageRecordIResultReceiver(2));
    }

    //获取最新的消息记录
    public List<ChatMessage> mCacheMsgList;

    public void getMessageRecordNew() {
        // Reset on each fetch of the newest page and cleared in release.
        mCacheMsgList = new ArrayList<>();
        // Loads the latest DEFAULT_COUNT messages, reported with position code 5.
        UCSMessage.getMessageRecordNew(mLifecycleOwner, mSessionId, mSessionType, DEFAULT_COUNT, false,
                getMessageRecordIResultReceiver(5));
    }

    /**
     * 获取消息记录的监听
     *
     * @param displayPosition 新消息显示的位置
     * @return 消息记录的监听
     */
    protected IResultReceiver<MessageRecordResponse> getMessageRecordIResultReceiver(int displayPosition) {
        // Every outcome, including failure and exceptions, calls refreshAdapter once when a view
        // is attached, so the view always gets an answer.
        return new IResultReceiver<MessageRecordResponse>() {
            @Override
            public void complete(MessageRecordResponse response) {
                List<ChatMessage> messageList = new ArrayList<>();
                // On failure an empty list is sent with hasMore true, so further paging is still
                // allowed.
                if (!response.isSuccess() || response.getResult() == null) {

                    if (mView != null) {
                        mView.refreshAdapter(displayPosition, messageList, true);
                    }

                } else {
                    // Messages are converted only when there are some, because ucs2ChatMsg returns
                    // null for an empty input and the empty list must stay.
                    if (!SDEmptyUtils.isEmpty(response.getResult().getMessages())) {

                        messageList = ucs2ChatMsg(response.getResult().getMessages(), true);
                    }
                    if (mView != null) {
                        mView.refreshAdapter(displayPosition, messageList, response.getResult().getHasMore());
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (mView != null) {
                    mView.refreshAdapter(displayPosition, new ArrayList<ChatMessage>(), true);
                }
            }
        };
    }

    /**
     * SDK消息模型转自定义消息模型(聊天室内部使用)
     *
     * @param listUCS SDK消息集合
     * @return 自定义消息集合
     */
    protected List<ChatMessage> ucs2ChatMsg(List<UCSMessageItem> listUCS, boolean isRoomMessage) {

        // Returns null, not an empty list, for null or empty input, so callers check first.
        if (SDEmptyUtils.isEmpty(listUCS)) {
            return null;
        }

        List<ChatMessage> listChat = new ArrayList<>();
        for (UCSMessageItem messageItemUcs : listUCS) {
            // checkTime returns null for MSG_TYPE_OUT_OF_IT items and updates mLastTime as a side
            // effect, so items must arrive in display order.
            ChatMessage messageItem = checkTime(new ChatMessage(messageItemUcs));
            if ((messageItem != null) && (messageItem.getMessageType() != UCSMessageType.MSG_TYPE_OUT_OF_IT)) {
                // Queues a download for offline audio whose local file is missing.
                downAudio(messageItem);

                listChat.add(messageItem);
            }

            // Also runs for filtered items, which arrive here as null and are ignored by
            // checkUnReadMessage.
            if (isRoomMessage) {
                //判断是否是第一条未读消息
                checkUnReadMessage(messageItem);
            }

        }

        return listChat;
    }

    //判断是否是第一条未读消息,是则显示分隔提示
    private void checkUnReadMessage(ChatMessage chatMessage) {
        if (chatMessage == null) return;

        if (mView == null) return;

        //第一条未读消息时间戳
        long firstMsgTime = mView.getUnReadMessageTime();
        // A time of zero or less from the view means there is no unread marker to place.
        if (firstMsgTime <= 0) return;

        //判断当前消息是第一条未读的消息
        if (chatMessage.getTime() == firstMsgTime) {

            // Only the message whose time exactly equals the view's first unread time gets the
            // divider text.
            chatMessage.setShowDecoration(true);
            chatMessage.setMessageDecorationText(UCSChatApplication.getContext().getString(R.string.following_new_message_list));

        }
    }

    /**
     * 判断聊天消息要不要加上时间
     *
     * @param chatMessage 显示的消息
     * @return 消息
     */
    public ChatMessage checkTime(ChatMessage chatMessage) {
        // Out-of-it messages return null and leave mLastTime untouched.
        if ((chatMessage != null) && (chatMessage.getMessageType() != UCSMessageType.MSG_TYPE_OUT_OF_IT)) {
            // The time is converted to the 16-digit form before comparing, so the 120000000
            // threshold is in those units.
            long currTime = UCSTextUtils.timeTo16LengthTime(chatMessage.getTime());
            // Example: with mLastTime at -1 the first message shows its time and becomes the
            // baseline; a message 50000000 later shows none; one 130000000 after the baseline
            // shows its time and becomes the new baseline. The gap is measured from the last shown
            // time, not from the previous message, and abs lets older and newer messages compare
            // the same way.
            if ((mLastTime < 0) || (Math.abs(currTime - mLastTime) > 120000000L)) {
                mLastTime = currTime;
                chatMessage.setShowTime(mLastTime);
            } else {
                chatMessage.setShowTime(0);
            }
        } else {
            return null;
        }
        return chatMessage;
    }

    /**
     * 根据消息内容获取显示时间类型的数据
     *
     * @param list 消息内容
     */
    public void checkTime(List<ChatMessage> list) {
        if (list == null) return;
        // Resets the baseline so headers are recomputed for the whole list, independent of earlier
        // pages.
        mLastTime = -1;
        for (ChatMessage item : list) {
            checkTime(item);
        }
    }

    /**
     * 在群聊，双人中，当有语音文件下载的时候
     */
    public void downAudio(ChatMessage chatMessage) {
        // Only offline audio messages are handled; every other type returns at once.
        if (chatMessage.getMessageType() != UCSMessageType.MSG_TYPE_AUDIO_OFFLINE) {
            return;
        }

        //获取语音文件对象
        UCSMessageAudioOffline audioOffline = chatMessage.getChatAudio();
        File file = ChatFileUtil.getChatFile(chatMessage);
        // A download is queued only when a local path is known and no file exists there yet, so
        // audio already on disk is not fetched again.
        if (file != null && !file.exists()) {
            UCSChatDownloadable chatDownloadable = new UCSChatDownloadable();
            chatDownloadable.setFileSize(audioOffline.getAudioSize());
            chatDownloadable.setCompleteFileName(file.getName());
            chatDownloadable.setLocalPath(FileHelper.getAudioFilePath().getPath());
            chatDownloadable.setRemoteUrl(audioOffline.getAudioUri());

            // The same task object is also attached to the message, linking the message to its
            // queued download.
            UCSChat.getUCSAudioDownloadManager().putDownloadTask(chatDownloadable);
            chatMessage.setUCSDownloadable(chatDownloadable);
        }
    }

    /**
     * 获取UidMsgIdMap
     *
     * @return 集合
     */
    public ArrayMap<Integer, UCSUserPublicInfo> getArrayMapContacts() {
        // Created lazily, so every access to the cache goes through here.
        if (mMap == null) mMap = new ArrayMap<>();
        return mMap;
    }

    /**
     * 获取群聊成员在线状态
     */
    public void getUserState(int uid) {
        //判断自己是否属于
        //从缓存中获取最新的在线状态
        if ((UCSChat.getUcsLoginInfoEntity().getUid() != uid) && (mView != null)) {
            // The user's own uid is skipped; for any other uid the cached status is pushed to the
            // view.
            mView.setUserOnlineStatus(UCSChat.getUserStatusListCache().getUserStatus(uid));
        }

    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Goes through getArrayMapContacts, so this works even if no contact was ever looked up.
        SDEmptyUtils.setEmpty(getArrayMapContacts());
    }

    /**
     * 获取通讯录的信息
     */
    public UCSUserPublicInfo getUserInfo(final int uid) {
        // Returns cached info once it has loaded, otherwise null; the first call for a uid starts
        // a lookup whose result reaches the view through refreshUserInfo.
        if (!getArrayMapContacts().containsKey(uid)) {
            // The null placeholder marks the uid as pending, so calls made before the reply return
            // null without sending a second request.
            getArrayMapContacts().put(uid, null);
            UCSAccount.getPublicInfo(mLifecycleOwner, uid, new IResultReceiver<PublicInfoResponse>() {
                @Override
                public void complete(PublicInfoResponse response) {
                    if (!response.isSuccess() || response.getResult() == null || response.getResult().getResult() == null) {
                        // Failure removes the placeholder so a later call retries; for example, a
                        // call for uid 7 returns null and sends a request, a failed reply removes
                        // 7, and the next call for 7 requests again.
                        getArrayMapContacts().remove(uid);
                        return;
                    }
                    UCSUserPublicInfo ucsUserPublicInfo = response.getResult().getResult();
                    if (mView != null) {
                        mView.refreshUserInfo(ucsUserPublicInfo);
                    }
                    // Cached after the view refresh, so later calls return this value directly.
                    getArrayMapContacts().put(uid, ucsUserPublicInfo);
                }

                @Override
                public void onException(Throwable throwable) {
                    getArrayMapContacts().remove(uid);
                }
            });
        } else {
            if (getArrayMapContacts().get(uid) != null) {
                return getArrayMapContacts().get(uid);
            }
        }
        return null;
    }

    /**
     * 获取背景水印
     */
    public void loadBackgroundWatermark() {
        // Skipped entirely unless this build enables chat watermarks; exceptions from the request
        // are ignored.
        if (!CustomVersionUtil.isLoadChatWatermark()) {
            return;
        }

        //获取默认背景水印文字
        UCSChat.getChatDefaultBackgroundWaterMarkText(mLifecycleOwner, new IResultReceiver<UCSGetChatDefaultBackgroundWaterMarkTextResult>() {
            @Override
            public void complete(UCSGetChatDefaultBackgroundWaterMarkTextResult ucsBaseResponse) {
                if (mView != null) {
                    mView.loadDefaultBackground(ucsBaseResponse.getResult());
                }
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * 收藏消息
     *
     * @param list 收藏的消息集合
     */
    public void collectMsgs(List<ChatMessage> list, String name) {
        if (SDTextUtil.isEmptyList(list)) return;
        ArrayList<String> msgList = new ArrayList<>();
        for (ChatMessage message : list) {
            msgList.add(message.getMsgId());
        }
        if (SDTextUtil.isEmptyList(msgList)) return;
        //1 单聊 2 群聊
        int collectType = (UCSSessionType.USER == mSessionType) ? 1 : ((UCSSessionType.GROUP == mSessionType) ? 2 : 100);
        //单聊中收藏单条消息时使用发送者的名字
        String resultName = (list.size() == 1 && mSessionType == UCSSessionType.USER) ? list.get(0).getSenderName() : name;

        // collectType is 1 for user sessions, 2 for group sessions and 100 otherwise. For a single
        // message in a user session the sender's name replaces name, so collecting one message
        // from a peer is labelled with that peer's name.
        UCSCollect.collectByMsgIds(mLifecycleOwner, mSessionId, mSessionType, msgList, new ArrayList<>(), collectType, resultName, new IResultReceiver<CollectMessageResponse>() {
            @Override
            public void complete(CollectMessageResponse response) {
                if (mView != null) {
                    if (response != null) {
                        // The view always receives a code: the response code, or -1 for a null
                        // response or an exception.
                        mView.doCompleteCollect(response.getCode());
                    } else {
                        mView.doCompleteCollect(-1);
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (mView != null) {
                    mView.doCompleteCollect(-1);
                }
            }
        });
    }

    @Override
    public void release() {
        super.release();
        // Clears cached messages and drops the status listener added in setSessionInfo, matched by
        // the shared class-name key.
        if (mCacheMsgList != null) mCacheMsgList.clear();
        UCSChat.getUserStatusListCache().removeListener(BaseChatPresenter.class.getName());
    }
}
