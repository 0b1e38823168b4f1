/*
 * Reports a group's talk permissions: the group number, member lists for the blacklist and the
 * whitelist, and the flag for muting all members. Setters store values as given, without checks.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.group;

import java.util.ArrayList;

/**
 * 群会话权限查询结果信息
 */
public class UCSGroupConversationPermissionResult {
    /**要查询群的群号*/
    private int groupNumber;
    /**黑名单用户信息*/
    private ArrayList<UCSGroupMember> blacklistResult;
    /**白名单用户信息*/
    private ArrayList<UCSGroupMember> whitelistResult;
    /**是否开启全部禁言（0表示取消，1表示设置）*/
    private int allForbitTalk;

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public ArrayList<UCSGroupMember> getBlacklistResult() {
        // Returns null, not an empty list, until setBlacklistResult runs; the whitelist getter
        // below behaves the same way.
        return blacklistResult;
    }

    public void setBlacklistResult(ArrayList<UCSGroupMember> blacklistResult) {
        this.blacklistResult = blacklistResult;
    }

    public ArrayList<UCSGroupMember> getWhitelistResult() {
        return whitelistResult;
    }

    public void setWhitelistResult(ArrayList<UCSGroupMember> whitelistResult) {
        this.whitelistResult = whitelistResult;
    }

    public int getAllForbitTalk() {
        // The field has no initializer, so it reads 0, listed as cancelled, until set; any int is
        // stored unchecked.
        return allForbitTalk;
    }

    public void setAllForbitTalk(int allForbitTalk) {
        this.allForbitTalk = allForbitTalk;
    }
}
