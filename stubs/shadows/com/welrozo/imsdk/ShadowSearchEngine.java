package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.SearchEngine, part of the stand-in for the
 * native library "imsdk" (see ImEngine): searches over the current user's friends, groups, group
 * members and enterprises, by keyword (ignoring case), at most limitCount results when it is set.
 * The arguments are read in the order the callers (UCSSearchEngineFunction) pass them.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.service.callback.SearchEnterDeptNameCallback;
import com.welrozo.imsdk.service.callback.SearchEnterNameCallback;
import com.welrozo.imsdk.service.callback.SearchEnterUserCallback;
import com.welrozo.imsdk.service.callback.SearchFriendInfoCallback;
import com.welrozo.imsdk.service.callback.SearchGroupMemberCallback;
import com.welrozo.imsdk.service.callback.SearchGroupNameCallback;
import com.welrozo.imsdk.service.result.SearchEnterDeptNameResult;
import com.welrozo.imsdk.service.result.SearchEnterNameResult;
import com.welrozo.imsdk.service.result.SearchEnterUserResult;
import com.welrozo.imsdk.service.result.SearchFriendInfoResult;
import com.welrozo.imsdk.service.result.SearchGroupMemberResult;
import com.welrozo.imsdk.service.result.SearchGroupNameResult;
import com.welrozo.imsdk.types.DepartmentInfo;
import com.welrozo.imsdk.types.DeptMemberInfo;
import com.welrozo.imsdk.types.EnterDeptSearch;
import com.welrozo.imsdk.types.EnterInfo;
import com.welrozo.imsdk.types.EnterUserInfo;
import com.welrozo.imsdk.types.EnterUserSearch;
import com.welrozo.imsdk.types.FriendInfo;
import com.welrozo.imsdk.types.GroupInfo;
import com.welrozo.imsdk.types.GroupMember;
import com.welrozo.imsdk.types.GroupMemberSearch;
import com.welrozo.imsdk.types.SearchParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.SearchEngine")
public class ShadowSearchEngine {

    static boolean hit(SearchParam p, String... texts) {
        String key = p == null || p.getKeyword() == null ? "" : p.getKeyword().toLowerCase(Locale.ROOT);
        for (String t : texts) {
            if (t != null && !key.isEmpty() && t.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    static <T> ArrayList<T> limit(SearchParam p, ArrayList<T> list) {
        int n = p == null ? 0 : p.getLimitCount();
        return n > 0 && list.size() > n ? new ArrayList<>(list.subList(0, n)) : list;
    }

    @Implementation
    protected static int searchFriendInfo(SearchParam param, int option, SearchFriendInfoCallback cb) {
        int code = ImEngine.loginState();
        SearchFriendInfoResult r = ImEngine.coded(new SearchFriendInfoResult(), code);
        ArrayList<FriendInfo> found = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (FriendInfo f : ImEngine.current.friends.values()) {
                if (hit(param, f.getNickName(), f.getFriendAlias(), f.getMobile())) {
                    found.add(f);
                }
            }
        }
        r.setFriends(limit(param, found));
        return ImEngine.answer(cb::onCompleted, r);
    }

    static List<ImEngine.Group> myGroups() {
        List<ImEngine.Group> list = new ArrayList<>();
        for (ImEngine.Group g : ImEngine.groups.values()) {
            if (ShadowGroup.group(g.info.getGroupNumber()) != null && g.members.containsKey(ImEngine.current.uid)) {
                list.add(g);
            }
        }
        return list;
    }

    @Implementation
    protected static int searchGroupName(SearchParam param, SearchGroupNameCallback cb) {
        int code = ImEngine.loginState();
        SearchGroupNameResult r = ImEngine.coded(new SearchGroupNameResult(), code);
        ArrayList<GroupInfo> found = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (ImEngine.Group g : myGroups()) {
                if (hit(param, g.info.getName())) {
                    found.add(g.info);
                }
            }
        }
        r.setGroups(limit(param, found));
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** Members of the current user's groups (groupId 0 for all of them) whose names hold the keyword. */
    @Implementation
    protected static int searchGroupMember(SearchParam param, int groupId, SearchGroupMemberCallback cb) {
        int code = ImEngine.loginState();
        SearchGroupMemberResult r = ImEngine.coded(new SearchGroupMemberResult(), code);
        ArrayList<GroupMemberSearch> found = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (ImEngine.Group g : myGroups()) {
                if (groupId > 0 && g.info.getGroupNumber() != groupId) {
                    continue;
                }
                ArrayList<GroupMember> members = new ArrayList<>();
                for (GroupMember m : g.members.values()) {
                    if (hit(param, m.getNickName(), m.getMemberAlias())) {
                        members.add(m);
                    }
                }
                if (!members.isEmpty()) {
                    GroupMemberSearch s = new GroupMemberSearch();
                    s.setGroupInfo(g.info);
                    s.setGroupMembers(limit(param, members));
                    found.add(s);
                }
            }
        }
        r.setResult(found);
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** Enterprises by name, whoever is in them (to find one to join). */
    @Implementation
    protected static int searchEnterName(SearchParam param, SearchEnterNameCallback cb) {
        SearchEnterNameResult r = ImEngine.ok(new SearchEnterNameResult());
        ArrayList<EnterInfo> found = new ArrayList<>();
        for (ImEngine.Enterprise e : ImEngine.enterprises.values()) {
            if (ShadowEnterprise.enter(e.info.getEnterId()) != null && hit(param, e.info.getEnterName(), e.info.getShortName())) {
                found.add(e.info);
            }
        }
        r.setResult(limit(param, found));
        return ImEngine.answer(cb::onCompleted, r);
    }

    static List<ImEngine.Enterprise> myEnters(int enterId) {
        List<ImEngine.Enterprise> list = new ArrayList<>();
        for (ImEngine.Enterprise e : ImEngine.enterprises.values()) {
            if ((enterId <= 0 || e.info.getEnterId() == enterId)
                    && ShadowEnterprise.asStaff(e.info.getEnterId()) == ImEngine.OK) {
                list.add(e);
            }
        }
        return list;
    }

    /** Departments by name in the current user's enterprises (enterId 0 for all of them). */
    @Implementation
    protected static int searchEnterDeptName(SearchParam param, int enterId, SearchEnterDeptNameCallback cb) {
        int code = ImEngine.loginState();
        SearchEnterDeptNameResult r = ImEngine.coded(new SearchEnterDeptNameResult(), code);
        ArrayList<EnterDeptSearch> found = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (ImEngine.Enterprise e : myEnters(enterId)) {
                for (DepartmentInfo d : e.depts.values()) {
                    if (hit(param, d.getDeptName())) {
                        EnterDeptSearch s = new EnterDeptSearch();
                        s.setEnterId(e.info.getEnterId());
                        s.setEnterName(e.info.getEnterName());
                        s.setDeptInfo(d);
                        found.add(s);
                    }
                }
            }
        }
        r.setResult(limit(param, found));
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** Staff by real name, mobile or office phone in the current user's enterprises (enterId 0 for all). */
    @Implementation
    protected static int searchEnterUser(SearchParam param, int enterId, int option, SearchEnterUserCallback cb) {
        int code = ImEngine.loginState();
        SearchEnterUserResult r = ImEngine.coded(new SearchEnterUserResult(), code);
        ArrayList<EnterUserSearch> found = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (ImEngine.Enterprise e : myEnters(enterId)) {
                for (EnterUserInfo u : e.staff.values()) {
                    if (!hit(param, u.getRealName(), u.getMobile(), u.getOfficePhone())) {
                        continue;
                    }
                    EnterUserSearch s = new EnterUserSearch();
                    s.setEnterId(e.info.getEnterId());
                    s.setEnterName(e.info.getEnterName());
                    s.setUserId(u.getUserNumber());
                    s.setRealName(u.getRealName());
                    s.setMobile(u.getMobile());
                    s.setOfficePhone(u.getOfficePhone());
                    Account a = ImEngine.accounts.get(u.getUserNumber());
                    if (a != null) {
                        s.setAvatar(a.info.getAvatar());
                        s.setSex(a.info.getSex());
                    }
                    for (DeptMemberInfo m : e.deptMembers) {
                        DepartmentInfo d = e.depts.get(m.getDeptId());
                        if (m.getUserNumber() == u.getUserNumber() && d != null) {
                            s.setDeptId(d.getDeptId());
                            s.setDeptName(d.getDeptName());
                        }
                    }
                    found.add(s);
                }
            }
        }
        r.setResult(limit(param, found));
        return ImEngine.answer(cb::onCompleted, r);
    }
}
