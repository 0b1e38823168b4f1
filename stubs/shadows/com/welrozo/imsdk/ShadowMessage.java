package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Message, part of the stand-in for the native
 * library "imsdk" (see ImEngine): creating, sending, recalling and deleting messages, and reading
 * the records, searches, images and files of the current user's sessions. The callers
 * (UCSMessageSender, UCSMessageFunction, NotifyNotification) pass the session id before the
 * session type, whatever the declarations name the first two parameters, except getFileRecord;
 * the arguments are read in the order the callers pass them.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.ImEngine.Conversation;
import com.welrozo.imsdk.handler.ISendMessageHandler;
import com.welrozo.imsdk.service.callback.DeleteMessageByIdCallback;
import com.welrozo.imsdk.service.callback.FileRecordCallback;
import com.welrozo.imsdk.service.callback.GetMessageImageRecordCallback;
import com.welrozo.imsdk.service.callback.GetRoamingContextCallback;
import com.welrozo.imsdk.service.callback.MessageRecordCallback;
import com.welrozo.imsdk.service.callback.RecallMessageCallback;
import com.welrozo.imsdk.service.callback.SearchMessageByTotalCallback;
import com.welrozo.imsdk.service.result.DeleteMessageResult;
import com.welrozo.imsdk.service.result.ImageRecordResult;
import com.welrozo.imsdk.service.result.MessageRecordResult;
import com.welrozo.imsdk.service.result.OfflineFileRecordResult;
import com.welrozo.imsdk.service.result.RecallMessageResult;
import com.welrozo.imsdk.service.result.RoamingContextResult;
import com.welrozo.imsdk.service.result.SearchMessageByTotalResult;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.FileListType;
import com.welrozo.imsdk.types.ImageMessage;
import com.welrozo.imsdk.types.MessageAudioOffline;
import com.welrozo.imsdk.types.MessageBiz;
import com.welrozo.imsdk.types.MessageContent;
import com.welrozo.imsdk.types.MessageCustom;
import com.welrozo.imsdk.types.MessageForwardMsgs;
import com.welrozo.imsdk.types.MessageImageRecord;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageLink;
import com.welrozo.imsdk.types.MessageLocation;
import com.welrozo.imsdk.types.MessageOfflineFile;
import com.welrozo.imsdk.types.MessageRecall;
import com.welrozo.imsdk.types.MessageRichText;
import com.welrozo.imsdk.types.MessageType;
import com.welrozo.imsdk.types.MessageVideoOffline;
import com.welrozo.imsdk.types.OfflineFile;
import com.welrozo.imsdk.types.RichTextItem;
import com.welrozo.imsdk.types.RichTextItemType;
import com.welrozo.imsdk.types.SessionMesssageRecord;
import com.welrozo.imsdk.types.TextMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Message")
public class ShadowMessage {

    static MessageType typeOf(MessageContent content) {
        if (content instanceof MessageRichText) return MessageType.MSG_TYPE_RICH_TEXT;
        if (content instanceof MessageAudioOffline) return MessageType.MSG_TYPE_AUDIO_OFFLINE;
        if (content instanceof MessageVideoOffline) return MessageType.MSG_TYPE_VIDEO_OFFLINE;
        if (content instanceof MessageLocation) return MessageType.MSG_TYPE_LOCATION;
        if (content instanceof MessageOfflineFile) return MessageType.MSG_TYPE_OFFLINE_FILE;
        if (content instanceof MessageLink) return MessageType.MSG_TYPE_LINK;
        if (content instanceof MessageForwardMsgs) return MessageType.MSG_TYPE_FORWARD_MSGS;
        if (content instanceof MessageRecall) return MessageType.MSG_TYPE_RECALL;
        if (content instanceof MessageCustom) return MessageType.MSG_TYPE_CUSTOM;
        if (content instanceof MessageBiz) return MessageType.MSG_TYPE_BIZ;
        return MessageType.MSG_TYPE_UNKNOWN;
    }

    /** The words a search looks in: the text of a rich text, the name of a file, the title of a link ... */
    static String textOf(MessageItem m) {
        MessageContent c = m.getContent();
        StringBuilder sb = new StringBuilder();
        if (c instanceof MessageRichText && ((MessageRichText) c).getRichMessages() != null) {
            for (RichTextItem i : ((MessageRichText) c).getRichMessages()) {
                if (i.getText() != null) sb.append(i.getText().getText());
                if (i.getAt() != null) sb.append('@').append(i.getAt().getUserNick());
            }
        } else if (c instanceof MessageCustom) {
            sb.append(((MessageCustom) c).getBuffer());
        } else if (c instanceof MessageLink) {
            sb.append(((MessageLink) c).getTitle()).append(' ').append(((MessageLink) c).getText());
        } else if (c instanceof MessageLocation) {
            sb.append(((MessageLocation) c).getTitle()).append(' ').append(((MessageLocation) c).getAddress());
        } else if (c instanceof MessageOfflineFile) {
            sb.append(((MessageOfflineFile) c).getFileName());
        }
        return sb.toString();
    }

    static MessageItem newItem(int sessionId, int sessionType, MessageContent content) {
        MessageItem m = new MessageItem();
        m.setMsgid(UUID.randomUUID().toString());
        m.setSessionId(sessionId);
        m.setSessionType(sessionType);
        m.setSenderId(ImEngine.current == null ? 0 : ImEngine.current.uid);
        m.setMessageType(typeOf(content));
        m.setContent(content);
        m.setTimestamp(System.currentTimeMillis());
        return m;
    }

    static MessageRichText richText(RichTextItem item) {
        MessageRichText rich = new MessageRichText();
        ArrayList<RichTextItem> items = new ArrayList<>();
        items.add(item);
        rich.setRichMessages(items);
        return rich;
    }

    @Implementation
    protected static MessageItem createMessage(int sessionId, int sessionType, MessageContent content) {
        return content == null ? null : newItem(sessionId, sessionType, content);
    }

    @Implementation
    protected static MessageItem createTextMessage(int sessionId, int sessionType, String text) {
        RichTextItem item = new RichTextItem();
        TextMessage t = new TextMessage();
        t.setText(text);
        item.setValueType(RichTextItemType.RICH_ITEM_TYPE_TEXT);
        item.setText(t);
        return newItem(sessionId, sessionType, richText(item));
    }

    @Implementation
    protected static MessageItem createImageMessage(int sessionId, int sessionType, String imgPath, int width, int height) {
        RichTextItem item = new RichTextItem();
        ImageMessage image = new ImageMessage();
        image.setImageUri(imgPath);
        image.setImageWidth(width);
        image.setImageHeight(height);
        item.setValueType(RichTextItemType.RICH_ITEM_TYPE_IMAGE);
        item.setImage(image);
        return newItem(sessionId, sessionType, richText(item));
    }

    @Implementation
    protected static MessageItem createCustomMessage(int sessionId, int sessionType, int customMsgType, String content) {
        MessageCustom custom = new MessageCustom();
        custom.setType(customMsgType);
        custom.setBuffer(content);
        return newItem(sessionId, sessionType, custom);
    }

    /** Keeps a message in the current user's session without sending it. */
    @Implementation
    protected static boolean insertMessage(MessageItem item) {
        Account a = ImEngine.current;
        if (a == null || item == null || ImEngine.findMessage(a, item.getMsgid()) != null) {
            return false;
        }
        Conversation c = ImEngine.conversation(a, item.getSessionId(), item.getSessionType(), true);
        c.messages.add(item);
        c.time = Math.max(c.time, item.getTimestamp());
        return true;
    }

    static int send(MessageItem item, ISendMessageHandler handler) {
        int id = ImEngine.nextRequestId();
        int code = ImEngine.loginState();
        if (code == ImEngine.OK && item == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            code = ImEngine.deliver(ImEngine.current, item);
        }
        String msgId = item == null ? null : item.getMsgid();
        if (code == ImEngine.OK) {
            long time = item.getTimestamp();
            ImEngine.post(() -> handler.onSendSucceeded(id, msgId, time));
        } else {
            if (item != null) {
                item.setSendCode(code);
            }
            int error = code;
            ImEngine.post(() -> handler.onSendError(id, msgId, error, ImEngine.message(error)));
        }
        return id;
    }

    @Implementation
    protected static int sendMessage(MessageItem item, ISendMessageHandler handler, int flag, DeviceType deviceType) {
        return send(item, handler);
    }

    @Implementation
    protected static int sendCustomMessage(MessageItem item, ISendMessageHandler handler, String pushText, int flag,
                                           DeviceType deviceType) {
        return send(item, handler);
    }

    @Implementation
    protected static int resendMessage(String msgId, ISendMessageHandler handler, int flag, DeviceType deviceType) {
        MessageItem item = ImEngine.findMessage(ImEngine.current, msgId);
        if (item == null) {
            int id = ImEngine.nextRequestId();
            int code = ImEngine.current == null ? ImEngine.loginState() : ImEngine.NOT_FOUND;
            ImEngine.post(() -> handler.onSendError(id, msgId, code, ImEngine.message(code)));
            return id;
        }
        return send(item, handler);
    }

    @Implementation
    protected static int resendCustomMessage(String msgId, ISendMessageHandler handler, String pushText, int flag,
                                             DeviceType deviceType) {
        return resendMessage(msgId, handler, flag, deviceType);
    }

    /** Replaces a message of the current user by a recall notice, in every session that holds it. */
    @Implementation
    protected static int recallMessage(String msgId, RecallMessageCallback cb) {
        int code = ImEngine.loginState();
        MessageItem mine = ImEngine.findMessage(ImEngine.current, msgId);
        if (code == ImEngine.OK && mine == null) {
            code = ImEngine.NOT_FOUND;
        } else if (code == ImEngine.OK && mine.getSenderId() != ImEngine.current.uid) {
            code = ImEngine.NO_PERMISSION;
        }
        RecallMessageResult r = ImEngine.coded(new RecallMessageResult(), code);
        if (code == ImEngine.OK) {
            for (Account a : ImEngine.accounts.values()) {
                MessageItem m = ImEngine.findMessage(a, msgId);
                if (m != null) {
                    MessageRecall recall = new MessageRecall();
                    recall.setOrgMsgTime(m.getTimestamp());
                    m.setContent(recall);
                    m.setMessageType(MessageType.MSG_TYPE_RECALL);
                }
            }
            r.setMsgId(msgId);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int deleteMessageById(String msgId, DeleteMessageByIdCallback cb) {
        int code = ImEngine.loginState();
        DeleteMessageResult r = new DeleteMessageResult();
        Conversation c = code == ImEngine.OK ? ImEngine.conversationOf(ImEngine.current, msgId) : null;
        if (code == ImEngine.OK && c == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (c != null) {
            // the client deletes several messages on several threads at once: one delete at a time
            synchronized (c.messages) {
                MessageItem m = ImEngine.findMessage(ImEngine.current, msgId);
                boolean last = c.messages.indexOf(m) == c.messages.size() - 1;
                c.messages.remove(m);
                r.setIsDeleteLastMessage(last);
                r.setLastMessage(c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1));
            }
        }
        return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, code));
    }

    /** Deletes the messages of a session of the current user; returns how many there were. */
    @Implementation
    protected static int deleteMessageBySession(int sessionId, int sessionType) {
        if (ImEngine.current == null) {
            return 0;
        }
        Conversation c = ImEngine.conversation(ImEngine.current, sessionId, sessionType, false);
        if (c == null) {
            return 0;
        }
        int n = c.messages.size();
        c.messages.clear();
        return n;
    }

    @Implementation
    protected static MessageItem getMessageById(String msgId) {
        return ImEngine.findMessage(ImEngine.current, msgId);
    }

    @Implementation
    protected static MessageItem getMessageByTime(int sessionId, int sessionType, long msgTime) {
        for (MessageItem m : messagesOf(sessionId, sessionType)) {
            if (m.getTimestamp() == msgTime) {
                return m;
            }
        }
        return null;
    }

    @Implementation
    protected static MessageItem getLastMessageBySession(int sessionId, int sessionType) {
        List<MessageItem> list = messagesOf(sessionId, sessionType);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Implementation
    protected static boolean updateExtendData(String msgId, String extendData) {
        MessageItem m = ImEngine.findMessage(ImEngine.current, msgId);
        if (m == null) {
            return false;
        }
        m.setExtendData(extendData);
        return true;
    }

    static List<MessageItem> messagesOf(int sessionId, int sessionType) {
        Conversation c = ImEngine.current == null ? null
                : ImEngine.conversation(ImEngine.current, sessionId, sessionType, false);
        return c == null ? new ArrayList<>() : c.messages;
    }

    /**
     * A page of a session: the count messages nearest to time on the side isFront tells (older
     * when true; time 0 means from the newest), time itself included if includeTime, in
     * descending order if isDesc; hasMore tells whether more lie beyond the page.
     */
    static MessageRecordResult page(int sessionId, int sessionType, long time, int count, boolean isFront,
                                    boolean includeTime, boolean isDesc) {
        int code = ImEngine.loginState();
        MessageRecordResult r = ImEngine.coded(new MessageRecordResult(), code);
        ArrayList<MessageItem> side = new ArrayList<>();
        for (MessageItem m : messagesOf(sessionId, sessionType)) {
            long t = m.getTimestamp();
            boolean in = time <= 0 || (isFront ? t < time : t > time) || (includeTime && t == time);
            if (in) {
                side.add(m);
            }
        }
        if (isFront || time <= 0) {
            Collections.reverse(side);
        }
        int n = Math.max(0, Math.min(count, side.size()));
        ArrayList<MessageItem> page = new ArrayList<>(side.subList(0, n));
        boolean pageDesc = isFront || time <= 0;
        if (pageDesc != isDesc) {
            Collections.reverse(page);
        }
        r.setMessages(page);
        r.setHasMore(side.size() > n);
        return r;
    }

    @Implementation
    protected static int getMessageRecord(int sessionId, int sessionType, long time, byte count, boolean isFront,
                                          boolean includeTime, boolean isDesc, boolean localOnly,
                                          MessageRecordCallback cb) {
        return ImEngine.answer(cb::onCompleted, page(sessionId, sessionType, time, count, isFront, includeTime, isDesc));
    }

    /** The server keeps the same history as the client here, so roaming pages are the local ones. */
    @Implementation
    protected static int getRoamingMessage(int sessionId, int sessionType, long time, boolean isFront, byte count,
                                           boolean isDesc, MessageRecordCallback cb) {
        return ImEngine.answer(cb::onCompleted, page(sessionId, sessionType, time, count, isFront, false, isDesc));
    }

    /** The images of a session's rich texts, paged as getMessageRecord pages messages. */
    @Implementation
    protected static int getMessageImageRecord(int sessionId, int sessionType, long time, byte count, boolean isFront,
                                               boolean includeTime, boolean isDesc, GetMessageImageRecordCallback cb) {
        MessageRecordResult all = page(sessionId, sessionType, time, Integer.MAX_VALUE, isFront, includeTime, isDesc);
        ArrayList<MessageImageRecord> images = new ArrayList<>();
        for (MessageItem m : all.getMessages()) {
            if (!(m.getContent() instanceof MessageRichText) || ((MessageRichText) m.getContent()).getRichMessages() == null) {
                continue;
            }
            int index = 0;
            for (RichTextItem i : ((MessageRichText) m.getContent()).getRichMessages()) {
                if (i.getImage() != null) {
                    MessageImageRecord rec = new MessageImageRecord();
                    rec.setMsgId(m.getMsgid());
                    rec.setMsgTime(m.getTimestamp());
                    rec.setSessionId(m.getSessionId());
                    rec.setSessionType(m.getSessionType());
                    rec.setSenderId(m.getSenderId());
                    rec.setSenderType(m.getSenderType());
                    rec.setImageUrl(i.getImage().getImageUri());
                    rec.setImageIndex(index++);
                    images.add(rec);
                }
            }
        }
        ImageRecordResult r = ImEngine.coded(new ImageRecordResult(), all.getResultCode());
        int n = Math.min(count, images.size());
        r.setImages(new ArrayList<>(images.subList(0, n)));
        r.setHasMore(images.size() > n);
        return ImEngine.answer(cb::onCompleted, r);
    }

    static boolean matches(MessageItem m, String keyword, long begin, long end) {
        long t = m.getTimestamp();
        return (begin <= 0 || t >= begin) && (end <= 0 || t <= end)
                && (keyword == null || keyword.isEmpty() || textOf(m).contains(keyword));
    }

    static MessageRecordResult search(int sessionId, int sessionType, String keyword, long begin, long end,
                                      int count, boolean isDesc) {
        int code = ImEngine.loginState();
        MessageRecordResult r = ImEngine.coded(new MessageRecordResult(), code);
        ArrayList<MessageItem> found = new ArrayList<>();
        for (MessageItem m : messagesOf(sessionId, sessionType)) {
            if (matches(m, keyword, begin, end)) {
                found.add(m);
            }
        }
        if (isDesc) {
            Collections.reverse(found);
        }
        int n = Math.min(count, found.size());
        r.setMessages(new ArrayList<>(found.subList(0, n)));
        r.setHasMore(found.size() > n);
        return r;
    }

    @Implementation
    protected static int searchMessage(int sessionId, int sessionType, String keyword, long begin, long end,
                                       byte count, boolean isDesc, MessageRecordCallback cb) {
        return ImEngine.answer(cb::onCompleted, search(sessionId, sessionType, keyword, begin, end, count, isDesc));
    }

    @Implementation
    protected static int searchRoamingMessage(int sessionId, int sessionType, String keyword, long begin, long end,
                                              byte count, boolean isDesc, MessageRecordCallback cb) {
        return ImEngine.answer(cb::onCompleted, search(sessionId, sessionType, keyword, begin, end, count, isDesc));
    }

    /**
     * Searches every session of the given type (0 for all): per session the number of matches and
     * the last match, sessions with the newest match first unless isDesc is false.
     */
    @Implementation
    protected static int searchMessageByTotal(int sessionType, String keyword, long begin, long end, byte count,
                                              boolean isDesc, SearchMessageByTotalCallback cb) {
        int code = ImEngine.loginState();
        SearchMessageByTotalResult r = ImEngine.coded(new SearchMessageByTotalResult(), code);
        ArrayList<SessionMesssageRecord> records = new ArrayList<>();
        int total = 0;
        if (code == ImEngine.OK) {
            for (Conversation c : ImEngine.current.sessions.values()) {
                if (sessionType > 0 && c.sessionType != sessionType) {
                    continue;
                }
                SessionMesssageRecord rec = null;
                for (MessageItem m : c.messages) {
                    if (matches(m, keyword, begin, end)) {
                        if (rec == null) {
                            rec = new SessionMesssageRecord();
                            rec.setSessionId(c.sessionId);
                            rec.setSessionType(c.sessionType);
                        }
                        rec.setRecordCount(rec.getRecordCount() + 1);
                        rec.setLastMessage(m);
                        total++;
                    }
                }
                if (rec != null) {
                    records.add(rec);
                }
            }
        }
        Collections.sort(records, (x, y) -> Long.compare(y.getLastMessage().getTimestamp(), x.getLastMessage().getTimestamp()));
        if (!isDesc) {
            Collections.reverse(records);
        }
        r.setMessageRecords(new ArrayList<>(records.subList(0, Math.min(count, records.size()))));
        r.setMessageTotalCount(total);
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** The messages around msgId in a session: up to count on each side, with it. */
    @Implementation
    protected static int getRoamingContext(int sessionId, int sessionType, String msgId, int count, boolean isDesc,
                                           GetRoamingContextCallback cb) {
        int code = ImEngine.loginState();
        RoamingContextResult r = new RoamingContextResult();
        List<MessageItem> list = messagesOf(sessionId, sessionType);
        int at = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgid().equals(msgId)) {
                at = i;
            }
        }
        if (code == ImEngine.OK && at < 0) {
            code = ImEngine.NOT_FOUND;
        }
        ArrayList<MessageItem> around = new ArrayList<>();
        if (at >= 0) {
            around.addAll(list.subList(Math.max(0, at - count), Math.min(list.size(), at + count + 1)));
            if (isDesc) {
                Collections.reverse(around);
            }
        }
        r.setMessages(around);
        r.setMsgId(msgId);
        return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, code));
    }

    static OfflineFileRecordResult files(int sessionType, int sessionId, FileListType fileType, int count,
                                         long begin, long end, boolean isDesc) {
        int code = ImEngine.loginState();
        OfflineFileRecordResult r = ImEngine.coded(new OfflineFileRecordResult(), code);
        ArrayList<OfflineFile> found = new ArrayList<>();
        if (code == ImEngine.OK) {
            int me = ImEngine.current.uid;
            for (Conversation c : ImEngine.current.sessions.values()) {
                if ((sessionId > 0 && c.sessionId != sessionId) || (sessionType > 0 && c.sessionType != sessionType)) {
                    continue;
                }
                for (MessageItem m : c.messages) {
                    if (!(m.getContent() instanceof MessageOfflineFile) || !matches(m, null, begin, end)
                            || (fileType == FileListType.TotalSend && m.getSenderId() != me)
                            || (fileType == FileListType.TotalReceive && m.getSenderId() == me)) {
                        continue;
                    }
                    MessageOfflineFile f = (MessageOfflineFile) m.getContent();
                    OfflineFile o = new OfflineFile();
                    o.setSenderId(m.getSenderId());
                    o.setSessionId(m.getSessionId());
                    o.setSessionType(m.getSessionType());
                    o.setSendTime(m.getTimestamp());
                    o.setFileName(f.getFileName());
                    o.setFilePath(f.getFileUri());
                    o.setFileSize((int) f.getFileSize());
                    o.setMsgId(m.getMsgid());
                    o.setHash(f.getHash());
                    found.add(o);
                }
            }
        }
        Collections.sort(found, (x, y) -> Long.compare(x.getSendTime(), y.getSendTime()));
        if (isDesc) {
            Collections.reverse(found);
        }
        int n = Math.min(count, found.size());
        r.setFiles(new ArrayList<>(found.subList(0, n)));
        r.setHasMore(found.size() > n);
        return r;
    }

    /** The files sent in a session, as the callers pass it: type, id, count, interval, isDesc. */
    @Implementation
    protected static int getFileRecord(int sessionType, int sessionId, int count, long begin, long end,
                                       boolean isDesc, FileRecordCallback cb) {
        return ImEngine.answer(cb::onCompleted, files(sessionType, sessionId, FileListType.Total, count, begin, end, isDesc));
    }

    @Implementation
    protected static int getFileRecordByTotal(int sessionType, FileListType fileType, int count, long begin, long end,
                                              boolean isDesc, FileRecordCallback cb) {
        return ImEngine.answer(cb::onCompleted, files(sessionType, 0, fileType, count, begin, end, isDesc));
    }
}
