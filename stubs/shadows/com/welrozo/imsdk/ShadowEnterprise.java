package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Enterprise, part of the stand-in for the native
 * library "imsdk" (see ImEngine): enterprises with their departments (top level under "0") and
 * staff, invitations and join requests (notices answered with their codes), told to the
 * enterprise sync handler. The founder and admins change an enterprise; its staff read it. The
 * arguments are read in the order the callers (UCSEnterpriseFunction) pass them.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.ImEngine.Application;
import com.welrozo.imsdk.handler.IEnterpriseSyncHandle;
import com.welrozo.imsdk.service.InviteUsersArgs;
import com.welrozo.imsdk.service.callback.AddDepartmentCallback;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.CreateEnterCallback;
import com.welrozo.imsdk.service.callback.GetDepartmentInfoCallback;
import com.welrozo.imsdk.service.callback.GetDepartmentTreeCallback;
import com.welrozo.imsdk.service.callback.GetDeptMemberInfoCallback;
import com.welrozo.imsdk.service.callback.GetDeptMemberInfosCallback;
import com.welrozo.imsdk.service.callback.GetDeptMembersCallback;
import com.welrozo.imsdk.service.callback.GetEnterFullCallback;
import com.welrozo.imsdk.service.callback.GetEnterInfoCallback;
import com.welrozo.imsdk.service.callback.GetEnterPublicInfoCallback;
import com.welrozo.imsdk.service.callback.GetEnterUserInfoCallback;
import com.welrozo.imsdk.service.callback.GetEnterUserInfosCallback;
import com.welrozo.imsdk.service.callback.GetMutualEnterpriseCallback;
import com.welrozo.imsdk.service.callback.GetUserEntersCallback;
import com.welrozo.imsdk.service.callback.InviteUsersJoinEnterCallback;
import com.welrozo.imsdk.service.result.AddDepartmentResult;
import com.welrozo.imsdk.service.result.CreateEnterResult;
import com.welrozo.imsdk.service.result.DepartmentInfoResult;
import com.welrozo.imsdk.service.result.DepartmentInfoResultBlock;
import com.welrozo.imsdk.service.result.DepartmentTreeResult;
import com.welrozo.imsdk.service.result.DeptMemberInfoResult;
import com.welrozo.imsdk.service.result.DeptMemberInfosResult;
import com.welrozo.imsdk.service.result.EnterFullResult;
import com.welrozo.imsdk.service.result.EnterInfoResult;
import com.welrozo.imsdk.service.result.EnterInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterMutualInfosResult;
import com.welrozo.imsdk.service.result.EnterPublicInfoResult;
import com.welrozo.imsdk.service.result.EnterUserInfoResult;
import com.welrozo.imsdk.service.result.EnterUserInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterUserInfosResult;
import com.welrozo.imsdk.service.result.InviteUserJoinEnterResult;
import com.welrozo.imsdk.service.result.InviteUsersJoinEnterResult;
import com.welrozo.imsdk.service.result.ParentDepartmentsBlock;
import com.welrozo.imsdk.service.result.UserDepartmentsBlock;
import com.welrozo.imsdk.service.result.UserEntersResult;
import com.welrozo.imsdk.types.BuddyIdentity;
import com.welrozo.imsdk.types.DepartmentInfo;
import com.welrozo.imsdk.types.DeptMemberInfo;
import com.welrozo.imsdk.types.DeptMemberTreeInfo;
import com.welrozo.imsdk.types.EnterInfo;
import com.welrozo.imsdk.types.EnterMutualInfo;
import com.welrozo.imsdk.types.EnterOpenInformation;
import com.welrozo.imsdk.types.EnterOpenInvitation;
import com.welrozo.imsdk.types.EnterPublicInfo;
import com.welrozo.imsdk.types.EnterState;
import com.welrozo.imsdk.types.EnterUserDetailInfo;
import com.welrozo.imsdk.types.EnterUserInfo;
import com.welrozo.imsdk.types.UserState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Enterprise")
public class ShadowEnterprise {

    static final String ROOT = "0";

    // ---- rules ----------------------------------------------------------------------------

    static ImEngine.Enterprise enter(int enterId) {
        ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
        return e == null || e.info.getState() == EnterState.ENTER_STATE_DISABLE ? null : e;
    }

    /** OK if the current user is staff of the enterprise, else the code why not. */
    static int asStaff(int enterId) {
        int code = ImEngine.loginState();
        if (code != ImEngine.OK) {
            return code;
        }
        ImEngine.Enterprise e = enter(enterId);
        if (e == null) {
            return ImEngine.NOT_FOUND;
        }
        return e.staff.containsKey(ImEngine.current.uid) ? ImEngine.OK : ImEngine.NO_PERMISSION;
    }

    /** OK if the current user is the founder or an admin of the enterprise, else the code why not. */
    static int asAdmin(int enterId) {
        int code = asStaff(enterId);
        if (code == ImEngine.OK && ImEngine.enterprises.get(enterId).staff.get(ImEngine.current.uid).getIdentity()
                == BuddyIdentity.BUDDY_IDENTITY_STAFF) {
            code = ImEngine.NO_PERMISSION;
        }
        return code;
    }

    interface SyncCall {
        void call(IEnterpriseSyncHandle handler);
    }

    static void sync(SyncCall call) {
        ImEngine.post(() -> {
            if (ImEngine.enterpriseSyncHandler != null) {
                call.call(ImEngine.enterpriseSyncHandler);
            }
        });
    }

    static ArrayList<Integer> ids(int... ids) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        return list;
    }

    static int answer(BaseResultCallback cb, int code) {
        return ImEngine.answer(cb::onCompleted, code);
    }

    static DeptMemberInfo deptMember(ImEngine.Enterprise e, String deptId, int uid) {
        for (DeptMemberInfo m : e.deptMembers) {
            if (m.getDeptId().equals(deptId) && m.getUserNumber() == uid) {
                return m;
            }
        }
        return null;
    }

    static List<DeptMemberInfo> membersOf(ImEngine.Enterprise e, String deptId) {
        List<DeptMemberInfo> list = new ArrayList<>();
        for (DeptMemberInfo m : e.deptMembers) {
            if (m.getDeptId().equals(deptId)) {
                list.add(m);
            }
        }
        return list;
    }

    static void countUsers(ImEngine.Enterprise e) {
        for (DepartmentInfo d : e.depts.values()) {
            d.setUsersCount(membersOf(e, d.getDeptId()).size());
        }
    }

    static DeptMemberInfo putInDept(ImEngine.Enterprise e, String deptId, int uid, String position) {
        DeptMemberInfo m = deptMember(e, deptId, uid);
        if (m == null) {
            m = new DeptMemberInfo();
            m.setEnterId(e.info.getEnterId());
            m.setDeptId(deptId);
            m.setUserNumber(uid);
            m.setSortNo(membersOf(e, deptId).size());
            e.deptMembers.add(m);
        }
        if (position != null) {
            m.setPosition(position);
        }
        countUsers(e);
        return m;
    }

    /** Takes a into the staff of e, in department deptId (the top level if it is empty or unknown). */
    static void hire(ImEngine.Enterprise e, Account a, String realName, String deptId, String position,
                     BuddyIdentity identity) {
        EnterUserInfo u = new EnterUserInfo();
        int enterId = e.info.getEnterId();
        u.setEnterId(enterId);
        u.setUserNumber(a.uid);
        u.setRealName(realName == null || realName.isEmpty() ? a.info.getRealName() : realName);
        u.setIdentity(identity);
        u.setMobile(a.account);
        u.setEmail(a.email);
        u.setState(UserState.USER_STATE_NORMAL);
        e.staff.put(a.uid, u);
        String dept = deptId != null && e.depts.containsKey(deptId) ? deptId : ROOT;
        ArrayList<DeptMemberInfo> added = new ArrayList<>();
        added.add(putInDept(e, dept, a.uid, position));
        if (a.masterEnter == 0) {
            a.masterEnter = enterId;
        }
        sync(s -> s.onEnterMemberAdd(enterId, ids(a.uid)));
        sync(s -> s.onEnterDeptMemberAdd(enterId, added));
        if (a == ImEngine.current) {
            sync(s -> s.onEnterAdd(ids(enterId)));
        }
    }

    static void fire(ImEngine.Enterprise e, int uid) {
        int enterId = e.info.getEnterId();
        e.staff.remove(uid);
        ArrayList<DeptMemberInfo> removed = new ArrayList<>();
        for (Iterator<DeptMemberInfo> it = e.deptMembers.iterator(); it.hasNext(); ) {
            DeptMemberInfo m = it.next();
            if (m.getUserNumber() == uid) {
                removed.add(m);
                it.remove();
            }
        }
        countUsers(e);
        Account a = ImEngine.accounts.get(uid);
        if (a != null && a.masterEnter == enterId) {
            a.masterEnter = 0;
        }
        sync(s -> s.onEnterMemberRemove(enterId, ids(uid)));
        sync(s -> s.onEnterDeptMemberRemove(enterId, removed));
        if (a == ImEngine.current) {
            sync(s -> s.onEnterRemove(ids(enterId)));
        }
    }

    // ---- enterprises ----------------------------------------------------------------------

    @Implementation
    protected static int canCreateEnter(BaseResultCallback cb) {
        return answer(cb, ImEngine.loginState());
    }

    @Implementation
    protected static int canJoinEnter(BaseResultCallback cb) {
        return answer(cb, ImEngine.loginState());
    }

    /** Creates an enterprise founded by the current user, as the callers pass it: name, short name, industry, website. */
    @Implementation
    protected static int createEnter(String enterName, String shortName, int industryId, String website,
                                     CreateEnterCallback cb) {
        int code = ImEngine.loginState();
        CreateEnterResult r = ImEngine.coded(new CreateEnterResult(), code);
        if (code == ImEngine.OK) {
            ImEngine.Enterprise e = new ImEngine.Enterprise();
            int enterId = ImEngine.nextEnter++;
            EnterInfo i = e.info;
            i.setEnterId(enterId);
            i.setSid(ImEngine.settings == null ? "" : ImEngine.settings.getSid());
            i.setEnterName(enterName);
            i.setShortName(shortName);
            i.setWebsite(website);
            i.setIndustryId(industryId);
            i.setUserNumber(ImEngine.current.uid);
            i.setOpenInvitation(EnterOpenInvitation.ENTER_OPEN_INVITATION_ENABLE);
            i.setOpenInformation(EnterOpenInformation.ENTER_OPEN_INFORMATION_ENABLE);
            i.setState(EnterState.ENTER_STATE_NORMAL);
            i.setJoinTime((int) (System.currentTimeMillis() / 1000));
            ImEngine.enterprises.put(enterId, e);
            hire(e, ImEngine.current, null, ROOT, null, BuddyIdentity.BUDDY_IDENTITY_FOUNDER);
            r.setEnterId(enterId);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int editEnterInfo(EnterInfo info, BaseResultCallback cb) {
        int enterId = info == null ? 0 : info.getEnterId();
        int code = asAdmin(enterId);
        if (code == ImEngine.OK) {
            EnterInfo i = ImEngine.enterprises.get(enterId).info;
            i.setEnterName(info.getEnterName());
            i.setShortName(info.getShortName());
            i.setTelephone(info.getTelephone());
            i.setFax(info.getFax());
            i.setAddress(info.getAddress());
            i.setPostcode(info.getPostcode());
            i.setWebsite(info.getWebsite());
            i.setSynopsis(info.getSynopsis());
            i.setExtend(info.getExtend());
            sync(s -> s.onEnterInfoUpdate(ids(enterId)));
        }
        return answer(cb, code);
    }

    /** The enterprises of the current user, with the master one. */
    @Implementation
    protected static int getUserEnters(GetUserEntersCallback cb) {
        int code = ImEngine.loginState();
        UserEntersResult r = ImEngine.coded(new UserEntersResult(), code);
        ArrayList<EnterInfo> list = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (ImEngine.Enterprise e : ImEngine.enterprises.values()) {
                if (enter(e.info.getEnterId()) != null && e.staff.containsKey(ImEngine.current.uid)) {
                    list.add(e.info);
                }
            }
            r.setEnterId(ImEngine.current.masterEnter);
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int setMasterEnter(int enterId, BaseResultCallback cb) {
        int code = asStaff(enterId);
        if (code == ImEngine.OK) {
            ImEngine.current.masterEnter = enterId;
            sync(s -> s.onEnterDefaultChange(enterId));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int getEnterInfo(int enterId, GetEnterInfoCallback cb) {
        int code = asStaff(enterId);
        EnterInfoResult r = ImEngine.coded(new EnterInfoResult(), code);
        if (code == ImEngine.OK) {
            r.setResult(ImEngine.enterprises.get(enterId).info);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static EnterInfoResultBlock getEnterInfoBlock(int enterId) {
        if (asStaff(enterId) != ImEngine.OK) {
            return null;
        }
        EnterInfoResultBlock b = new EnterInfoResultBlock();
        b.setEnterInfo(ImEngine.enterprises.get(enterId).info);
        return b;
    }

    /** What anybody may see of an enterprise. */
    @Implementation
    protected static int getEnterPublicInfo(int enterId, GetEnterPublicInfoCallback cb) {
        ImEngine.Enterprise e = enter(enterId);
        EnterPublicInfoResult r = ImEngine.coded(new EnterPublicInfoResult(), e == null ? ImEngine.NOT_FOUND : ImEngine.OK);
        if (e != null) {
            EnterPublicInfo p = new EnterPublicInfo();
            p.setEnterId(enterId);
            p.setEnterName(e.info.getEnterName());
            p.setWebsite(e.info.getWebsite());
            p.setSynopsis(e.info.getSynopsis());
            p.setExtend(e.info.getExtend());
            r.setResult(p);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** The enterprises the current user shares with userId. */
    @Implementation
    protected static int getMutualEnterprise(int userId, GetMutualEnterpriseCallback cb) {
        int code = ImEngine.loginState();
        EnterMutualInfosResult r = ImEngine.coded(new EnterMutualInfosResult(), code);
        ArrayList<EnterMutualInfo> list = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (ImEngine.Enterprise e : ImEngine.enterprises.values()) {
                if (enter(e.info.getEnterId()) != null && e.staff.containsKey(ImEngine.current.uid)
                        && e.staff.containsKey(userId)) {
                    EnterMutualInfo m = new EnterMutualInfo();
                    m.setEnterId(e.info.getEnterId());
                    m.setEnterName(e.info.getEnterName());
                    list.add(m);
                }
            }
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    // ---- staff ----------------------------------------------------------------------------

    @Implementation
    protected static int getEnterUserInfo(int enterId, int userId, GetEnterUserInfoCallback cb) {
        int code = asStaff(enterId);
        EnterUserInfo u = code == ImEngine.OK ? ImEngine.enterprises.get(enterId).staff.get(userId) : null;
        if (code == ImEngine.OK && u == null) {
            code = ImEngine.NOT_FOUND;
        }
        EnterUserInfoResult r = ImEngine.coded(new EnterUserInfoResult(), code);
        r.setEnterUserInfo(u);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getEnterUserInfos(int enterId, ArrayList<Integer> userIds, GetEnterUserInfosCallback cb) {
        int code = asStaff(enterId);
        EnterUserInfosResult r = ImEngine.coded(new EnterUserInfosResult(), code);
        ArrayList<EnterUserInfoResult> list = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (Integer uid : userIds) {
                EnterUserInfo u = ImEngine.enterprises.get(enterId).staff.get(uid);
                EnterUserInfoResult one = ImEngine.coded(new EnterUserInfoResult(), u == null ? ImEngine.NOT_FOUND : ImEngine.OK);
                one.setEnterUserInfo(u);
                list.add(one);
            }
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static EnterUserInfoResultBlock getEnterUserInfoBlock(int enterId, int userId) {
        EnterUserInfo u = asStaff(enterId) == ImEngine.OK ? ImEngine.enterprises.get(enterId).staff.get(userId) : null;
        if (u == null) {
            return null;
        }
        EnterUserInfoResultBlock b = new EnterUserInfoResultBlock();
        b.setEnterUserInfo(u);
        return b;
    }

    @Implementation
    protected static boolean isEnterExistsUser(int enterId, int userId) {
        ImEngine.Enterprise e = enter(enterId);
        return e != null && e.staff.containsKey(userId);
    }

    /** The current user's own staff record, as the callers pass it: staff id, phone, extension, fax, email, mobile. */
    @Implementation
    protected static int editEnterUserInfo(int enterId, String staffId, String officePhone, String officePhoneExt,
                                           String fax, String email, String mobile, BaseResultCallback cb) {
        int code = asStaff(enterId);
        if (code == ImEngine.OK) {
            EnterUserInfo u = ImEngine.enterprises.get(enterId).staff.get(ImEngine.current.uid);
            u.setStaffid(staffId);
            u.setOfficePhone(officePhone);
            u.setOfficePhoneExt(officePhoneExt);
            u.setFax(fax);
            u.setEmail(email);
            u.setMobile(mobile);
            int uid = ImEngine.current.uid;
            sync(s -> s.onEnterMemberUpdate(enterId, ids(uid)));
        }
        return answer(cb, code);
    }

    /** An account to invite: the code of the outcome; the invitee gets an "invite-enter" notice. */
    static int invite(int enterId, String account, String realName, String deptId, String position) {
        int code = asAdmin(enterId);
        Account a = ImEngine.account(account);
        ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
        if (code == ImEngine.OK && a == null) {
            code = ImEngine.NOT_REGISTERED;
        } else if (code == ImEngine.OK && e.staff.containsKey(a.uid)) {
            code = ImEngine.ALREADY_REGISTERED;
        }
        if (code != ImEngine.OK) {
            return code;
        }
        Account me = ImEngine.current;
        Application app = new Application("invite-enter", me.uid, a.uid, enterId, 0, "");
        app.extra.put("realName", realName);
        app.extra.put("deptId", deptId);
        app.extra.put("position", position);
        ImEngine.applications.put(app.code, app);
        Map<String, Object> data = new HashMap<>();
        data.put("invitationCode", app.code);
        data.put("userNumber", me.uid);
        data.put("enterId", enterId);
        data.put("enterName", e.info.getEnterName());
        ImEngine.notice(a, "enter", "invite-enter", e.info.getEnterName(), data);
        return ImEngine.OK;
    }

    /** Invites one account, as the callers pass it: account, real name, enterprise, department, position. */
    @Implementation
    protected static int inviteUserJoinEnter(String account, String realName, int enterId, String deptId,
                                             String position, BaseResultCallback cb) {
        return answer(cb, invite(enterId, account, realName, deptId, position));
    }

    @Implementation
    protected static int inviteUsersJoinEnter(ArrayList<InviteUsersArgs> accounts, int enterId, String deptId,
                                              InviteUsersJoinEnterCallback cb) {
        int code = asAdmin(enterId);
        InviteUsersJoinEnterResult r = ImEngine.coded(new InviteUsersJoinEnterResult(), code);
        ArrayList<InviteUserJoinEnterResult> each = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (InviteUsersArgs args : accounts) {
                InviteUserJoinEnterResult one = new InviteUserJoinEnterResult();
                one.setAccount(args.getAccount());
                one.setResult(invite(enterId, args.getAccount(), args.getRealName(), deptId, null));
                each.add(one);
            }
        }
        r.setResult(each);
        return ImEngine.answer(cb::onCompleted, r);
    }

    static Application invitation(int enterId, int inviterId, String code) {
        Application app = ImEngine.applications.get(code);
        return app == null || !app.kind.equals("invite-enter") || app.target != enterId || app.from != inviterId
                || ImEngine.current == null || app.to != ImEngine.current.uid ? null : app;
    }

    /** Accepts an invitation, as the callers pass it: enterprise, inviter, invitation code. */
    @Implementation
    protected static int acceptEnterInvite(int enterId, int inviterId, String invitationCode, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        Application app = invitation(enterId, inviterId, invitationCode);
        if (code == ImEngine.OK && (app == null || enter(enterId) == null)) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(invitationCode), true);
            hire(ImEngine.enterprises.get(enterId), ImEngine.current, (String) app.extra.get("realName"),
                    (String) app.extra.get("deptId"), (String) app.extra.get("position"), BuddyIdentity.BUDDY_IDENTITY_STAFF);
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int refuseEnterInvite(int enterId, int inviterId, String invitationCode, boolean forever,
                                           String reason, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK && invitation(enterId, inviterId, invitationCode) == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(invitationCode), false);
        }
        return answer(cb, code);
    }

    /** Asks to join an enterprise: its founder gets an "apply-enter" notice. */
    @Implementation
    protected static int applyUserJoinEnter(int enterId, String reason, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        ImEngine.Enterprise e = enter(enterId);
        if (code == ImEngine.OK && e == null) {
            code = ImEngine.NOT_FOUND;
        } else if (code == ImEngine.OK && e.staff.containsKey(ImEngine.current.uid)) {
            code = ImEngine.ALREADY_REGISTERED;
        }
        if (code == ImEngine.OK) {
            Account me = ImEngine.current;
            int founder = e.info.getUserNumber();
            Application app = new Application("apply-enter", me.uid, founder, enterId, 0, reason);
            ImEngine.applications.put(app.code, app);
            Map<String, Object> data = new HashMap<>();
            data.put("applyCode", app.code);
            data.put("userNumber", me.uid);
            data.put("nickName", me.info.getNickName());
            data.put("enterId", enterId);
            data.put("enterName", e.info.getEnterName());
            data.put("applicationContent", reason);
            ImEngine.notice(ImEngine.accounts.get(founder), "enter", "apply-enter", me.info.getNickName(), data);
        }
        return answer(cb, code);
    }

    static Application request(int userId, String code, int enterId) {
        Application app = ImEngine.applications.get(code);
        return app == null || !app.kind.equals("apply-enter") || app.from != userId || app.target != enterId ? null : app;
    }

    /** Accepts a join request, as the callers pass it: applicant, apply code, enterprise. */
    @Implementation
    protected static int acceptUserJoin(int userId, String applyCode, int enterId, BaseResultCallback cb) {
        int code = asAdmin(enterId);
        if (code == ImEngine.OK && request(userId, applyCode, enterId) == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(applyCode), true);
            hire(ImEngine.enterprises.get(enterId), ImEngine.accounts.get(userId), null, ROOT, null,
                    BuddyIdentity.BUDDY_IDENTITY_STAFF);
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int refuseUserJoin(int userId, String applyCode, int enterId, boolean forever, String reason,
                                        BaseResultCallback cb) {
        int code = asAdmin(enterId);
        if (code == ImEngine.OK && request(userId, applyCode, enterId) == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.answered(ImEngine.applications.remove(applyCode), false);
        }
        return answer(cb, code);
    }

    /** The founder can't leave his enterprise. */
    @Implementation
    protected static int leaveEnterFromUser(int enterId, BaseResultCallback cb) {
        int code = asStaff(enterId);
        if (code == ImEngine.OK && ImEngine.enterprises.get(enterId).info.getUserNumber() == ImEngine.current.uid) {
            code = ImEngine.NO_PERMISSION;
        }
        if (code == ImEngine.OK) {
            fire(ImEngine.enterprises.get(enterId), ImEngine.current.uid);
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int leaveEnterFromEnter(int enterId, int userId, BaseResultCallback cb) {
        int code = asAdmin(enterId);
        ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
        if (code == ImEngine.OK && !e.staff.containsKey(userId)) {
            code = ImEngine.NOT_FOUND;
        } else if (code == ImEngine.OK && (userId == e.info.getUserNumber() || userId == ImEngine.current.uid)) {
            code = ImEngine.NO_PERMISSION;
        }
        if (code == ImEngine.OK) {
            fire(e, userId);
        }
        return answer(cb, code);
    }

    // ---- departments ----------------------------------------------------------------------

    static DepartmentInfo dept(int enterId, String deptId) {
        ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
        return e == null || deptId == null ? null : e.depts.get(deptId);
    }

    /** Adds a department under parentId ("0" for the top level), as the callers pass it: name, sort, synopsis. */
    @Implementation
    protected static int addDepartment(int enterId, String parentId, String name, int sortNo, String synopsis,
                                       AddDepartmentCallback cb) {
        int code = asAdmin(enterId);
        String parent = parentId == null || parentId.isEmpty() ? ROOT : parentId;
        if (code == ImEngine.OK && !ROOT.equals(parent) && dept(enterId, parent) == null) {
            code = ImEngine.NOT_FOUND;
        }
        AddDepartmentResult r = ImEngine.coded(new AddDepartmentResult(), code);
        if (code == ImEngine.OK) {
            ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
            DepartmentInfo d = new DepartmentInfo();
            String id = String.valueOf(e.nextDept++);
            d.setDeptId(id);
            d.setDeptName(name);
            d.setEnterpriseId(enterId);
            d.setParentId(parent);
            d.setSortNo(sortNo);
            d.setSynopsis(synopsis);
            e.depts.put(id, d);
            r.setDeptId(id);
            sync(s -> s.onEnterDeptAdd(enterId, id, parent));
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int editDepartment(int enterId, String deptId, String name, int sortNo, String synopsis,
                                        BaseResultCallback cb) {
        int code = asAdmin(enterId);
        DepartmentInfo d = code == ImEngine.OK ? dept(enterId, deptId) : null;
        if (code == ImEngine.OK && d == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (d != null) {
            d.setDeptName(name);
            d.setSortNo(sortNo);
            d.setSynopsis(synopsis);
            ArrayList<String> changed = new ArrayList<>();
            changed.add(deptId);
            sync(s -> s.onEnterDeptUpdate(enterId, changed));
        }
        return answer(cb, code);
    }

    /** Removes a department that has neither sub-departments nor members. */
    @Implementation
    protected static int removeDepartment(int enterId, String deptId, BaseResultCallback cb) {
        int code = asAdmin(enterId);
        DepartmentInfo d = code == ImEngine.OK ? dept(enterId, deptId) : null;
        if (code == ImEngine.OK && d == null) {
            code = ImEngine.NOT_FOUND;
        }
        ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
        if (d != null) {
            for (DepartmentInfo other : e.depts.values()) {
                if (deptId.equals(other.getParentId())) {
                    code = ImEngine.NO_PERMISSION;
                }
            }
            if (!membersOf(e, deptId).isEmpty()) {
                code = ImEngine.NO_PERMISSION;
            }
        }
        if (code == ImEngine.OK) {
            e.depts.remove(deptId);
            ArrayList<String> removed = new ArrayList<>();
            removed.add(deptId);
            sync(s -> s.onEnterDeptRemove(enterId, removed));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static DepartmentInfoResultBlock getDepartmentInfoBlock(int enterId, String deptId) {
        DepartmentInfo d = asStaff(enterId) == ImEngine.OK ? dept(enterId, deptId) : null;
        if (d == null) {
            return null;
        }
        DepartmentInfoResultBlock b = new DepartmentInfoResultBlock();
        b.setDeptInfo(d);
        return b;
    }

    @Implementation
    protected static int getDepartmentInfo(int enterId, String deptId, GetDepartmentInfoCallback cb) {
        int code = asStaff(enterId);
        DepartmentInfo d = code == ImEngine.OK ? dept(enterId, deptId) : null;
        if (code == ImEngine.OK && d == null) {
            code = ImEngine.NOT_FOUND;
        }
        DepartmentInfoResult r = ImEngine.coded(new DepartmentInfoResult(), code);
        r.setResult(d);
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** The departments above deptId, nearest first. */
    @Implementation
    protected static ParentDepartmentsBlock getParentDepartmentsBlock(int enterId, String deptId) {
        if (asStaff(enterId) != ImEngine.OK || dept(enterId, deptId) == null) {
            return null;
        }
        ArrayList<DepartmentInfo> list = new ArrayList<>();
        DepartmentInfo d = dept(enterId, dept(enterId, deptId).getParentId());
        while (d != null && !list.contains(d)) {
            list.add(d);
            d = dept(enterId, d.getParentId());
        }
        ParentDepartmentsBlock b = new ParentDepartmentsBlock();
        b.setDepts(list);
        return b;
    }

    @Implementation
    protected static UserDepartmentsBlock getUserDepartmentsBlock(int enterId, int userId) {
        if (asStaff(enterId) != ImEngine.OK) {
            return null;
        }
        ArrayList<DepartmentInfo> list = new ArrayList<>();
        for (DeptMemberInfo m : ImEngine.enterprises.get(enterId).deptMembers) {
            DepartmentInfo d = dept(enterId, m.getDeptId());
            if (m.getUserNumber() == userId && d != null) {
                list.add(d);
            }
        }
        UserDepartmentsBlock b = new UserDepartmentsBlock();
        b.setDepts(list);
        return b;
    }

    @Implementation
    protected static boolean isDepartmentExistsUser(int enterId, String deptId, int userId) {
        ImEngine.Enterprise e = enter(enterId);
        return e != null && deptMember(e, deptId, userId) != null;
    }

    @Implementation
    protected static int addUserToDept(int enterId, String deptId, ArrayList<Integer> userIds, BaseResultCallback cb) {
        int code = asAdmin(enterId);
        ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
        if (code == ImEngine.OK && (dept(enterId, deptId) == null || !e.staff.keySet().containsAll(userIds))) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ArrayList<DeptMemberInfo> added = new ArrayList<>();
            for (Integer uid : userIds) {
                added.add(putInDept(e, deptId, uid, null));
                DeptMemberInfo top = deptMember(e, ROOT, uid);
                if (top != null) {
                    e.deptMembers.remove(top);
                }
            }
            countUsers(e);
            sync(s -> s.onEnterDeptMemberAdd(enterId, added));
        }
        return answer(cb, code);
    }

    /** Takes users out of a department; who is left in none goes back to the top level. */
    @Implementation
    protected static int removeUserFromDept(int enterId, String deptId, ArrayList<Integer> userIds,
                                            BaseResultCallback cb) {
        int code = asAdmin(enterId);
        if (code == ImEngine.OK && dept(enterId, deptId) == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (code == ImEngine.OK) {
            ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
            ArrayList<DeptMemberInfo> removed = new ArrayList<>();
            for (Integer uid : userIds) {
                DeptMemberInfo m = deptMember(e, deptId, uid);
                if (m != null) {
                    e.deptMembers.remove(m);
                    removed.add(m);
                }
                boolean inAny = false;
                for (DeptMemberInfo other : e.deptMembers) {
                    inAny |= other.getUserNumber() == uid;
                }
                if (!inAny && e.staff.containsKey(uid)) {
                    putInDept(e, ROOT, uid, null);
                }
            }
            countUsers(e);
            sync(s -> s.onEnterDeptMemberRemove(enterId, removed));
        }
        return answer(cb, code);
    }

    /** A member's place in a department, as the callers pass it: name, position. */
    @Implementation
    protected static int editDeptUserInfo(int enterId, String deptId, int userId, String name, String position,
                                          BaseResultCallback cb) {
        int code = asAdmin(enterId);
        ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
        DeptMemberInfo m = code == ImEngine.OK ? deptMember(e, deptId, userId) : null;
        if (code == ImEngine.OK && m == null) {
            code = ImEngine.NOT_FOUND;
        }
        if (m != null) {
            m.setPosition(position);
            e.staff.get(userId).setRealName(name);
            ArrayList<DeptMemberInfo> changed = new ArrayList<>();
            changed.add(m);
            sync(s -> s.onEnterDeptMemberUpdate(enterId, changed));
        }
        return answer(cb, code);
    }

    @Implementation
    protected static int getDeptMembers(int enterId, String deptId, GetDeptMembersCallback cb) {
        int code = asStaff(enterId);
        DeptMemberInfosResult r = ImEngine.coded(new DeptMemberInfosResult(), code);
        r.setResult(code == ImEngine.OK ? new ArrayList<>(membersOf(ImEngine.enterprises.get(enterId), deptId))
                : new ArrayList<>());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getDeptMemberInfo(int enterId, String deptId, int userId, GetDeptMemberInfoCallback cb) {
        int code = asStaff(enterId);
        DeptMemberInfo m = code == ImEngine.OK ? deptMember(ImEngine.enterprises.get(enterId), deptId, userId) : null;
        if (code == ImEngine.OK && m == null) {
            code = ImEngine.NOT_FOUND;
        }
        DeptMemberInfoResult r = ImEngine.coded(new DeptMemberInfoResult(), code);
        r.setResult(m);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getDeptMemberInfos(int enterId, String deptId, ArrayList<Integer> userIds,
                                            GetDeptMemberInfosCallback cb) {
        int code = asStaff(enterId);
        DeptMemberInfosResult r = ImEngine.coded(new DeptMemberInfosResult(), code);
        ArrayList<DeptMemberInfo> list = new ArrayList<>();
        if (code == ImEngine.OK) {
            for (Integer uid : userIds) {
                DeptMemberInfo m = deptMember(ImEngine.enterprises.get(enterId), deptId, uid);
                if (m != null) {
                    list.add(m);
                }
            }
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    static DeptMemberTreeInfo treeInfo(ImEngine.Enterprise e, DeptMemberInfo m) {
        DeptMemberTreeInfo t = new DeptMemberTreeInfo();
        t.setUserNumber(m.getUserNumber());
        t.setDeptMemberInfo(m);
        t.setEnterUserInfo(e.staff.get(m.getUserNumber()));
        Account a = ImEngine.accounts.get(m.getUserNumber());
        t.setUserPublicInfo(a == null ? null : a.publicInfo());
        return t;
    }

    /** One level of the tree: the departments right under deptId ("0" for the top) and its members. */
    @Implementation
    protected static int getDepartmentTree(int enterId, String deptId, GetDepartmentTreeCallback cb) {
        int code = asStaff(enterId);
        String id = deptId == null || deptId.isEmpty() ? ROOT : deptId;
        if (code == ImEngine.OK && !ROOT.equals(id) && dept(enterId, id) == null) {
            code = ImEngine.NOT_FOUND;
        }
        DepartmentTreeResult r = ImEngine.coded(new DepartmentTreeResult(), code);
        r.setEnterId(enterId);
        r.setDeptId(id);
        ArrayList<DepartmentInfo> depts = new ArrayList<>();
        ArrayList<DeptMemberTreeInfo> users = new ArrayList<>();
        if (code == ImEngine.OK) {
            ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
            for (DepartmentInfo d : e.depts.values()) {
                if (id.equals(d.getParentId())) {
                    depts.add(d);
                }
            }
            depts.sort((x, y) -> Integer.compare(x.getSortNo(), y.getSortNo()));
            for (DeptMemberInfo m : membersOf(e, id)) {
                users.add(treeInfo(e, m));
            }
        }
        r.setDepts(depts);
        r.setUsers(users);
        r.setDeptCount(depts.size());
        r.setUserCount(users.size());
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** The whole enterprise at once: departments, department members and staff. */
    @Implementation
    protected static int getEnterFull(int enterId, String md5, int size, GetEnterFullCallback cb) {
        int code = asStaff(enterId);
        EnterFullResult r = ImEngine.coded(new EnterFullResult(), code);
        ArrayList<DepartmentInfo> depts = new ArrayList<>();
        ArrayList<DeptMemberInfo> members = new ArrayList<>();
        ArrayList<EnterUserDetailInfo> users = new ArrayList<>();
        if (code == ImEngine.OK) {
            ImEngine.Enterprise e = ImEngine.enterprises.get(enterId);
            depts.addAll(e.depts.values());
            members.addAll(e.deptMembers);
            for (EnterUserInfo u : e.staff.values()) {
                EnterUserDetailInfo d = new EnterUserDetailInfo();
                d.setEnterUserInfo(u);
                Account a = ImEngine.accounts.get(u.getUserNumber());
                d.setPublicUserInfo(a == null ? null : a.publicInfo());
                users.add(d);
            }
        }
        r.setDepts(depts);
        r.setDeptMembers(members);
        r.setUsers(users);
        return ImEngine.answer(cb::onCompleted, r);
    }
}
