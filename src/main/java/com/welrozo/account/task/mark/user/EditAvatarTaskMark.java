package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * Holds the avatar to set.
 */
public class EditAvatarTaskMark extends UCSTaskMark {
    private String avatar;

    public void init(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
