/*
 * Fetches roaming message history: execute passes the task's query bean to the action's
 * getRoamingMessage, and the inherited doCallback parses the list reply and adds locally saved
 * recall text for recent recall messages.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.MessageModule;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

public class GetRoamingMessageHandler extends MessageRecordResultHandler {
    /**
     * 构造方法
     *
     * @param messageModule 消息模块对象
     */
    public GetRoamingMessageHandler(MessageModule messageModule) {
        super(messageModule);
    }

    @Override
    public long execute(IMessageCourseAction messageCourseAction, UCSQueryMsgRequestTaskMark task) throws Exception {
        return messageCourseAction.getRoamingMessage(task.getUCSQueryMsgRequestBean());
    }
}
