/*
 * Event object that carries a single user ID, set by the constructor and readable or replaceable
 * through its accessors.
 */
package com.welrozo.im.module.newteleconference.event.OtherEvent;

/**
 * Summary:Remove From All Action
 */
public class RemoveFromAllEvent {
    long userID;
    public long getUserID() {
        return userID;
    }
    public void setUserID(long userID) {
        this.userID = userID;
    }

    public RemoveFromAllEvent(long _userID)
    {
        userID=_userID;
    }
}
