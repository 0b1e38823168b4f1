/*
 * Looks up a sender's display name and returns it directly as a response. executeAction takes the
 * session-list course action out of the session action, reads the group and member ids from the
 * task mark, and wraps the returned name in a response marked successful.
 */
package com.welrozo.session.handler.session;

import com.welrozo.im.sdk.action.IAction;
import com.welrozo.im.sdk.handler.AExecuteAsyncTaskHandler;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.action.imp.course.SessionListCourseAction;
import com.welrozo.session.bean.GetSenderNameBlockResponse;
import com.welrozo.session.task.mark.session.GetSenderNameBlockTaskMark;

/**
 * 获取发送者别名
 */
public class GetSenderNameBlockHandler extends AExecuteAsyncTaskHandler<GetSenderNameBlockResponse> {

    @Override
    public GetSenderNameBlockResponse executeAction(IAction iAction, UCSTaskMark ucsTaskMark) throws Exception {
        // The action and the mark must both be the session-specific types; any other combination
        // skips the lookup entirely.
        if (iAction instanceof SessionAction) {
            SessionListCourseAction action = ((SessionAction) iAction).getSessionListCourseAction();
            if (ucsTaskMark instanceof GetSenderNameBlockTaskMark) {
                GetSenderNameBlockTaskMark mark = (GetSenderNameBlockTaskMark) ucsTaskMark;
                // The name is stored as returned, so a null name still produces a response whose
                // code is success.
                String senderName = action.getSenderName(mark.getGroupId(), mark.getMemberId());
                GetSenderNameBlockResponse response = new GetSenderNameBlockResponse();
                response.setResult(senderName);
                response.setCode(CommonCode.COMMON_CODE_SUCCESS);
                return response;
            }
        }
        // A null return, rather than an error response, is what a caller receives when the action
        // or mark type does not match.
        return null;
    }
}
