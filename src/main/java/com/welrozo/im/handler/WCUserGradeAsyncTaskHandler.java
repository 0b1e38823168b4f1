/*
 * Looks up the user grade. The mark's request bean is read as an Integer call type and passed to
 * the app HTTP action, whose wrapped WCUserGradeResult is returned directly.
 */
package com.welrozo.im.handler;

import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.bean.WCUserGradeResult;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.task.mark.AppTaskMark;

/**
 * 获取用户等级
 */
public class WCUserGradeAsyncTaskHandler extends AUCSChataSyncTaskHandler<UCSResultBean<WCUserGradeResult>> {

    @Override
    public UCSResultBean<WCUserGradeResult> execute(UCSChatAction action, UCSTaskMark mark) throws Exception {
        AppTaskMark mAppTaskMark = (AppTaskMark) mark;
        // The cast throws ClassCastException if the request bean is not an Integer.
        Integer callType = (Integer)mAppTaskMark.getRequestBean();

        return action.getUCSAppHttpAction().getWCUserGrade(callType);
    }
}
