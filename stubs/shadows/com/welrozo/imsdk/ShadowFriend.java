package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Friend, part of the stand-in for the native
 * library "imsdk" (see ImEngine): friend requests (a notice to the other user, answered with its
 * apply code), friends and friend groups, told to the friend sync handler. The arguments are read
 * in the order the callers (UCSFriendFunction) pass them.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.ImEngine.Application;
import com.welrozo.imsdk.service.callback.AddFriendGroupCallback;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GetFriendInfoCallback;
import com.welrozo.imsdk.service.callback.GetFriendsCallback;
import com.welrozo.imsdk.service.callback.SearchFriendCallback;
import com.welrozo.imsdk.service.result.AddFriendGroupResult;
import com.welrozo.imsdk.service.result.FriendInfoResult;
import com.welrozo.imsdk.service.result.FriendInfoResultBlock;
import com.welrozo.imsdk.service.result.FriendsResult;
import com.welrozo.imsdk.service.result.SearchFriendResult;
import com.welrozo.imsdk.types.FriendGroup;
import com.welrozo.imsdk.types.FriendInfo;
import com.welrozo.imsdk.types.FriendState;
import com.welrozo.imsdk.types.UserPublicInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Friend")
public class ShadowFriend {

    static FriendInfo friendInfo(Account a, int groupId) {
        FriendInfo f = new FriendInfo();
        f.setFriendNumber(a.uid);
        f.setMobile(a.account);
        f.setNickName(a.info.getNickName());
        f.setPersonalSignature(a.info.getPersonalSignature());
        f.setSex(a.info.getSex());
        f.setAvatar(a.info.getAvatar());
        f.setFgroupId(groupId);
        f.setFriendAlias("");
        f.setState(FriendState.FRIEND_STATE_NORMAL);
        f.setHomeTelephone(a.info.getHomeTelephone());
        f.setEmail(a.email);
        f.setBirthday(a.info.getBirthday());
        f.setExtend(a.info.getExtend());
        return f;
    }

    static void sync(String method, int... ids) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        ImEngine.post(() -> {
            if (ImEngine.friendSyncHandler == null) {
                return;
            }
            switch (method) {
                case "add": ImEngine.friendSyncHandler.onFriendAdd(list); break;
                case "remove": ImEngine.friendSyncHandler.onFriendRemove(list); break;
                case "update": ImEngine.friendSyncHandler.onFriendUpdate(list); break;
                case "groupAdd": ImEngine.friendSyncHandler.onFriendGroupAdd(list); break;
                case "groupUpdate": ImEngine.friendSyncHandler.onFriendGroupUpdate(list); break;
                default: ImEngine.friendSyncHandler.onFriendGroupChange(list.get(0), list.get(1)); break;
            }
        });
    }

    static FriendGroup friendGroup(Account a, int groupId) {
        for (FriendGroup g : a.friendGroups) {
            if (g.getGroupId() == groupId) {
                return g;
            }
        }
        return null;
    }

    /** Asks userId to become the current user's friend: userId gets an "apply-friend" notice. */
    @Implementation
    protected static int applyForFriend(int userId, String content, int friendGroupId, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        Account to = ImEngine.accounts.get(userId);
        if (code == ImEngine.OK && (to == null || to == ImEngine.current)) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            Account me = ImEngine.current;
            Application app = new Application("friend", me.uid, to.uid, to.uid, friendGroupId, content);
            ImEngine.applications.put(app.code, app);
            Map<String, Object> data = new HashMap<>();
            data.put("applyCode", app.code);
            data.put("userNumber", me.uid);
            data.put("nickName", me.info.getNickName());
            data.put("applicationContent", content);
            ImEngine.notice(to, "friend", "apply-friend", me.info.getNickName(), data);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    static Application application(String applyCode, String kind, int from) {
        Application app = ImEngine.applications.get(applyCode);
        return app == null || !app.kind.equals(kind) || app.from != from || ImEngine.current == null
                || app.to != ImEngine.current.uid ? null : app;
    }

    /** Accepts the request applyCode of userId: both become friends, each in the group chosen. */
    @Implementation
    protected static int acceptUserApplyFriend(String applyCode, int userId, int friendGroupId, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        Application app = application(applyCode, "friend", userId);
        if (code == ImEngine.OK && app == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(applyCode), true);
            Account me = ImEngine.current;
            Account other = ImEngine.accounts.get(userId);
            me.friends.put(other.uid, friendInfo(other, friendGroupId));
            other.friends.put(me.uid, friendInfo(me, app.fromGroup));
            sync("add", other.uid);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int refuseUserApplyFriend(String applyCode, int userId, boolean isNr, String reason,
                                               BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK && application(applyCode, "friend", userId) == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(applyCode), false);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    /** Removes the friend; with both set, the current user leaves the other's friends too. */
    @Implementation
    protected static int removeFriend(int userId, boolean both, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK && ImEngine.current.friends.remove(userId) == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            Account other = ImEngine.accounts.get(userId);
            if (both && other != null) {
                other.friends.remove(ImEngine.current.uid);
            }
            sync("remove", userId);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int editFriendAlias(int userId, String alias, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        FriendInfo f = code == ImEngine.OK ? ImEngine.current.friends.get(userId) : null;
        if (code == ImEngine.OK && f == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (f != null) {
            f.setFriendAlias(alias);
            sync("update", userId);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int getFriends(GetFriendsCallback cb) {
        int code = ImEngine.loginState();
        FriendsResult r = ImEngine.coded(new FriendsResult(), code);
        if (code == ImEngine.OK) {
            r.setResult(new ArrayList<>(ImEngine.current.friends.values()));
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getFriendInfo(int userId, GetFriendInfoCallback cb) {
        int code = ImEngine.loginState();
        FriendInfo f = code == ImEngine.OK ? ImEngine.current.friends.get(userId) : null;
        if (code == ImEngine.OK && f == null) {
            code = ImEngine.NOT_FOUND;
        }
        FriendInfoResult r = ImEngine.coded(new FriendInfoResult(), code);
        r.setFriendInfo(f);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static FriendInfoResultBlock getFriendInfoBlock(int userId) {
        FriendInfo f = ImEngine.current == null ? null : ImEngine.current.friends.get(userId);
        if (f == null) {
            return null;
        }
        FriendInfoResultBlock b = new FriendInfoResultBlock();
        b.setFriendInfo(f);
        return b;
    }

    @Implementation
    protected static boolean isFriendBlock(int userId) {
        return ImEngine.current != null && ImEngine.current.friends.containsKey(userId);
    }

    /** Finds users by account (mobile) or user number. */
    @Implementation
    protected static int searchFriend(String account, SearchFriendCallback cb) {
        SearchFriendResult r = ImEngine.ok(new SearchFriendResult());
        ArrayList<UserPublicInfo> list = new ArrayList<>();
        for (Account a : ImEngine.accounts.values()) {
            if (a.account.equals(account) || String.valueOf(a.uid).equals(account)) {
                list.add(a.publicInfo());
            }
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int addFriendGroup(String name, AddFriendGroupCallback cb) {
        int code = ImEngine.loginState();
        AddFriendGroupResult r = ImEngine.coded(new AddFriendGroupResult(), code);
        if (code == ImEngine.OK) {
            Account me = ImEngine.current;
            int id = 1;
            for (FriendGroup g : me.friendGroups) {
                id = Math.max(id, g.getGroupId() + 1);
            }
            FriendGroup g = new FriendGroup();
            g.setGroupId(id);
            g.setGroupName(name);
            g.setUserNumber(me.uid);
            g.setSortNo(me.friendGroups.size());
            me.friendGroups.add(g);
            r.setFriendGroupId(id);
            sync("groupAdd", id);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int editFriendGroup(int groupId, String name, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        FriendGroup g = code == ImEngine.OK ? friendGroup(ImEngine.current, groupId) : null;
        if (code == ImEngine.OK && g == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (g != null) {
            g.setGroupName(name);
            sync("groupUpdate", groupId);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    /** Removes a friend group; its friends are left in no group (0). */
    @Implementation
    protected static int removeFriendGroup(int groupId, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        FriendGroup g = code == ImEngine.OK ? friendGroup(ImEngine.current, groupId) : null;
        if (code == ImEngine.OK && g == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (g != null) {
            ImEngine.current.friendGroups.remove(g);
            for (FriendInfo f : ImEngine.current.friends.values()) {
                if (f.getFgroupId() == groupId) {
                    f.setFgroupId(0);
                }
            }
            sync("groupUpdate", groupId);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    /** Orders the friend groups as the list gives them. */
    @Implementation
    protected static int sortFriendGroup(ArrayList<FriendGroup> order, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < order.size(); i++) {
                FriendGroup g = friendGroup(ImEngine.current, order.get(i).getGroupId());
                if (g != null) {
                    g.setSortNo(i);
                    ids.add(g.getGroupId());
                }
            }
            ImEngine.current.friendGroups.sort((x, y) -> Integer.compare(x.getSortNo(), y.getSortNo()));
            int[] changed = new int[ids.size()];
            for (int i = 0; i < changed.length; i++) {
                changed[i] = ids.get(i);
            }
            sync("groupUpdate", changed);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    /** Moves a friend to a friend group, as the callers pass it: group, then friend. */
    @Implementation
    protected static int transferFriendToGroup(int groupId, int userId, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        FriendInfo f = code == ImEngine.OK ? ImEngine.current.friends.get(userId) : null;
        if (code == ImEngine.OK && (f == null || (groupId != 0 && friendGroup(ImEngine.current, groupId) == null))) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            f.setFgroupId(groupId);
            sync("change", userId, groupId);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }
}
