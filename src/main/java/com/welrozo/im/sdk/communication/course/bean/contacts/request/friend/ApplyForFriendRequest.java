/*
 * Holds a user id, free application text and a friend group id as a mutable RequestBean; the
 * constructor sets all three and the getters return them unchanged.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.friend;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class ApplyForFriendRequest implements RequestBean {
    /**
     * The order is userId, applicationContent, friendGroupId. The two ints sit at either end, so
     * passing them in swapped positions compiles but changes the request.
     */
    public ApplyForFriendRequest(int userId, String applicationContent, int friendGroupId) {
        this.userId = userId;
        this.applicationContent = applicationContent;
        this.friendGroupId = friendGroupId;
    }

    private int userId;

    private String applicationContent;

    private int friendGroupId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getApplicationContent() {
        return applicationContent;
    }

    public void setApplicationContent(String applicationContent) {
        this.applicationContent = applicationContent;
    }

    public int getFriendGroupId() {
        return friendGroupId;
    }

    public void setFriendGroupId(int friendGroupId) {
        this.friendGroupId = friendGroupId;
    }
}
