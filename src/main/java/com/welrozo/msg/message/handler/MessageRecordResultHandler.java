/*
 * Parses a message-list reply into a MessageRecordResponse, then copies recall text saved in the
 * local database onto the current user's recent recall messages. doCallback parses and
 * loadRecallMessageData drives the patch. getNeedRecallMessageListByMessageList picks the ids,
 * using getMessageListMaxTime to skip lists that are wholly too old. The module given to the
 * constructor supplies both the database session and the current uid.
 */
package com.welrozo.msg.message.handler;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.message.R;
import com.welrozo.msg.message.MessageModule;
import com.welrozo.msg.message.bean.response.MessageRecordResponse;
import com.welrozo.msg.message.storage.db.bean.RecallMessageTable;

import java.util.ArrayList;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

/**
 * 消息列表基类
 */
public class MessageRecordResultHandler extends BaseMessageIReqIdHandler<MessageRecordResponse> {

    private MessageModule mMessageModule;

    /**
     * 构造方法
     *
     * @param messageModule 消息模块
     */
    public MessageRecordResultHandler(MessageModule messageModule) {
        mMessageModule = messageModule;
    }

    @Override
    public MessageRecordResponse doCallback(String json, int code, String message) throws Exception {

        MessageRecordResponse mResponse = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(json, MessageRecordResponse.class);

        loadRecallMessageData(mResponse);

        return mResponse;
    }

    /**
     * 加载撤回消息数据
     *
     * @param response 消息记录返回内容
     */
    private void loadRecallMessageData(MessageRecordResponse response) {

        // A null response, null result or empty message list returns before any database query.
        if (null == response || null == response.getResult()
                || SDTextUtil.isEmptyList(response.getResult().getMessages())) {
            return;
        }

        ArrayList<UCSMessageItem> messageList = response.getResult().getMessages();

        List<String> messageIdList = getNeedRecallMessageListByMessageList(messageList);

        // The list is null when the newest message is too old and empty when no message qualifies;
        // either way the step stops here.
        if (SDTextUtil.isEmptyList(messageIdList)) {
            return;
        }

        List<RecallMessageTable> recallMessageList = mMessageModule.getMessageDBManage().getDaoSession()
                .getRecallMessageDao().getListByMessageIdListAndMinTime(messageIdList);

        if (SDTextUtil.isEmptyList(recallMessageList)) {
            return;
        }

        // For each message, the first stored row with the same id supplies the text; messages
        // without a matching row are left as they are.
        for (UCSMessageItem messageItem : messageList) {

            for (RecallMessageTable table : recallMessageList) {
                if (messageItem.getMsgid().equals(table.getMessageId())) {
                    messageItem.setLocalRecallMessageText(table.getRecallMessageText());
                    break;
                }
            }
        }
    }

    /**
     * 从消息列表中 获取需要加载本地 撤回消息 的数据
     *
     * @param messageList 消息列表
     * @return List<String> 返回筛选后的消息列表唯一标识
     */
    private List<String> getNeedRecallMessageListByMessageList(ArrayList<UCSMessageItem> messageList) {

        // The resource value is read as minutes and converted to microseconds: a value of 2 gives
        // 2*60*1000*1000 = 120,000,000.
        long timeDifference = BaseApplication.getContext().getResources().getInteger(R.integer
                .recall_message_edit_time) * 60L * 1000 * 1000;

        // Milliseconds are multiplied by 1000 so the clock matches the microsecond scale of the
        // window and the message timestamps.
        long currentTime = System.currentTimeMillis() * 1000;

        long beforeTime = currentTime - timeDifference;

        //当消息列表中的消息 都早于可编辑时间范围 则不需要查询本地是否包含该时间段的撤回消息
        if (getMessageListMaxTime(messageList) <= beforeTime) {
            return null;
        }

        //筛选出 需要注入撤回消息的 messageId 列表
        List<String> messageIdList = new ArrayList<>();
        // A message qualifies only if the current user sent it, it has the recall type and its
        // timestamp is strictly after the cutoff.
        for (UCSMessageItem messageItem : messageList) {

            //需要判断 自己发出的消息 并且时间范围包括在 当前时间减去需要编辑时间 之后的消息
            if (messageItem.getSenderId() == mMessageModule.getMessageContext().getUid()
                    && messageItem.getMessageType() == UCSMessageType.MSG_TYPE_RECALL
                    && messageItem.getTimestamp() > beforeTime) {
                messageIdList.add(messageItem.getMsgid());
            }
        }

        return messageIdList;
    }

    /**
     * 获取消息列表的最大时间值
     *
     * @param messageList 消息列表
     * @return long 返回 消息列表数据中 时间的最大值
     */
    private long getMessageListMaxTime(ArrayList<UCSMessageItem> messageList) {

        // Only the first and last entries are compared, which gives the true maximum when the list
        // is time-ordered in either direction; an empty list never reaches here.
        if (messageList.size() == 1) {
            return messageList.get(0).getTimestamp();
        } else {
            return Math.max(
                    messageList.get(0).getTimestamp(),
                    messageList.get(messageList.size() - 1).getTimestamp()
            );
        }
    }

}
