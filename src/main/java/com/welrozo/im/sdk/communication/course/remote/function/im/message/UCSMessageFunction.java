/*
 * Dispatches message operations named by a string to calls on Message, decoding each request from
 * a JSON args string. doMethodReturnReqId handles operations that report to a callback object and
 * returns the int from the Message call as a long request id, or a negative code.
 * doMethodReturnString handles lookups and updates that answer at once with a JSON string. Most
 * handlers parse args with MessageGsonBuilder.getQueryMsgRequestBean and return -203 when that
 * yields null. checkAudioUnread is separate from both dispatchers and flags received offline audio
 * and cancelled call messages by rewriting their extend data.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSExtendData;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCall;
import com.welrozo.im.sdk.communication.course.bean.message.request.CreateMsgRequestBean;
import com.welrozo.im.sdk.communication.course.bean.message.request.GetLastMessageRequest;
import com.welrozo.im.sdk.communication.course.bean.message.request.QueryMsgRequestBean;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomCallType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.callback.UCSDeleteMessageByIdCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.callback.UCSFileRecordCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.callback.UCSGetMessageImageRecordCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.callback.UCSGetRoamingContextCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.callback.UCSMessageRecordCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.callback.UCSSearchMessageByTotalCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.imsdk.service.Message;
import com.welrozo.imsdk.types.MessageCustom;
import com.welrozo.imsdk.types.MessageItem;

import java.util.ArrayList;

/**
 * 包名 com.welrozo.im.sdk.communication.course.remote.function.im.message
 * 描述 消息模块方法
 */
public final class UCSMessageFunction {

    /**
     * Compares method with fixed names using equals, so a null or unknown name keeps the -101
     * default. Send, resend, recall and forward names go to UCSMessageSender, and the rest go to
     * handlers in this class. An exception thrown by any handler is caught and also yields -101,
     * so an unknown method and a failed call return the same code.
     */
    public static long doMethodReturnReqId(String method, String args) {
        long reqId = -101;
        try {
            if ("getMessageImageRecord".equals(method)) {
                reqId = getMessageImageRecord(args);
            } else if ("getMessageRecord".equals(method)) {
                reqId = getMessageRecord(args);
            } else if ("getRoamingContext".equals(method)) {
                reqId = getRoamingContext(args);
            } else if ("getRoamingMessage".equals(method)) {
                reqId = getRoamingMessage(args);
            } else if ("deleteMessageById".equals(method)) {
                reqId = deleteMessageById(args);
            } else if ("recallMessage".equals(method)) {
                reqId = UCSMessageSender.recallMessage(args);
            } else if ("resendCustomMessage".equals(method)) {
                reqId = UCSMessageSender.resendCustomMessage(args);
            } else if ("resendMessage".equals(method)) {
                reqId = UCSMessageSender.resendMessage(args);
            } else if ("searchMessage".equals(method)) {
                reqId = searchMessage(args);
            } else if ("searchMessageByTotal".equals(method)) {
                reqId = searchMessageByTotal(args);
            } else if ("searchRoamingMessage".equals(method)) {
                reqId = searchRoamingMessage(args);
            } else if ("sendCustomMessage".equals(method)) {
                reqId = UCSMessageSender.sendCustomMessage(args);
            } else if ("sendMessage".equals(method)) {
                reqId = UCSMessageSender.sendMessage(args);
            } else if ("forwardFile".equals(method)) {
                reqId = UCSMessageSender.forwardFile(args);
            } else if ("sendTextMessage".equals(method)) {
                reqId = UCSMessageSender.sendTextMessage(args);
            } else if ("sendImageMessage".equals(method)) {
                reqId = UCSMessageSender.sendImageMessage(args);
            } else if ("getFileRecord".equals(method)) {
                reqId = getFileRecord(args);
            } else if ("getFileRecordByTotal".equals(method)) {
                reqId = getFileRecordByTotal(args);
            } else if ("forwardMessage".equals(method)) {
                reqId = UCSMessageSender.forwardMessage(args);
            } else if ("forwardMessageMerge".equals(method)) {
                reqId = UCSMessageSender.forwardMessageMerge(args);
            }
        } catch (Exception e) {
        }
        return reqId;
    }

    /**
     * Answers synchronously with a JSON string. There is no try block here, so a parsing or
     * database exception reaches the caller. An unknown method returns the JSON of a UCSResultBean
     * carrying code -101.
     */
    public static String doMethodReturnString(String method, String args) {
        if ("updateExtendData".equals(method)) {
            return updateExtendData(args);
        } else if ("insertMessage".equals(method)) {
            return insertMessage(args);
        } else if ("getMessageById".equals(method)) {
            return getMessageById(args);
        } else if ("getMessageByTime".equals(method)) {
            return getMessageByTime(args);
        } else if ("deleteMessageBySession".equals(method)) {
            return deleteMessageBySession(args);
        }else if ("getLastMessageBySession".equals(method)) {
            // Parses with a plain new Gson rather than MessageGsonBuilder and takes only the
            // session id and type before calling the typed overload below.
            GetLastMessageRequest getLastMessageRequest = new Gson().fromJson(args, GetLastMessageRequest.class);
            return getLastMessageBySession(getLastMessageRequest.getSessionId(), getLastMessageRequest.getSessionType());
        }
        return JsonUtils.toJsonDefault(new UCSResultBean<String>(-101));
    }

    protected static String insertMessage(String args) {
        Log.e("wang", "insertMessage我在/哪里" + Thread.currentThread().getName());
        return JsonUtils.toJsonDefault(new UCSResultBean<>());
    }

    /**
     * 更新消息的扩展参数
     *
     * @param args
     */
    protected static String updateExtendData(String args) {
        // The request supplies msgId and extendData; when the parse gives null, the update is
        // skipped entirely.
        CreateMsgRequestBean msgRequest = MessageGsonBuilder.getCreateMsgRequestBean(args);

        // The bean keeps the code set by its no-argument constructor unless the update succeeds,
        // so an unparsable request and a false from Message.updateExtendData both produce that
        // default.
        UCSResultBean<Boolean> tempUCSResultBean = new UCSResultBean<>();

        boolean isUpdate = false;
        if (msgRequest != null) {
            isUpdate = Message.updateExtendData(msgRequest.getMsgId(), msgRequest.getExtendData());
            if (isUpdate) {
                tempUCSResultBean.setCode(CommonCode.COMMON_CODE_SUCCESS);
                tempUCSResultBean.setResult(isUpdate);
            }
        }

        return JsonUtils.toJsonDefault(tempUCSResultBean);
    }

    /**
     * 删除与session相关的所有消息的记录
     *
     * @param args
     */
    protected static String deleteMessageBySession(String args) {
        UCSResultBean<Integer> tempUCSResultBean = new UCSResultBean<>();
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest != null) {
            int delMsgCount = Message.deleteMessageBySession(queryMsgRequest.getSessionId(), queryMsgRequest.getSessionType());
            // Only a positive count counts as success: deleting zero messages, for example in an
            // empty session, leaves the bean at its default code, the same as an unparsable
            // request.
            if (delMsgCount > 0) {
                tempUCSResultBean.setCode(CommonCode.COMMON_CODE_SUCCESS);
                tempUCSResultBean.setResult(delMsgCount);

            }
        }
        return JsonUtils.toJsonDefault(tempUCSResultBean);
    }

    /**
     * 根据msgId查找本地数据库
     */
    protected static String getMessageById(String args) {
        UCSResultBean<MessageItem> tempUCSResultBean = new UCSResultBean<>();
        MessageItem messageItem = null;
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest != null) {
            messageItem = Message.getMessageById(queryMsgRequest.getMsgId());
            if (messageItem != null) {
                tempUCSResultBean.setCode(CommonCode.COMMON_CODE_SUCCESS);
                tempUCSResultBean.setResult(messageItem);
            }
        }

        // Serialized with MessageGsonBuilder's enum-type Gson rather than JsonUtils.toJsonDefault,
        // which the other result beans in this class use.
        return MessageGsonBuilder.getGsonBuilderEnumType().toJson(tempUCSResultBean);
    }

    /**
     * 获取会话中指定消息时间的消息记录
     *
     * @param args
     */
    protected static String getMessageByTime(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        UCSResultBean<MessageItem> tempUCSResultBean = new UCSResultBean<>();
        // Unlike the neighbouring handlers, this one sets -203 itself both when the request cannot
        // be parsed and when no message exists at the given timestamp, instead of leaving the
        // bean's default code.
        if (queryMsgRequest != null) {
            MessageItem item = Message.getMessageByTime(queryMsgRequest.getSessionId(), queryMsgRequest.getSessionType(),
                    queryMsgRequest.getTimestamp());

            if (item != null) {
                tempUCSResultBean.setCode(CommonCode.COMMON_CODE_SUCCESS);
                tempUCSResultBean.setResult(item);
            } else {
                tempUCSResultBean.setCode(-203);
            }
        } else {
            tempUCSResultBean.setCode(-203);
        }
        return JsonUtils.toJsonDefault(tempUCSResultBean);
    }

    /**
     * 根据sessionID查找本地数据库 获取最后一条消息
     */
    protected static String getLastMessageBySession(int sessionId,int sessionType) {
        // Returns the MessageItem JSON with no UCSResultBean wrapper, so when Message finds
        // nothing, Gson writes the literal null and no code.
        MessageItem item = Message.getLastMessageBySession(sessionId, sessionType);
        return MessageGsonBuilder.getGsonBuilderEnumType().toJson(item);
    }


    /**
     * 功能描述 根据传入的参数 删除本地消息
     */
    protected static int deleteMessageById(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        // -203 means args could not be turned into a request, and every callback-based handler
        // below uses the same value.
        if (queryMsgRequest == null) return -203;

        // The int from Message.deleteMessageById is passed straight through as the request id, and
        // the outcome goes to a new UCSDeleteMessageByIdCallback created for each call.
        return Message.deleteMessageById(queryMsgRequest.getMsgId(), new UCSDeleteMessageByIdCallback());
    }

    /**
     * 本地消息获取 getMessageRecord
     *
     * @param args
     */
    protected static int getMessageRecord(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest == null) return -203;
        // Passes count before the front flag, while getRoamingMessage takes them in the opposite
        // order, so arguments must follow each Message signature rather than a shared pattern;
        // isLocalLoad is sent only by this query.
        return Message.getMessageRecord(queryMsgRequest.getSessionId(), queryMsgRequest.getSessionType(), queryMsgRequest.getTimestamp(),
                queryMsgRequest.getCount(), queryMsgRequest.isFront(), queryMsgRequest.isIncludeTimestamp(),
                queryMsgRequest.isDesc(), queryMsgRequest.isLocalLoad(), new UCSMessageRecordCallback());
    }

    /**
     * 获取图片消息记录
     *
     * @param args
     */
    protected static int getMessageImageRecord(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest == null) return -203;
        // Uses the same query fields as getMessageRecord without isLocalLoad, and results go to a
        // dedicated image-record callback.
        return Message.getMessageImageRecord(queryMsgRequest.getSessionId(), queryMsgRequest.getSessionType(),
                queryMsgRequest.getTimestamp(), queryMsgRequest.getCount(), queryMsgRequest.isFront(),
                queryMsgRequest.isIncludeTimestamp(), queryMsgRequest.isDesc(), new UCSGetMessageImageRecordCallback());
    }

    /**
     * 搜索本地的对应sessionId的数据
     *
     * @param args
     */
    protected static int searchMessage(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest == null) return -203;
        // Limited to one session and filtered by keyword and the beginTime to endTime window;
        // timestamp and the front flag are not used.
        return Message.searchMessage(queryMsgRequest.getSessionId(), queryMsgRequest.getSessionType(),
                queryMsgRequest.getKeyword(), queryMsgRequest.getBeginTime(), queryMsgRequest.getEndTime(), queryMsgRequest.getCount(),
                queryMsgRequest.isDesc(), new UCSMessageRecordCallback());
    }

    /**
     * 搜索本地的数据
     *
     * @param args
     */
    protected static int searchMessageByTotal(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest == null) return -203;
        // Searches every session of the given type, so no sessionId is sent, and it reports to its
        // own UCSSearchMessageByTotalCallback rather than the record callback.
        return Message.searchMessageByTotal(queryMsgRequest.getSessionType(), queryMsgRequest.getKeyword(),
                queryMsgRequest.getBeginTime(), queryMsgRequest.getEndTime(), queryMsgRequest.getCount(),
                queryMsgRequest.isDesc(), new UCSSearchMessageByTotalCallback());
    }

    protected static int getRoamingMessage(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest == null) return -203;
        // Takes isFront before count, unlike getMessageRecord, and shares UCSMessageRecordCallback
        // with the local record and search queries.
        return Message.getRoamingMessage(queryMsgRequest.getSessionId(), queryMsgRequest.getSessionType(),
                queryMsgRequest.getTimestamp(), queryMsgRequest.isFront(), queryMsgRequest.getCount(),
                queryMsgRequest.isDesc(), new UCSMessageRecordCallback());
    }

    protected static int getRoamingContext(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest == null) return -203;
        // Anchors the fetch on msgId rather than on a timestamp or a time range.
        return Message.getRoamingContext(queryMsgRequest.getSessionId(), queryMsgRequest.getSessionType(),
                queryMsgRequest.getMsgId(), queryMsgRequest.getCount(), queryMsgRequest.isDesc(),
                new UCSGetRoamingContextCallback());
    }

    protected static int searchRoamingMessage(String args) {
        QueryMsgRequestBean queryMsgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (queryMsgRequest == null) return -203;
        // Takes the same parameters as searchMessage but routes them to the roaming search in
        // Message.
        return Message.searchRoamingMessage(queryMsgRequest.getSessionId(), queryMsgRequest.getSessionType(),
                queryMsgRequest.getKeyword(), queryMsgRequest.getBeginTime(), queryMsgRequest.getEndTime(),
                queryMsgRequest.getCount(), queryMsgRequest.isDesc(), new UCSMessageRecordCallback());
    }


    protected static int getFileRecord(String args) {
        QueryMsgRequestBean msgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (msgRequest == null) return -203;

        // Here session type comes before session id, the reverse of the message queries, and the
        // inclusion flag comes from isIncludeTime, not isIncludeTimestamp.
        return Message.getFileRecord(msgRequest.getSessionType(), msgRequest.getSessionId(), msgRequest.getCount(),
                msgRequest.getBeginTime(), msgRequest.getEndTime(), msgRequest.isIncludeTime(),
                new UCSFileRecordCallback()
        );
    }

    protected static int getFileRecordByTotal(String args) {
        QueryMsgRequestBean msgRequest = MessageGsonBuilder.getQueryMsgRequestBean(args);
        if (msgRequest == null) return -203;

        // Takes fileType where getFileRecord takes a session id, so the query is not tied to one
        // session; both file queries report to a new UCSFileRecordCallback.
        return Message.getFileRecordByTotal(msgRequest.getSessionType(), msgRequest.getFileType(), msgRequest.getCount(),
                msgRequest.getBeginTime(), msgRequest.getEndTime(), msgRequest.isIncludeTime(),
                new UCSFileRecordCallback()
        );
    }

    /**
     * Replaces the item's extend data outright with a UCSExtendData built from true. It writes
     * both the in-memory item, so the caller's list shows the change, and storage through
     * Message.updateExtendData. A failed update is only logged, which leaves the item and storage
     * different.
     */
    private static void setMessageUnread(MessageItem item) {
        String strExtend = JsonUtils.toJsonDefault(new UCSExtendData(true));
        item.setExtendData(strExtend);

        boolean isUpdate = Message.updateExtendData(item.getMsgid(), strExtend);
        UCSLogUtils.d("接收消息设置语音未读:\nMsgid=" + item.getMsgid() + " isUpdate= " + isUpdate + "\nmStrExtend=" + strExtend);
    }

    /**
     * 查找消息列表中的语音消息未读
     *
     * @param items
     */
    public static void checkAudioUnread(ArrayList<MessageItem> items) {
        long startAt = System.currentTimeMillis();
        // The whole loop is inside one try, so a null list, content that is not a MessageCustom,
        // or a buffer that fails to decode stops the scan at that point. Items already flagged
        // stay flagged, and the timing line is still logged.
        try {
            for (MessageItem item : items) {
                if (item == null) {
                    continue;
                }
                switch (item.getMessageType()) {
                    // Every offline audio message in the list is flagged, whatever its current
                    // extend data holds.
                    case MSG_TYPE_AUDIO_OFFLINE:
                        setMessageUnread(item);
                        break;
                    case MSG_TYPE_CUSTOM:
                        MessageCustom custom = (MessageCustom) item.getContent();
                        // custom types 3 and 2 carry call data; op_code 3 marks it for the unread flag
                        if (custom.getType() == UCSMessageCustomType.CUSTOM_VIDEO_CALL || custom.getType() == UCSMessageCustomType.CUSTOM_VOICE_CALL) {
                            // A null or empty buffer is skipped because it holds no call data to
                            // read an op code from.
                            if (!TextUtils.isEmpty(custom.getBuffer())) {
                                // Decodes the call payload with JsonUtils; if decoding throws, the
                                // outer catch ends the scan for the remaining items.
                                UCSMessageCustomCall callMsg = JsonUtils.fromJson(custom.getBuffer(), UCSMessageCustomCall.class);
                                if (callMsg.getOp_code() == UCSMessageCustomCallType.CUSTOM_CANCEL) {
                                    setMessageUnread(item);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs wall-clock milliseconds since startAt; for example, a scan that starts at 1000 and
        // ends at 1012 logs 12.
        UCSLogUtils.d("检查语音/自定义消息 消息未读状态耗时: " + (System.currentTimeMillis() - startAt));
    }
}
