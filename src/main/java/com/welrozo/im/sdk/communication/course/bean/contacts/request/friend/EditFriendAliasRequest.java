/*
 * Pairs a user id with an alias string as a mutable RequestBean.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.friend;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class EditFriendAliasRequest implements RequestBean {
    /**
     * friendAlias is stored exactly as passed, so a null or empty alias is carried through with no
     * trimming or checks.
     */
    public EditFriendAliasRequest(int userId, String friendAlias) {
        this.userId = userId;
        this.friendAlias = friendAlias;
    }

    private int userId;

    private String friendAlias;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFriendAlias() {
        return friendAlias;
    }

    public void setFriendAlias(String friendAlias) {
        this.friendAlias = friendAlias;
    }
}
