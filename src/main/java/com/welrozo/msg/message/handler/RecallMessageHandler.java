package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.RecallMessageResponse;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

/**
 * Handler for recalling a message; code and message from the callback are copied onto the parsed
 * response.
 */
public class RecallMessageHandler extends BaseMessageIReqIdHandler<RecallMessageResponse> {
    /**
     * 将json字符串 转换成 相应的bean对象
     *
     * @param json    服务器返回的原始json
     * @param code    服务器返回的原始code
     * @param message 服务器返回的原始message
     * @return 返回 与json相对应的bean对象
     */
    @Override
    public RecallMessageResponse doCallback(String json, int code, String message) throws Exception {

        // Uses plain fromJson, not the message-item deserializer the list handlers use.
        RecallMessageResponse response = MessageJsonUtils.fromJson(json, RecallMessageResponse.class);
        response.setCode(code);
        response.setMessage(message);

        return response;
    }

    /**
     * 撤回消息操作
     *
     * @param messageCourseAction 课堂功能执行面板
     * @param task                消息查询任务标示类
     * @return 返回操作的消息唯一标识reqId
     * @throws Exception
     */
    @Override
    public long execute(IMessageCourseAction messageCourseAction, UCSQueryMsgRequestTaskMark task) throws Exception {
        return messageCourseAction.recallMessage(task.getUCSQueryMsgRequestBean());
    }

    /**
     * Has no body and is not called from this class.
     */
    private void doSaveRecallMessage(RecallMessageResponse response) {
    }
}
