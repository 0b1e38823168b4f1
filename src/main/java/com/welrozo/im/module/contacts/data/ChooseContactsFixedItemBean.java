/*
 * Holds which fixed entries a chooser shows: group chats, friends and phone contacts.
 */
package com.welrozo.im.module.contacts.data;

public class ChooseContactsFixedItemBean  {
    /**
     * By default only the friend entry is shown; group chats and phone contacts stay off until
     * set.
     */
    private boolean isShowGroupItem = false;  //群聊
    private boolean isShowFriendItem = true;   //个人
    private boolean isShowMobilContact = false;  //手机联系人



    public boolean isShowGroupItem() {
        return isShowGroupItem;
    }

    public void setShowGroupItem(boolean showGroupItem) {
        isShowGroupItem = showGroupItem;
    }

    public boolean isShowFriendItem() {
        return isShowFriendItem;
    }

    public void setShowFriendItem(boolean showFriendItem) {
        isShowFriendItem = showFriendItem;
    }

    public boolean isShowMobilContact() {
        return isShowMobilContact;
    }

    public void setShowMobilContact(boolean showMobilContact) {
        isShowMobilContact = showMobilContact;
    }

}
