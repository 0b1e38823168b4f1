/*
 * Sends a message through the action's sendMessage. For offline video messages it first creates a
 * thumbnail so the request carries its address, and it returns the action's long result unchanged.
 */
package com.welrozo.msg.message.handler;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.http.Utils;
import com.welrozo.msg.message.action.IMessageCourseAction;
import com.welrozo.msg.message.bean.request.UCSCreateMsgRequestBean;
import com.welrozo.msg.message.task.mark.UCSCreateMsgRequestTaskMark;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

/**
 * 消息发送
 */
public class SendMessageHandler extends BaseSendMessageHandler {
    @Override
    public long execute(IMessageCourseAction messageCourseAction, UCSCreateMsgRequestTaskMark task) throws Exception {

        UCSCreateMsgRequestBean reqBean = task.getUCSCreateMsgRequestBean();

        //视频消息 发送前先生成缩略图
        if (reqBean != null && reqBean.getMessageType() == UCSMessageType.MSG_TYPE_VIDEO_OFFLINE && reqBean.getContent() != null) {

            // The cast relies on the type check above, which ties the video-offline type to
            // UCSMessageVideoOffline content; every other type goes straight to sendMessage.
            UCSMessageVideoOffline content = (UCSMessageVideoOffline) reqBean.getContent();

            String imageUrl = Utils.createVideoImage(content.getVideoUri(), content.getImageUri());

            // The bean is changed in place, so the task's own request now holds the new image
            // address.
            content.setImageUri(imageUrl);
        }

        return messageCourseAction.sendMessage(reqBean);
    }
}
