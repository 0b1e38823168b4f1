/*
 * Declares the native entry points for enterprise, department and membership operations, and no
 * method has a Java body, so every call goes straight into native code. Most take a callback as
 * their last argument and return an int at once. The Block methods near the end return a result
 * object instead, and the two is methods return a boolean, all without a callback. The class has
 * no library loader of its own, so the imsdk library must already be loaded before any call here,
 * as Runtime's static initializer does; otherwise the JVM throws UnsatisfiedLinkError.
 */
package com.welrozo.imsdk.service;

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
import com.welrozo.imsdk.service.callback.GetParentsDepartmentsCallback;
import com.welrozo.imsdk.service.callback.GetUserEntersCallback;
import com.welrozo.imsdk.service.callback.InviteUsersJoinEnterCallback;
import com.welrozo.imsdk.service.result.DepartmentInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterUserInfoResultBlock;
import com.welrozo.imsdk.service.result.ParentDepartmentsBlock;
import com.welrozo.imsdk.service.result.UserDepartmentsBlock;
import com.welrozo.imsdk.types.EnterDeptPair;
import com.welrozo.imsdk.types.EnterInfo;

import java.util.ArrayList;

/**
 * @brief 组织（企业）相关接口类
 *
 * 本类包含中创建企业，获取企业信息，部门基础功能的服务接口, 邀请入企业，审核入企业等相关的企业类功能
 *
 * 获取到的信息均来自于本地缓存
 *
 * 由于，大部分接口都是异步方式，即相应方式依靠回调返回。
 *
 * 所在回调方法，建议不要在内部线程阻塞运行。
 *
 * 特别是，当多个接口回调需要交互时，更是如此。
 *
 */
public final class Enterprise {
    /**
     * Each callback-taking declaration returns the int produced by the native call and hands the
     * callback object to native code. The Java side checks neither, so callers must inspect the
     * int themselves.
     */
    public native static int acceptEnterInvite(int nOperUserId, int enter_id, String jsonExt, BaseResultCallback cb);
    public native static int acceptUserJoin(int nOperUserId, String application_act, int applyID, BaseResultCallback cb);
    public native static int addDepartment(int nOperUserId, String parent_id, String dept_name, int sort, String jsonExt, AddDepartmentCallback cb);
    public native static int addUserToDept(int nOperUserId, String dept_id, ArrayList<Integer> user_ids, BaseResultCallback cb);
    public native static int applyUserJoinEnter(int nOperUserId, String jsonExt, BaseResultCallback cb);
    public native static int canCreateEnter(BaseResultCallback cb);
    public native static int canJoinEnter(BaseResultCallback cb);
    /**
     * Unlike its neighbours, createEnter takes no nOperUserId first argument. Its ucsInfo and
     * creatorInfo strings, industry id and name are passed through exactly as given.
     */
    public native static int createEnter(String ucsInfo, String creatorInfo, int nIndustryId, String entername, CreateEnterCallback cb);
    public native static int editDepartment(int nOperUserId, String deptid, String deptname, int sort, String jsonExt, BaseResultCallback cb);

    public native static int editDeptUserInfo(int nOperUserId, String deptid, int user_id, String name, String duty, BaseResultCallback cb);
    /**
     * Takes a whole EnterInfo object rather than separate fields, and has no nOperUserId argument,
     * unlike the other edit methods.
     */
    public native static int editEnterInfo(EnterInfo entInfo, BaseResultCallback cb);
    /**
     * Takes nOperUserId and six profile strings but no enterprise id or user id argument.
     */
    public native static int editEnterUserInfo(int nOperUserId, String name, String phone, String workNumber, String email, String jobDuty, String icon, BaseResultCallback cb);
    public native static int getDepartmentInfo(int nOperUserId, String deptid, GetDepartmentInfoCallback cb);

    public native static int getDepartmentTree(int nOperUserId, String deptId, GetDepartmentTreeCallback cb);
    public native static int getDeptMemberInfo(int nOperUserId, String deptid, int user_id, GetDeptMemberInfoCallback cb);
    public native static int getDeptMemberInfos(int nOperUserId, String deptid, ArrayList<Integer> user_ids, GetDeptMemberInfosCallback cb);
    public native static int getDeptMembers(int nOperUserId, String deptId, GetDeptMembersCallback cb);
    public native static int getEnterFull(int nOperUserId, String md5, int size, GetEnterFullCallback cb);
    public native static int getEnterInfo(int enterprise_id, GetEnterInfoCallback cb);

    public native static int getEnterPublicInfo(int enterprise_id, GetEnterPublicInfoCallback cb);
    public native static int getEnterUserInfo(int nOperUserId, int user_id, GetEnterUserInfoCallback cb);
    public native static int getEnterUserInfos(int nOperUserId, ArrayList<Integer> user_ids, GetEnterUserInfosCallback cb);
    /**
     * Keyed only by uid, with no nOperUserId argument.
     */
    public native static int getMutualEnterprise(int uid, GetMutualEnterpriseCallback cb);

    /**
     * Takes a list of EnterDeptPair values in one call. By contrast, getParentDepartmentsBlock
     * below takes a single enter_id and deptid and returns its result without a callback.
     */
    public native static int getParentsDepartments(ArrayList<EnterDeptPair> depts, GetParentsDepartmentsCallback cb);
    public native static int getUserEnters(GetUserEntersCallback cb);
    public native static int inviteUserJoinEnter(String ucsInfo, String creatorInfo, int inviteType, String inviteContext, String sendSite, BaseResultCallback cb);
    /**
     * InviteUsersArgs has no import, so by Java name rules it resolves to a type in this same
     * package, com.welrozo.imsdk.service.
     */
    public native static int inviteUsersJoinEnter(ArrayList<InviteUsersArgs> args, int enter_id, String inviteContext, InviteUsersJoinEnterCallback cb);
    /**
     * Removal is keyed here by an explicit user_id, while leaveEnterFromUser on the next line
     * takes only enter_id.
     */
    public native static int leaveEnterFromEnter(int enter_id, int user_id, BaseResultCallback cb);
    public native static int leaveEnterFromUser(int enter_id, BaseResultCallback cb);
    public native static int refuseEnterInvite(int nOperUserId, int enter_id, String inviteNum, boolean isNr, String rejectContext, BaseResultCallback cb);
    public native static int refuseUserJoin(int nOperUserId, String application_act, int applyID, boolean isNr, String reason, BaseResultCallback cb);
    public native static int removeDepartment(int nOperUserId, String deptId, BaseResultCallback cb);
    public native static int removeUserFromDept(int nOperUserId, String deptId, ArrayList<Integer> user_ids, BaseResultCallback cb);
    public native static int setMasterEnter(int enter_id, BaseResultCallback cb);

    /**
     * Each Block method takes ids directly and returns its result object synchronously, with no
     * callback and no int status.
     */
    public native static EnterInfoResultBlock getEnterInfoBlock(int enter_id);

    public native static DepartmentInfoResultBlock getDepartmentInfoBlock(int enter_id, String deptid);

    public native static EnterUserInfoResultBlock getEnterUserInfoBlock(int enter_id, int user_id);

    public native static ParentDepartmentsBlock getParentDepartmentsBlock(int enter_id, String deptid);

    public native static UserDepartmentsBlock getUserDepartmentsBlock(int enter_id, int user_id);

    /**
     * These two checks return a plain boolean from native code. Both take enter_id plus a user id,
     * and the department check also takes a deptid.
     */
    public native static boolean isDepartmentExistsUser(int enter_id, String deptid, int user_id);

    public native static boolean isEnterExistsUser(int enter_id, int user_id);
}
