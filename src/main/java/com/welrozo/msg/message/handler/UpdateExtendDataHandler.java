/*
 * Updates extended data in a single call: execute passes the task's create-message bean to the
 * action's updateExtendData. It parses the JSON string that comes back with plain fromJson and
 * returns the resulting UpdateExtendDataResponse directly.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.response.UpdateExtendDataResponse;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;

public class UpdateExtendDataHandler extends BaseMessageIAsyncTaskHandler<UpdateExtendDataResponse> {

    @Override
    public UpdateExtendDataResponse execute(IMessageCourseAction messageCourseAction,
                                            UCSCreateMsgRequestTaskMark task) throws Exception {

        String json = messageCourseAction.updateExtendData(task.getUCSCreateMsgRequestBean());

        return MessageJsonUtils.fromJson(json, UpdateExtendDataResponse.class);
    }
}
