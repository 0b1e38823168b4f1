/*
 * Holds the friend, group and enterprise request objects passed to the constructor and returns
 * each one through its own getter, so callers reach every contact operation through a single
 * ILocalAction instance.
 */
package com.welrozo.contacts.action.imp;

import com.welrozo.contacts.action.ILocalAction;
import com.welrozo.contacts.action.imp.course.EnterpriseReqAction;
import com.welrozo.contacts.action.imp.course.FriendReqAction;
import com.welrozo.contacts.action.imp.course.GroupReqAction;

/**
 * @Description 联系人模块的action
 * @FileName com.welrozo.contacts.action.imp.ContactAction.java
 *
 */

public class ContactAction implements ILocalAction {

    private FriendReqAction mFriendReqAction;
    private GroupReqAction mGroupReqAction;
    private EnterpriseReqAction mEnterpriseReqAction;

    /**
     * No null check is made, so a getter returns exactly what was passed here, null included;
     * nothing in this class reassigns the fields afterwards, so each getter keeps returning the
     * same object.
     */
    public ContactAction(FriendReqAction friendReqAction, GroupReqAction groupReqAction, EnterpriseReqAction enterpriseReqAction) {
        this.mFriendReqAction = friendReqAction;
        this.mGroupReqAction = groupReqAction;
        this.mEnterpriseReqAction = enterpriseReqAction;
    }

    /**
     * 好友
     *
     * @return
     */
    public FriendReqAction getFriendReqAction() {
        return mFriendReqAction;
    }

    /**
     * 群组
     *
     * @return
     */
    public GroupReqAction getGroupReqAction() {
        return mGroupReqAction;
    }

    /**
     * 企业
     *
     * @return
     */
    public EnterpriseReqAction getEnterpriseReqAction() {
        return mEnterpriseReqAction;
    }
}
