/*
 * Sends the avatar value from an EditAvatarTaskMark to the user course action's editAvatar call
 * and returns its long result; callback handling is inherited from BaseVoidHandler.
 */
package com.welrozo.account.handler.user;

import com.welrozo.account.action.imp.AccountAction;
import com.welrozo.account.handler.BaseVoidHandler;
import com.welrozo.account.task.mark.user.EditAvatarTaskMark;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class EditAvatarHandler extends BaseVoidHandler {
    public EditAvatarHandler() {
    }

    @Override
    public long execute(AccountAction action, UCSTaskMark mark) throws Exception {
        return action.getUserCourseAction().editAvatar(((EditAvatarTaskMark) mark).getAvatar());
    }
}
