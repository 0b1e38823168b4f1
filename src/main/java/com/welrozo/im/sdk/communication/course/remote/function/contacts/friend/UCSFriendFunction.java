/*
 * Exposes the friend and friend-group operations of Friend as static methods, each making a new
 * callback object and returning the int that the Friend call returns. doMethodReturnReqId is the
 * string entry point: it matches an operation name, turns the params text into arguments by
 * parsing an int, decoding a JSON request bean with a plain Gson, or passing the text through
 * unchanged, then calls the matching method. The class has no fields, so these calls share no
 * state and need no set order.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.AcceptUserApplyFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.ApplyForFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendAliasRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RefuseUserApplyFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RemoveFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.SortFriendGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.TransferFriendToGroupRequest;
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback.UCSAddFriendGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback.UCSGetFriendInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback.UCSGetFriendsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback.UCSSearchFriendCallback;
import com.welrozo.imsdk.service.Friend;
import com.welrozo.imsdk.types.FriendGroup;

import java.util.ArrayList;

public final class UCSFriendFunction {

    /**
     * manufacturer must equal an operation name exactly, case included. getFriends is tested
     * before params, so it runs even when params is null or blank; every other name needs
     * non-blank params.
     */
    public static int doMethodReturnReqId(String manufacturer, String params) {
        // Stays -101 when manufacturer is null or blank, or when no branch assigns reqId, such as
        // for an unrecognized name.
        int reqId = -101;
        if (null != manufacturer && manufacturer.trim().length() != 0) {
            if ("getFriends".equals(manufacturer)) {
                reqId = getFriends();
            } else {
                // One check covers all remaining names, so empty or whitespace-only params never
                // reach Gson or parseInt.
                if (null == params || params.trim().length() == 0) {
                    return -101;
                }
                if ("getFriendInfo".equals(manufacturer)) {
                    // parseInt does not trim: params " 12" passes the blank check above but throws
                    // NumberFormatException, which leaves this method uncaught.
                    reqId = getFriendInfo(Integer.parseInt(params));
                } else if ("applyForFriend".equals(manufacturer)) {
                    // A plain Gson without the enterprise adapters decodes the bean by field name;
                    // malformed JSON throws out of this method.
                    Gson gson = new Gson();
                    ApplyForFriendRequest request = gson.fromJson(params, ApplyForFriendRequest.class);
                    reqId = applyForFriend(request.getUserId(), request.getApplicationContent(), request.getFriendGroupId());
                } else if ("acceptUserApplyFriend".equals(manufacturer)) {
                    Gson gson = new Gson();
                    AcceptUserApplyFriendRequest request = gson.fromJson(params, AcceptUserApplyFriendRequest.class);
                    reqId = acceptUserApplyFriend(request.getApplyCode(), request.getUserId(), request.getFriendGroupId());
                } else if ("refuseUserApplyFriend".equals(manufacturer)) {
                    Gson gson = new Gson();
                    RefuseUserApplyFriendRequest request = gson.fromJson(params, RefuseUserApplyFriendRequest.class);
                    reqId = refuseUserApplyFriend(request.getApplyCode(), request.getUserId(), request.isForeverRefuse(), request.getRefuseContent());
                } else if ("isFriend".equals(manufacturer)) {
                    // params is still parsed, so a non-integer throws before isFriend returns its
                    // fixed result.
                    reqId = isFriend(Integer.parseInt(params));
                } else if ("removeFriend".equals(manufacturer)) {
                    Gson gson = new Gson();
                    RemoveFriendRequest request = gson.fromJson(params, RemoveFriendRequest.class);
                    reqId = removeFriend(request.getUserId(), request.isUnFriend());
                } else if ("editFriendAlias".equals(manufacturer)) {
                    Gson gson = new Gson();
                    EditFriendAliasRequest request = gson.fromJson(params, EditFriendAliasRequest.class);
                    reqId = editFriendAlias(request.getUserId(), request.getFriendAlias());
                } else if ("searchFriend".equals(manufacturer)) {
                    // The whole params text is the search argument, e.g. params "abc" searches for
                    // "abc".
                    reqId = searchFriend(params);
                } else if ("addFriendGroup".equals(manufacturer)) {
                    // params is used directly as the new group name, with no JSON decoding.
                    reqId = addFriendGroup(params);
                } else if ("editFriendGroup".equals(manufacturer)) {
                    Gson gson = new Gson();
                    EditFriendGroupRequest request = gson.fromJson(params, EditFriendGroupRequest.class);
                    reqId = editFriendGroup(request.getFriendGroupId(), request.getFriendGroupName());
                } else if ("removeFriendGroup".equals(manufacturer)) {
                    reqId = removeFriendGroup(Integer.parseInt(params));
                } else if ("sortFriendGroup".equals(manufacturer)) {
                    Gson gson = new Gson();
                    SortFriendGroupRequest request = gson.fromJson(params, SortFriendGroupRequest.class);
                } else if ("transferFriendToGroup".equals(manufacturer)) {
                    Gson gson = new Gson();
                    TransferFriendToGroupRequest request = gson.fromJson(params, TransferFriendToGroupRequest.class);
                    // Group id comes first, then the user id, matching the order
                    // transferFriendToGroup takes them in.
                    reqId = transferFriendToGroup(request.getFriendGroupId(), request.getUserId());
                }
            }
        }
        return reqId;
    }

    //获取好友列表
    public static int getFriends() {
        return Friend.getFriends(new UCSGetFriendsCallback());
    }

    //获取指定ID的好友信息
    public static int getFriendInfo(int userId) {
        return Friend.getFriendInfo(userId, new UCSGetFriendInfoCallback());
    }

    //判断指定ID是否为自己的好友
    @Deprecated
    public static int isFriend(int userId) {
        // Returns -1 without calling Friend.
        return -1;
    }

    //申请添加好友
    public static int applyForFriend(int userId, String applicationContent, int friendGroupId) {
        // Operations that report only success or failure all use UCSBaseResultCallback; a new
        // instance per call means no callback object is shared between requests.
        return Friend.applyForFriend(userId, applicationContent, friendGroupId, new UCSBaseResultCallback());
    }

    //接收好友申请
    public static int acceptUserApplyFriend(String applyCode, int userId, int friendGroupId) {
        return Friend.acceptUserApplyFriend(applyCode, userId, friendGroupId, new UCSBaseResultCallback());
    }

    //拒绝好友申请
    public static int refuseUserApplyFriend(String applyCode, int userId, boolean forOerRefuse, String refuseContent) {
        // forOerRefuse carries the bean's isForeverRefuse flag when called from the dispatcher.
        return Friend.refuseUserApplyFriend(applyCode, userId, forOerRefuse, refuseContent, new UCSBaseResultCallback());
    }

    //删除好友
    public static int removeFriend(int userId, boolean isUnFriend) {
        return Friend.removeFriend(userId, isUnFriend, new UCSBaseResultCallback());
    }

    //编辑好友别名
    public static int editFriendAlias(int userId, String friendAlias) {
        return Friend.editFriendAlias(userId, friendAlias, new UCSBaseResultCallback());
    }

    //查找好友
    public static int searchFriend(String params) {
        return Friend.searchFriend(params, new UCSSearchFriendCallback());
    }

    //指定ID的好友是否已被拉黑
    public static boolean isFriendBlock(int userId) {
        // Unlike the other operations this returns Friend's boolean directly, with no callback and
        // no request id, and no dispatcher name leads here.
        return Friend.isFriendBlock(userId);
    }

    //新增好友分组
    public static int addFriendGroup(String friendGroupName) {
        return Friend.addFriendGroup(friendGroupName, new UCSAddFriendGroupCallback());
    }

    //编辑好友分组名称
    public static int editFriendGroup(int friendGroupId, String friendGroupName) {
        return Friend.editFriendGroup(friendGroupId, friendGroupName, new UCSBaseResultCallback());
    }

    //删除好友分组
    public static int removeFriendGroup(int friendGroupId) {
        return Friend.removeFriendGroup(friendGroupId, new UCSBaseResultCallback());
    }

    //对好友分组进行排序
    public static int sortFriendGroup(ArrayList<FriendGroup> friendGroupList) {
        // Takes whole FriendGroup objects rather than ids and hands the list to Friend as given.
        return Friend.sortFriendGroup(friendGroupList, new UCSBaseResultCallback());
    }

    //将好友移动到指定分组
    public static int transferFriendToGroup(int friendGroupId, int buddyId) {
        // buddyId is the friend to move and friendGroupId the target group.
        return Friend.transferFriendToGroup(friendGroupId, buddyId, new UCSBaseResultCallback());
    }

    public static String doMethodReturnString(String manufacturer, String params) {
        return null;
    }
}
