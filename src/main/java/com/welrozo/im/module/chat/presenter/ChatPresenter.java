/*
 * Drives one chat session's screen: it sends, forwards, deletes, recalls and pages messages
 * through UCSMessage and pushes the results into the IChatView held by the base class. initData
 * must run first, because initListener registers the message, login and user observers under
 * mSessionId and every send uses mSessionId and mSessionType; onDestroy removes those observers
 * under the same keys. Incoming messages and send results are posted to the main thread, then
 * appended to mCacheMsgList and handed to the view. Batch forwards and deletes collect one result
 * per id in a shared map and report to the view once, after the last reply arrives.
 */
package com.welrozo.im.module.chat.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDFileUtils;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.observer.IUserInfoChnageObserver;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.dao.IChatView;
import com.welrozo.im.module.session.ClearBadgeEvent;
import com.welrozo.im.module.session.DeleteMsgEvent;
import com.welrozo.im.observer.IAccountObserver;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.message.UCSExtendData;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageContent;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.DeleteMessageByIdResponse;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;
import com.welrozo.msg.message.bean.response.RecallMessageResponse;
import com.welrozo.msg.message.bean.response.SendMessageResponse;
import com.welrozo.msg.message.bean.response.UpdateExtendDataResponse;
import com.welrozo.msg.message.observer.IMessageObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 功能: 聊天的presenter
 */

public class ChatPresenter<T extends IChatView> extends BaseChatPresenter<T> {

    /**
     * Bound to the main looper; observer callbacks post through it so that mCacheMsgList and the
     * view are only changed on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The lifecycle owner is passed on to the base class and later given to the UCSMessage calls
     * that take mLifecycleOwner.
     */
    public ChatPresenter(LifecycleOwner lifecycleOwner, T chatView) {
        super(lifecycleOwner, chatView);
    }

    /***
     *  初始化聊天数据
     * @param sessionId
     * @param sessionType
     */
    public void initData(int sessionId, int sessionType) {
        // The session is set before the listeners are registered because registration is keyed by
        // mSessionId; the badge-clear event for this session is posted last.
        setSessionInfo(sessionId, sessionType);
        initListener();
        SDEventManager.post(new ClearBadgeEvent(sessionId, sessionType));
    }


    /**
     * Registers three observers, each keyed by the session id: the message observer takes the int,
     * while the account and user observers take String.valueOf of it. Each registration must be
     * matched by the removal in onDestroy.
     */
    protected void initListener() {
        //消息监听
        UCSMessage.getMessageObservable().registerMessageObserver(mSessionId, new IMessageObserver() {

            /**
             * 接收到消息的监听 ，可以接收到双方发送的消息
             */
            @Override
            public void receiveMessages(List<UCSMessageItem> messageItems) {
                // The IM process reports on its own threads; the list changes on the main thread.
                mMainHandler.post(() -> filterSessionId(messageItems));
            }

            /**
             * 单条发送消息的返回
             * @param messageItemSendMessageResponse
             */
            @Override
            public void sendMessagesStatus(SendMessageResponse<UCSMessageItem> messageItemSendMessageResponse) {
                // Send results are posted to the main thread as well, so showSendStatus and
                // filterSessionId never run at the same time on the cache list.
                mMainHandler.post(() -> showSendStatus(messageItemSendMessageResponse));
            }


        });
        //登录监听，再次登录后获取消息
        UCSChat.getUCSChatObserver().registerAccountObserver(String.valueOf(mSessionId), new IAccountObserver() {

            @Override
            public void loginState(boolean login) {
                // After a login the history is fetched again through getMessageRecordNew; a logout
                // (false) does nothing.
                if (login) {
                    getMessageRecordNew();
                }
            }

            @Override
            public void loginInfoChange() {

            }

            @Override
            public void loginProgress(int loginStatus) {

            }

            @Override
            public void userInfoChange() {

            }

        });

        //用户信息改变监听
        UCSAccount.getUserChangeObservable().registerObserver(String.valueOf(mSessionId), new IUserInfoChnageObserver() {
            @Override
            public void onUserInfoChange(int i, ArrayList<Integer> arrayList) {

            }
        });
    }

    //防止内存泄漏
    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Removes the observers using the same keys that initListener used: the int session id for
        // messages, and its String form for the account and user observables.
        super.onDestroy(owner);
        UCSMessage.getMessageObservable().unRegisterMessageObserver(mSessionId);
        UCSMessage.getSendMessageObservable().unRegisterMessageObserver(mSessionId);
        UCSChat.getUCSChatObserver().unregisterAccountObserver(String.valueOf(mSessionId));
        UCSAccount.getUserChangeObservable().unRegisterObserver(String.valueOf(mSessionId));
    }

    /******************************************************************收发消息********************************************************************************/

    /**
     * 功能: 发送文字信息
     *
     * @param msg
     */
    public void sendTextMsg(String msg) {

        // The message text is passed on unchanged, with zeros for the two trailing arguments, as
        // every send in this class does.
        UCSMessage.sendTextMessage(mSessionId, mSessionType, msg, 0, 0);
    }

    /**
     * 发送富文本消息
     *
     * @param uMessageRichText
     */
    public void sendRichTextMsg(UCSMessageRichText uMessageRichText) {
        // A null rich-text content is dropped silently.
        if (uMessageRichText == null) return;
        UCSMessage.sendMessage(mSessionId, mSessionType, uMessageRichText, 0, 0);
    }

    /**
     * 发送图片消息
     *
     * @param paths
     * @param isOrigin
     */
    public void sendImageMsg(List<String> paths, boolean isOrigin) {
        // Each path goes through the single-path overload, which skips files that do not exist;
        // for example, a list of three paths with one missing file sends two images.
        if (SDEmptyUtils.isEmpty(paths)) return;
        for (String path : paths) {
            sendImageMsg(path, isOrigin);
        }
    }

    /**
     * 发送图片消息
     *
     * @param path
     * @param isOrigin
     */
    public void sendImageMsg(final String path, final boolean isOrigin) {
        // Only paths that exist on disk are sent; doSendImageMsg itself does no such check.
        File f = new File(path);
        if (!f.exists()) return;
        doSendImageMsg(path, isOrigin);
    }

    void doSendImageMsg(final String path, final boolean isOrigin) {
        UCSMessage.sendImageMessage(mSessionId, mSessionType, path, isOrigin, 0, 0);
    }

    /**
     * 功能: 消息转发，逐条转发
     */
    public void forwardMessageOneByOne(final ArrayList<String> msgIds, String msg) {
        // All callbacks share map v, keyed by message id. The caption msg is attached only to the
        // last id, and the others are forwarded with null: for ids [a, b, c], totalCount is 2, so
        // only c carries msg.
        if (SDEmptyUtils.isEmpty(msgIds))
            return;
        final Map<String, Boolean> v = new ArrayMap<>();
        // totalCount is the index of the last id, not the number of ids.
        int totalCount = msgIds.size() - 1;
        int curIndex = 0;
        for (final String id : msgIds) {
            if (curIndex == totalCount) {
                UCSMessage.forwardMessage(mLifecycleOwner, mSessionId, mSessionType, id, msg, 0, 0, new IResultReceiver<SendMessageResponse>() {
                    @Override
                    public void complete(SendMessageResponse result) {
                        doCompleteForward(msgIds, v, id, result.isSuccess());
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        doCompleteForward(msgIds, v, id, false);
                    }
                });
            } else {
                UCSMessage.forwardMessage(mLifecycleOwner, mSessionId, mSessionType, id, null, 0, 0, new IResultReceiver<SendMessageResponse>() {
                    @Override
                    public void complete(SendMessageResponse result) {
                        doCompleteForward(msgIds, v, id, result.isSuccess());
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        doCompleteForward(msgIds, v, id, false);
                    }
                });
            }
            curIndex++;
        }
    }

    /**
     * Results are keyed by each file's id but counted against msgIds.size(), so the batch is only
     * reported once v holds as many entries as msgIds. Only fileMsgItemList is checked for
     * emptiness.
     */
    public void forwardFileOneByOne(final ArrayList<String> msgIds, final ArrayList<UCSMessageOfflineFile> fileMsgItemList) {
        if (SDEmptyUtils.isEmpty(fileMsgItemList))
            return;
        final Map<String, Boolean> v = new ArrayMap<>();
        for (final UCSMessageOfflineFile msgItem : fileMsgItemList) {
            UCSMessage.forwardMessage(mLifecycleOwner, mSessionId, mSessionType, msgItem, 0, 0, new IResultReceiver<SendMessageResponse>() {
                @Override
                public void complete(SendMessageResponse result) {
                    doCompleteForward(msgIds, v, msgItem.getFileId(), result.isSuccess());
                }

                @Override
                public void onException(Throwable throwable) {
                    doCompleteForward(msgIds, v, msgItem.getFileId(), false);
                }
            });
        }
    }

    /**
     * Records one result per id. When the map reaches msgIds.size(), it reports false if any entry
     * failed, otherwise true, and passes the map along. Example: three ids answering true, false,
     * true report doCompleteForward(false, v) on the third reply. If the view is already gone, the
     * result is not recorded at all.
     */
    private void doCompleteForward(final ArrayList<String> msgIds, Map<String, Boolean> v, String rid, boolean success) {
        if (mView == null) return;
        v.put(rid, success);

        if (v.size() == msgIds.size()) {//转发完成
            for (Map.Entry<String, Boolean> entry : v.entrySet()) {
                if (!entry.getValue() && mView != null) {//转发了一条不成功，则为整体不成功
                    mView.doCompleteForward(false, v);
                    return;
                }
            }
            if (mView != null) {
                mView.doCompleteForward(true, v);
            }
        }
    }

    /**
     * 合并转发
     *
     * @param msgIds
     * @param msg
     */
    public void forwardMessageCombine(final ArrayList<String> msgIds, String msg) {

        // A merged forward is a single request, so the view gets one result and a null map instead
        // of per-id results.
        UCSMessage.forwardMessageMerge(mLifecycleOwner, mSessionId, mSessionType, msgIds, msg, 0, 0, new IResultReceiver<SendMessageResponse>() {
            @Override
            public void complete(SendMessageResponse result) {
                if (mView != null) {
                    mView.doCompleteForward(result.isSuccess(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (mView != null) {
                    mView.doCompleteForward(false, null);
                }
            }
        });
    }

    /**
     * 发送定位信息
     */
    public void sendLocationMsg(Intent data) {
        if (data == null)
            return;
        // Missing extras fall back to coordinates of 0; both values are narrowed to float when
        // stored in the location.
        double lat = data.getDoubleExtra("lat", 0);// 纬度
        double lon = data.getDoubleExtra("lng", 0);// 经度
        String path = data.getStringExtra("addressname");// 地址
        String s = data.getStringExtra("title");// 位置名

        UCSMessageLocation location = new UCSMessageLocation();
        location.setTitle(s);
        location.setAddress(path);
        location.setLatitude((float) lat);
        location.setLongitude((float) lon);
        sendMessage(location);

    }

    public void sendFileMsg(Intent data) {
        // The intent needs an extras bundle with a non-empty "filepaths" string array; anything
        // else is ignored.
        if (data == null || data.getExtras() == null) return;
        Bundle b = data.getExtras();
        if (!b.containsKey("filepaths")) {
            return;
        }
        String[] filepaths = b.getStringArray("filepaths");
        if (SDEmptyUtils.isEmpty(filepaths)) return;
        sendFileMsg(filepaths);
    }

    /**
     * 功能: 发送文件信息
     *
     * @param filepaths
     */
    public void sendFileMsg(String[] filepaths) {
        if (SDEmptyUtils.isEmpty(filepaths)) return;
        for (String path : filepaths) {
            // The displayed file name is taken from the path itself.
            String filename = SDFileUtils.getFileName(path);
            UCSMessage.sendFileMessage(mSessionId, mSessionType, path, filename, 0, 0);
        }
    }

    public void sendFileMsg(List<String> paths) {
        if (SDEmptyUtils.isEmpty(paths)) return;
        for (String path : paths) {
            sendFileMsg(path, SDFileUtils.getFileName(path));
        }
    }

    /**
     * Sends as given: this overload checks neither the path nor the file name.
     */
    public void sendFileMsg(String path, String filename) {
        UCSMessage.sendFileMessage(mSessionId, mSessionType, path, filename, 0, 0);
    }

    /**
     * 功能: 发送视频信息
     *
     * @param data
     */
    public void sendVideoMsg(Intent data) {
        // data must not be null here. The "video_time" extra becomes the video's duration
        // (sendDate), and "video_length" becomes its size.
        String filepath = data.getStringExtra("video_filepath");// 文件路径
        long length = data.getLongExtra("video_length", 0);// 文件大小
        long sendDate = data.getLongExtra("video_time", 0);// 视频时长

        sendVideoMsg(filepath, sendDate, length);
    }


    public void sendVideoMsg(String filepath, long sendDate, long length) {
        UCSMessageVideoOffline offline = new UCSMessageVideoOffline();
        offline.setVideoUri(filepath);
        // Both long values are cast to int; values outside the int range wrap.
        offline.setVideoTime((int) sendDate);
        offline.setVideoSize((int) length);
        sendMessage(offline);
    }

    /**
     * Shared send path for every composite content type: location, video and audio.
     */
    public void sendMessage(UCSMessageContent uMessageComposite) {
        UCSMessage.sendMessage(mSessionId, mSessionType, uMessageComposite, 0, 0);
    }

    /**
     * 发送语音消息
     *
     * @param filepath
     * @param duration
     * @param length
     */
    public void sendAudioMsg(String filepath, long duration, long length) {
        UCSMessageAudioOffline audio = new UCSMessageAudioOffline();
        // Duration and size are narrowed from long to int in the same way as for video.
        audio.setTime((int) duration);
        audio.setAudioSize((int) length);
        audio.setAudioUri(filepath);
        // 发送语音信息
        sendMessage(audio);
    }

    /**
     * 更改消息关联数据
     *
     * @param msgId
     * @param uReferenceData
     */
    public void updateExtendData(String msgId, UCSExtendData uReferenceData) {
        if (uReferenceData == null) return;
        // The extend data is serialized to JSON before it is sent; success and failure are both
        // ignored. A null value skips the update.
        UCSMessage.updateExtendData(mLifecycleOwner, msgId, JsonUtils.toJsonDefault(uReferenceData), new IResultReceiver<UpdateExtendDataResponse>() {
            @Override
            public void complete(UpdateExtendDataResponse result) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }


    /**
     * Works like doCompleteForward, but counts against selectSet, the messages that have an id.
     * The view is told false if any delete failed, otherwise true.
     */
    private void doCompleteDelAll(Set<ChatMessage> selectSet, Map<String, Boolean> v, String rid, boolean success) {
        if (mView == null) return;
        v.put(rid, success);

        if (v.size() == selectSet.size()) {//删除完成
            for (Map.Entry<String, Boolean> entry : v.entrySet()) {
                if (!entry.getValue() && mView != null) {//删除了一条不成功，则为整体不成功
                    mView.doCompleteDelAll(false, v);
                    return;
                }
            }
            if (mView != null) {
                mView.doCompleteDelAll(true, v);
            }
        }
    }

    /**
     * 删除选中消息
     *
     * @param messageList
     */
    public void delMsgMap(final Set<ChatMessage> messageList) {
        // Per-id delete results shared by all callbacks, then passed to the view.
        final Map<String, Boolean> v = new ArrayMap<>();

        // A one-element array, so the anonymous callbacks can increment the shared count of
        // replies.
        final int[] curIndex = {0};

        // Messages with an empty msgId are skipped and never report back, so completion is
        // counted against the selected messages that have an id.
        final Set<ChatMessage> idSet = new HashSet<>();
        for (ChatMessage item : messageList) {
            if (!TextUtils.isEmpty(item.getMsgId())) {
                idSet.add(item);
            }
        }
        // If none of the selected messages has an id, success is reported at once with an empty
        // map and nothing is deleted.
        if (idSet.isEmpty()) {
            if (mView != null) {
                mView.doCompleteDelAll(true, v);
            }
            return;
        }
        for (final ChatMessage chatMessage : messageList) {
            if (!TextUtils.isEmpty(chatMessage.getMsgId())) {
                UCSMessage.deleteMessageById(mLifecycleOwner, chatMessage.getMsgId(), new IResultReceiver<DeleteMessageByIdResponse>() {
                    @Override
                    public void complete(DeleteMessageByIdResponse result) {
                        // Counts the reply before it is recorded; when the count reaches
                        // idSet.size(), the last message is fetched to refresh the session.
                        curIndex[0]++;
                        doCompleteDelAll(idSet, v, chatMessage.getMsgId(), result.isSuccess());
                        if (curIndex[0] == idSet.size()) {
                            sendMsg(mSessionId, mSessionType);
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // A failure still counts as a reply, so the final refresh happens even
                        // when some deletes fail.
                        curIndex[0]++;
                        doCompleteDelAll(idSet, v, chatMessage.getMsgId(), false);
                        if (curIndex[0] == idSet.size()) {
                            sendMsg(mSessionId, mSessionType);
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts the session's current last message as a DeleteMsgEvent so that listeners can update
     * that session. It does nothing for a non-positive session id or type, and ignores failures
     * and null results.
     */
    private void sendMsg(int sessionId, int sessionType) {
        if (sessionId <= 0 || sessionType <= 0) return;
        UCSMessage.getLastMessageBySession(mLifecycleOwner, sessionId, sessionType, new IResultReceiver<GetMessageItemResponse>() {
            @Override
            public void complete(GetMessageItemResponse messageItemIResult) {
                if (messageItemIResult.isSuccess() && messageItemIResult.getResult() != null) {
                    UCSMessageItem messageItem = messageItemIResult.getResult();
                    SDEventManager.post(new DeleteMsgEvent(messageItem));
                }
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }


    /**
     * 功能: 重发信息
     *
     * @param msgId
     */
    public void resendMessage(String msgId) {
        // Empty ids are ignored; the resend itself happens in UCSMessage.
        if (TextUtils.isEmpty(msgId))
            return;
        UCSMessage.resendMessage(msgId, 0, 0);
    }

    /**
     * 撤回消息
     *
     * @param msgId
     */

    public void recallMessage(String msgId, String recallMessageText) {
        if (TextUtils.isEmpty(msgId))
            return;
        UCSMessage.recallMessage(mLifecycleOwner, msgId, new IResultReceiver<RecallMessageResponse>() {
            @Override
            public void complete(RecallMessageResponse result) {
                // On success, the view first replaces the message with the recall text, and then
                // the text is stored through saveRecallMessage under the original msgId.
                if (result.isSuccess() && mView != null) {
                    mView.refreshRecallMessage(result.getResult().getMsgId(), recallMessageText);
                    UCSMessage.saveRecallMessage(msgId, recallMessageText);
                }
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }


    /******************************************************************消息记录********************************************************************************/

    /**
     * 获取聊天记录，进入获取加载
     */
    public void getMessageRecordFast() {//获取历史聊天消息
        // Starts a fresh cache list and then loads the first page of 20 messages; the receiver
        // comes from the base class with argument 1.
        mCacheMsgList = new ArrayList<>();
        UCSMessage.getMessageRecordFast(mLifecycleOwner, mSessionId, mSessionType, (byte) 20, false, getMessageRecordIResultReceiver(1));
    }

    /****接受新消息****/


    private void showSendStatus(SendMessageResponse<UCSMessageItem> messageItemSendMessageResponse) {
        // Only a response that carries a message item is shown. checkTime may return null, in
        // which case the message goes neither to the cache nor to the view.
        if (messageItemSendMessageResponse.getResult() != null && messageItemSendMessageResponse.getResult().getMessageItem() != null) {
            ChatMessage chatMessage = new ChatMessage(messageItemSendMessageResponse.getResult().getMessageItem());
            final ChatMessage newChatMsg = checkTime(chatMessage);
            if (newChatMsg == null) {
                return;
            }
            if (mCacheMsgList != null) {
                mCacheMsgList.add(newChatMsg);
            }
            if (mView != null) {
                mView.addSendNewMsg(newChatMsg);
            }
        }
    }

    /**
     * Converts the received items with ucs2ChatMsg; if the list is empty before or after
     * conversion, nothing changes. Otherwise the messages are appended to the cache and then to
     * the view.
     */
    private void filterSessionId(List<UCSMessageItem> items) {
        if (mView == null) return;
        if (SDEmptyUtils.isEmpty(items)) return;
        List<ChatMessage> cmList = ucs2ChatMsg(items, false);
        if (SDEmptyUtils.isEmpty(cmList))
            return;
        if (mCacheMsgList != null) {
            mCacheMsgList.addAll(cmList);
        }
        if (mView != null) {
            mView.addReceiveNewMsg(cmList);
        }
    }

    /**
     * 点击未读消息提示列表，则定位到该未读消息
     */
    public void scrollToFirstUnRead(List<ChatMessage> mMsgList, long mfirstUnreadTime, final int viewId) {
        // Both times are normalized to 16-digit form before they are compared. The scan assumes
        // mMsgList is in ascending time order: an exact match wins; otherwise the first later
        // message is compared with the last earlier one, and the closer one is chosen, with ties
        // going to the later one. Example: target 100, earlier 98, later 105 gives the earlier
        // index, while earlier 90 and later 105 gives the later one.
        long m = UCSTextUtils.timeTo16LengthTime(mfirstUnreadTime);
        if (SDEmptyUtils.isEmpty(mMsgList)) return;

        int size = mMsgList.size();
        int position = -1;
        int lastPosition = -1;
        long idiff = -1;
        for (int i = 0; i < size; i++) {
            long currentTime = UCSTextUtils.timeTo16LengthTime(mMsgList.get(i).getTime());
            if (currentTime == m) {
                position = i;
                break;
            } else if (currentTime < m) {
                lastPosition = i;
                idiff = currentTime;
                continue;
            } else {
                // If no earlier message has been seen (idiff is still -1), position stays -1 and
                // the messages are loaded from the server instead.
                if (idiff > -1) {
                    // 取时间上离未读时间更近的一条
                    long nextDiff = currentTime;
                    position = i;
                    if (Math.abs(m - idiff) < Math.abs(m - nextDiff)) {
                        position = lastPosition;
                    }
                }
                break;
            }
        }
        // position is also -1 when every message is older than the target, which likewise leads to
        // the server request.
        if (position > -1) {
            if (mView != null) {
                mView.scrollToPos(position);
                mView.refreshView(viewId);
            }
        } else {
            // Loads up to 20 messages after the unread time and puts them at adapter position 0;
            // failures and empty results leave the view as it is.
            UCSMessage.getMessageRecordAfter(mLifecycleOwner, mSessionId, mSessionType, m, (byte) 20, true, false, new IResultReceiver<MessageRecordResponse>() {
                @Override
                public void complete(MessageRecordResponse result) {
                    if (result.isSuccess() && result.getResult() != null) {
                        List<ChatMessage> cmList = ucs2ChatMsg(result.getResult().getMessages(), false);
                        if (!SDEmptyUtils.isEmpty(cmList)) {
                            if (mView != null) {
                                mView.refreshAdapter(0, cmList, result.getResult().getHasMore());
                                mView.refreshView(viewId);
                            }
                        }
                    }
                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        }
    }


    /**
     * 下拉获取后续消息
     *
     * @param downDate
     */
    public void getMessageRecordDown(long downDate) {
        // Loads up to 20 messages after downDate. Unlike the unread jump, it converts them with
        // true as ucs2ChatMsg's second argument and does not call refreshView.
        UCSMessage.getMessageRecordAfter(mLifecycleOwner, mSessionId, mSessionType, downDate, (byte) 20, true, false, new IResultReceiver<MessageRecordResponse>() {
            @Override
            public void complete(MessageRecordResponse result) {
                if (result.isSuccess() && result.getResult() != null) {
                    List<ChatMessage> cmList = ucs2ChatMsg(result.getResult().getMessages(), true);
                    if (!SDEmptyUtils.isEmpty(cmList)) {
                        if (mView != null) {
                            mView.refreshAdapter(0, cmList, result.getResult().getHasMore());
                        }
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }
}
