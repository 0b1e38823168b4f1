/*
 * Searches roaming messages: execute passes the task's query bean to the action's
 * searchRoamingMessage. The inherited doCallback parses the list reply and adds locally saved
 * recall text for the current user's recent recall messages.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.msg.message.MessageModule;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.task.mark.UCSQueryMsgRequestTaskMark;

public class SearchRoamingMessageHandler extends MessageRecordResultHandler {
    /**
     * 构造方法
     *
     * @param messageModule 消息模块对象
     */
    public SearchRoamingMessageHandler(MessageModule messageModule) {
        super(messageModule);
    }

    @Override
    public long execute(IMessageCourseAction messageCourseAction, UCSQueryMsgRequestTaskMark task) throws Exception {
        return messageCourseAction.searchRoamingMessage(task.getUCSQueryMsgRequestBean());
    }
}
