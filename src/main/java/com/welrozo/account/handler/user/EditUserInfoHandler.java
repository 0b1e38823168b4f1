/*
 * Updates profile fields by passing six values from an EditUserInfoTaskMark to the user course
 * action; the reply is handled by logic inherited from BaseVoidHandler.
 */
package com.welrozo.account.handler.user;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.action.imp.course.UserCourseAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.user.EditUserInfoTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class EditUserInfoHandler extends BaseVoidHandler {
    public EditUserInfoHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        UserCourseAction userCourseAction = action.getUserCourseAction();
        EditUserInfoTaskMark taskMark = (EditUserInfoTaskMark) mark;
        // The arguments go in this order: nick name, personal signature, sex, home telephone,
        // birthday, personal intro.
        return userCourseAction.editUserInfo(taskMark.getNickName(), taskMark.getPersonalSignature(), taskMark.getSex(), taskMark.getHomeTelephone(), taskMark.getBirthday(), taskMark.getPersonalIntro());
    }
}
