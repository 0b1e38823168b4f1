package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.GroupAllForbidTalk;
import com.welrozo.imsdk.types.GroupMember;

import java.util.ArrayList;

/**
 * @brief 会话权限信息结果
 */
public final class GroupConversationPermissionResult extends BaseResult {
	/**
	 * @pubic getGroupNumber(获取群号)
	 * @return 返回值 int(群号)
	 */
    public int getGroupNumber() { return groupNumber; }
	/**
	 * @pubic getAllForbitTalk(获取全员禁言状态)
	 * @return 返回值 GroupAllForbidTalk(全员禁言状态)
	 */
    public GroupAllForbidTalk getAllForbitTalk() {
    	return allForbitTalk;
    }
    /**
	 * @pubic getBlacklistResult(获取黑名单会话集合)
	 * @return 返回值 ArrayList<GroupMember>(黑名单会话集合)
	 */
    public ArrayList<GroupMember> getBlacklistResult() {
    	return blacklistResult;
    }
    /**
	 * @pubic getWhitelistResult(获取白名单会话集合)
	 * @return 返回值 ArrayList<GroupMember>(白名单会话集合)
	 */
    public ArrayList<GroupMember> getWhitelistResult() {
    	return whitelistResult;
    }
	/**
	 * @pubic setGroupNumber(设置群号)
	 * @param groupNumber
	 *            [in] int(群号)
	 */
    public void setGroupNumber(final int groupNumber) { this.groupNumber = groupNumber; }
    /**
	 * @pubic setAllForbitTalk(设置全员禁言状态)
	 * @param allForbitTalk
	 *            [in] GroupAllForbidTalk(全员禁言状态)
	 */
    public void setAllForbitTalk(final GroupAllForbidTalk allForbitTalk) {
    	this.allForbitTalk = allForbitTalk;
    }
    /**
	 * @pubic setBlacklistResult(设置黑名单会话集合)
	 * @param blacklistResult
	 *            [in] ArrayList<GroupMember>(黑名单会话集合)
	 */
    public void setBlacklistResult(final ArrayList<GroupMember> blacklistResult) {
    	this.blacklistResult = blacklistResult;
    }
    /**
	 * @pubic setWhitelistResult(设置白名单会话集合)
	 * @param whitelistResult
	 *            [in] ArrayList<GroupMember>(白名单会话集合)
	 */
    public void setWhitelistResult(final ArrayList<GroupMember> whitelistResult) {
    	this.whitelistResult = whitelistResult;
    }
    /**
     * Defaults to 0 until setGroupNumber runs.
     */
    private int groupNumber;
    /**
     * Defaults to GROUP_ALL_FORBID_TALK_NULL rather than null, so getAllForbitTalk never returns
     * null unless a caller sets null.
     */
    private GroupAllForbidTalk allForbitTalk = GroupAllForbidTalk.GROUP_ALL_FORBID_TALK_NULL;
    /**
     * Both lists start null and are stored by reference, so callers must check for null and share
     * any changes to the list.
     */
    private ArrayList<GroupMember> blacklistResult;
    private ArrayList<GroupMember> whitelistResult;
}
