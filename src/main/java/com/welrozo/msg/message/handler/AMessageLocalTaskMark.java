/*
 * Runs local file tasks. executeAction accepts only UCSMapTaskMark marks: it fetches the local
 * action from the MessageAction and passes both to the abstract execute. Any other mark yields
 * null without touching the action.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.action.IMessageLocalAction;
import com.welrozo.msg.message.action.imp.MessageAction;
import com.welrozo.msg.message.task.mark.UCSMapTaskMark;

/**
 * 功能描述：IM+离线本地消息文件操作任务
 */
public abstract class AMessageLocalTaskMark<T extends UCSResultBean> extends AExecuteAsyncTaskHandler<T> {

    @Override
    public T executeAction(IAction action, UCSTaskMark taskMark) throws Exception {

        // The map mark carries the file arguments, and checking its type first avoids a cast
        // failure on other marks.
        if (taskMark instanceof UCSMapTaskMark) {
            MessageAction messageAction = (MessageAction) action;
            IMessageLocalAction iMessageLocalAction = messageAction.getMessageLocalAction();
            return execute(iMessageLocalAction, (UCSMapTaskMark) taskMark);
        }

        return null;
    }

    public abstract T execute(IMessageLocalAction action, UCSMapTaskMark taskMark) throws Exception;
}
