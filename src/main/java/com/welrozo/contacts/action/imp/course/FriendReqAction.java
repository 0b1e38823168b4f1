/*
 * Forwards friend-list and friend-group operations to the requestReqIdRemote helper inherited from
 * ACourseRequestAction, each with a fixed operation name. Every method returns the long that this
 * call yields. Int arguments are turned into decimal strings, String arguments such as a search
 * term or a new group name pass unchanged, and getFriends sends no argument. The class keeps no
 * fields of its own, and getDefaultActionClass supplies UCSFriendFunction to the base class.
 */
package com.welrozo.contacts.action.imp.course;

import com.welrozo.contacts.action.IFriendReqAction;
import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.AcceptUserApplyFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.ApplyForFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendAliasRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RefuseUserApplyFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RemoveFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.SortFriendGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.TransferFriendToGroupRequest;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.UCSFriendFunction;

/**
 * @Description 给好友接口发请求的类
 * @FileName com.welrozo.contacts.action.imp.course.FriendReqAction.java
 *
 */

public class FriendReqAction extends ACourseRequestAction implements IFriendReqAction {

    /**
     * The operation names below are plain string literals, so no compile-time check ties them to
     * anything on UCSFriendFunction.
     */
    @Override
    protected Class getDefaultActionClass() {
        return UCSFriendFunction.class;
    }

    /**
     * 获取好友列表
     *
     * @return
     */
    @Override
    public long getFriends() {
        // Only the operation name is passed, using the overload of requestReqIdRemote that takes
        // no argument.
        return requestReqIdRemote("getFriends");
    }

    /**
     * 获取好友信息
     *
     * @param userId 用户ID
     * @return
     */
    @Override
    public long getFriendInfo(int userId) {
        // userId is converted with String.valueOf, so 305 is sent as "305".
        return requestReqIdRemote("getFriendInfo", String.valueOf(userId));
    }

    /**
     * 申请加为好友
     *
     * @param params 请求
     * @return
     */
    @Override
    public long applyForFriend(ApplyForFriendRequest params) {
        return requestReqIdRemote("applyForFriend", params);
    }

    /**
     * 同意好友申请
     *
     * @param params 请求
     * @return
     */
    @Override
    public long acceptUserApplyFriend(AcceptUserApplyFriendRequest params) {
        return requestReqIdRemote("acceptUserApplyFriend", params);
    }

    /**
     * 拒绝好友申请
     *
     * @param params 请求
     * @return
     */
    @Override
    public long refuseUserApplyFriend(RefuseUserApplyFriendRequest params) {
        return requestReqIdRemote("refuseUserApplyFriend", params);
    }

    /**
     * 判断是否为好友
     *
     * @param params 用户Id
     * @return
     */
    @Override
    public long isFriend(int params) {
        // Despite the name, this returns the long from requestReqIdRemote, not a boolean.
        return requestReqIdRemote("isFriend", String.valueOf(params));
    }

    /**
     * 删除好友
     *
     * @param params 请求
     * @return
     */
    @Override
    public long removeFriend(RemoveFriendRequest params) {
        return requestReqIdRemote("removeFriend", params);
    }

    /**
     * 编辑好友备注
     *
     * @param params 请求
     * @return
     */
    @Override
    public long editFriendAlias(EditFriendAliasRequest params) {
        return requestReqIdRemote("editFriendAlias", params);
    }

    /**
     * 搜索好友
     *
     * @param params 请求
     * @return
     */
    @Override
    public long searchFriend(String params) {
        // The search text is forwarded without trimming or a null check, unlike the int arguments,
        // which go through String.valueOf.
        return requestReqIdRemote("searchFriend", params);
    }

    /**
     * 增加好友组
     *
     * @param params 请求
     * @return
     */
    @Override
    public long addFriendGroup(String params) {
        // The new group's value is sent as a bare String, while editing a group uses
        // EditFriendGroupRequest.
        return requestReqIdRemote("addFriendGroup", params);
    }

    /**
     * 编辑好友组
     *
     * @param params 请求
     * @return
     */
    @Override
    public long editFriendGroup(EditFriendGroupRequest params) {
        return requestReqIdRemote("editFriendGroup", params);
    }

    /**
     * 删除好友组
     *
     * @param params 请求
     * @return
     */
    @Override
    public long removeFriendGroup(int params) {
        // The group id is an int here and is converted to a decimal string, for example 3 becomes
        // "3".
        return requestReqIdRemote("removeFriendGroup", String.valueOf(params));
    }

    /**
     * 排序好友组
     *
     * @param params 请求
     * @return
     */
    @Override
    public long sortFriendGroup(SortFriendGroupRequest params) {
        return requestReqIdRemote("sortFriendGroup", params);
    }

    /**
     * 将好友移至组
     *
     * @param params 请求
     * @return
     */
    @Override
    public long transferFriendToGroup(TransferFriendToGroupRequest params) {
        // Each request object is passed unchanged and is not validated here.
        return requestReqIdRemote("transferFriendToGroup", params);
    }
}
