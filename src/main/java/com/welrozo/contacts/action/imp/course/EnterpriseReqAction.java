/*
 * Forwards enterprise and department operations to the request helpers inherited from
 * ACourseRequestAction, each method passing a fixed operation name and at most one argument.
 * Integer ids are first turned into decimal strings, request objects are passed unchanged, and
 * canCreateEnter and canJoinEnter send no argument. Most methods return the long from
 * requestReqIdRemote. The three is-checks and the five Block lookups return the String from
 * requestStringRemote instead. The class keeps no fields of its own, and getDefaultActionClass
 * supplies UCSEnterpriseFunction to the base class.
 */
package com.welrozo.contacts.action.imp.course;

import com.welrozo.contacts.action.IEnterpriseReqAction;
import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AcceptEnterInviteRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AcceptUserJoinRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AddDepartmentRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.AddUserToDeptRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.ApplyUserJoinEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.CreateEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EditDeptUserInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EditEnterUserInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndDeptIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.EnterIdAndUserIdRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetDeptMemberInfosRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetEnterFullRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.GetEnterUserInfosRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.InviteUserJoinEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.InviteUsersJoinEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.IsInSameEnterRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.RefuseEnterInviteRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise.RefuseUserJoinRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.UCSEnterpriseFunction;

/**
 * @Description 企业接口请求
 * @FileName com.welrozo.contacts.action.imp.course.EnterpriseReqAction.java
 *
 */

public class EnterpriseReqAction extends ACourseRequestAction implements IEnterpriseReqAction {

    /**
     * The operation names passed below are plain string literals, so neither the compiler nor this
     * class checks that they match anything on UCSEnterpriseFunction; renaming a Java method here
     * leaves its string unchanged.
     */
    @Override
    protected Class getDefaultActionClass() {
        return UCSEnterpriseFunction.class;
    }

    /**
     * 获取用户所在的企业列表
     *
     * @return
     */
    @Override
    public long getUserEnters(int userId) {
        // The int id is converted with String.valueOf, so userId 1024 is sent as "1024"; a
        // negative id such as -5 becomes "-5", since no range check is made here.
        return requestReqIdRemote("getUserEnters", String.valueOf(userId));
    }

    /**
     * 获取企业信息
     *
     * @return
     */
    @Override
    public long getEnterFull(GetEnterFullRequest params) {
        // The request object is passed as given and a null params is not rejected here; the
        // literal "getEnterFull" is the only thing that selects the operation.
        return requestReqIdRemote("getEnterFull", params);
    }

    /**
     * 获取企业信息
     *
     * @return
     */
    @Override
    public long getEnterInfo(int enterId) {
        // Shares its id argument with getEnterInfoBlock but goes through requestReqIdRemote, so
        // the caller gets a long rather than a String.
        return requestReqIdRemote("getEnterInfo", String.valueOf(enterId));
    }

    /**
     * 获取部门树
     *
     * @return
     */
    @Override
    public long getDepartmentTree(EnterIdAndDeptIdRequest params) {
        // The same EnterIdAndDeptIdRequest type also serves getDepartmentInfo, getDeptMembers,
        // removeDepartment and the department Block lookups; only the operation name differs among
        // them.
        return requestReqIdRemote("getDepartmentTree", params);
    }

    /**
     * 获取企业公开信息
     *
     * @return
     */
    @Override
    public long getEnterPublicInfo(int enterId) {
        // enterId is sent as a decimal string, for example 7 becomes "7".
        return requestReqIdRemote("getEnterPublicInfo", String.valueOf(enterId));
    }

    /**
     * 获取部门信息
     *
     * @return
     */
    @Override
    public long getDepartmentInfo(EnterIdAndDeptIdRequest params) {
        // Returns a long, while getDepartmentInfoBlock takes the same request type but returns a
        // String.
        return requestReqIdRemote("getDepartmentInfo", params);
    }

    /**
     * 获取企业用户信息
     *
     * @return
     */
    @Override
    public long getEnterUserInfo(EnterIdAndUserIdRequest params) {
        // EnterIdAndUserIdRequest pairs one enterprise with one user; getEnterUserInfos below uses
        // its own GetEnterUserInfosRequest type instead.
        return requestReqIdRemote("getEnterUserInfo", params);
    }

    /**
     * 获取企业多个用户信息
     *
     * @return
     */
    @Override
    public long getEnterUserInfos(GetEnterUserInfosRequest params) {
        return requestReqIdRemote("getEnterUserInfos", params);
    }

    /**
     * 获取部门成员
     *
     * @return
     */
    @Override
    public long getDeptMembers(EnterIdAndDeptIdRequest params) {
        // Takes the same request type as getDepartmentInfo, so only the operation name tells the
        // member listing apart from the department details.
        return requestReqIdRemote("getDeptMembers", params);
    }

    /**
     * 获取部门成员信息
     *
     * @return
     */
    @Override
    public long getDeptMemberInfo(EnterIdAndDeptIdAndUserIdRequest params) {
        // Adds a user id to the enterprise and department pair; isDepartmentExistsUser takes the
        // same request type but returns a String.
        return requestReqIdRemote("getDeptMemberInfo", params);
    }

    /**
     * 获取部门成员信息
     *
     * @return
     */
    @Override
    public long getDeptMemberInfos(GetDeptMemberInfosRequest params) {
        return requestReqIdRemote("getDeptMemberInfos", params);
    }

    /**
     * 获取共同的企业信息
     *
     * @return
     */
    @Override
    public long getMutualEnterprise(int userId) {
        // Only one user id is sent, converted with String.valueOf.
        return requestReqIdRemote("getMutualEnterprise", String.valueOf(userId));
    }

    /**
     * 获取共同的企业信息
     *
     * @return
     */
    @Override
    public long getMutualEnterInfos(int userId) {
        // Takes the same argument as getMutualEnterprise but uses a different operation name, so
        // the two remain separate operations even though both carry only one user id.
        return requestReqIdRemote("getMutualEnterInfos", String.valueOf(userId));
    }

    /**
     * 编辑企业信息
     *
     * @return
     */
    @Override
    public long editEnterInfo(UCSEnterInfo params) {
        // The argument type is UCSEnterInfo, taken from the response bean package, and it is
        // passed as the request itself rather than through a dedicated request class.
        return requestReqIdRemote("editEnterInfo", params);
    }

    /**
     * 创建企业
     *
     * @return
     */
    @Override
    public long createEnter(CreateEnterRequest params) {
        // createEnter and canCreateEnter are independent calls; nothing here requires the check
        // before the creation.
        return requestReqIdRemote("createEnter", params);
    }

    /**
     * 邀请用户加入企业
     *
     * @return
     */
    @Override
    public long inviteUserJoinEnter(InviteUserJoinEnterRequest params) {
        // The single-user invitation uses InviteUserJoinEnterRequest and the multi-user one below
        // uses InviteUsersJoinEnterRequest; pick the method by how many users are invited.
        return requestReqIdRemote("inviteUserJoinEnter", params);
    }

    /**
     * 邀请多个用户加入企业
     *
     * @return
     */
    @Override
    public long inviteUsersJoinEnter(InviteUsersJoinEnterRequest params) {
        return requestReqIdRemote("inviteUsersJoinEnter", params);
    }

    /**
     * 接受企业邀请
     *
     * @return
     */
    @Override
    public long acceptEnterInvite(AcceptEnterInviteRequest params) {
        // Accepting and refusing an invitation use separate request classes and separate names;
        // nothing in this class prevents both from being sent for one invite.
        return requestReqIdRemote("acceptEnterInvite", params);
    }

    /**
     * 拒绝企业邀请
     *
     * @return
     */
    @Override
    public long refuseEnterInvite(RefuseEnterInviteRequest params) {
        return requestReqIdRemote("refuseEnterInvite", params);
    }

    /**
     * 用户申请加入企业
     *
     * @return
     */
    @Override
    public long applyUserJoinEnter(ApplyUserJoinEnterRequest params) {
        return requestReqIdRemote("applyUserJoinEnter", params);
    }

    /**
     * 接收用户加入
     *
     * @return
     */
    @Override
    public long acceptUserJoin(AcceptUserJoinRequest params) {
        // The enterprise-side answers to a join application mirror the invite pair above, each
        // with its own request class.
        return requestReqIdRemote("acceptUserJoin", params);
    }

    /**
     * 拒绝用户加入
     *
     * @return
     */
    @Override
    public long refuseUserJoin(RefuseUserJoinRequest params) {
        return requestReqIdRemote("refuseUserJoin", params);
    }

    /**
     * 用户离开企业
     *
     * @return
     */
    @Override
    public long leaveEnterFromUser(int enterId) {
        // Only the enterprise id is sent here, whereas leaveEnterFromEnter also names the user
        // through EnterIdAndUserIdRequest.
        return requestReqIdRemote("leaveEnterFromUser", String.valueOf(enterId));
    }

    /**
     * 企业踢走用户
     *
     * @return
     */
    @Override
    public long leaveEnterFromEnter(EnterIdAndUserIdRequest params) {
        return requestReqIdRemote("leaveEnterFromEnter", params);
    }

    /**
     * 增加部门
     *
     * @return
     */
    @Override
    public long addDepartment(AddDepartmentRequest params) {
        return requestReqIdRemote("addDepartment", params);
    }

    /**
     * 编辑部门
     *
     * @return
     */
    @Override
    public long editDepartment(AddDepartmentRequest params) {
        // Reuses AddDepartmentRequest, the same type as addDepartment, so one bean carries both
        // creation and edit data and only the name string differs.
        return requestReqIdRemote("editDepartment", params);
    }

    /**
     * 删除部门
     *
     * @return
     */
    @Override
    public long removeDepartment(EnterIdAndDeptIdRequest params) {
        return requestReqIdRemote("removeDepartment", params);
    }

    /**
     * 增加用户部门
     *
     * @return
     */
    @Override
    public long addUserToDept(AddUserToDeptRequest params) {
        return requestReqIdRemote("addUserToDept", params);
    }

    /**
     * 删除用户部门
     *
     * @return
     */
    @Override
    public long removeUserFromDept(AddUserToDeptRequest params) {
        // Built with AddUserToDeptRequest, the same type as addUserToDept; the operation name
        // alone decides between adding and removing.
        return requestReqIdRemote("removeUserFromDept", params);
    }

    /**
     * 可否创建企业
     *
     * @return
     */
    @Override
    public long canCreateEnter() {
        // Uses the overload of requestReqIdRemote that takes only the operation name, as
        // canJoinEnter below does.
        return requestReqIdRemote("canCreateEnter");
    }

    /**
     * 可否加入企业
     *
     * @return
     */
    @Override
    public long canJoinEnter() {
        return requestReqIdRemote("canJoinEnter");
    }

    /**
     * 编辑企业用户信息
     *
     * @return
     */
    @Override
    public long editEnterUserInfo(EditEnterUserInfoRequest params) {
        return requestReqIdRemote("editEnterUserInfo", params);
    }

    /**
     * 编辑部门用户信息
     *
     * @return
     */
    @Override
    public long editDeptUserInfo(EditDeptUserInfoRequest params) {
        return requestReqIdRemote("editDeptUserInfo", params);
    }

    /**
     * 设置主企业
     *
     * @return
     */
    @Override
    public long setMasterEnter(int enterId) {
        // enterId is sent as a decimal string, for example 12 becomes "12".
        return requestReqIdRemote("setMasterEnter", String.valueOf(enterId));
    }

    /**
     * 是否在同一企业
     *
     * @return
     */
    @Override
    public String isInSameEnter(IsInSameEnterRequest params) {
        // From here to the end of the class, each method uses requestStringRemote and returns its
        // String directly, so callers receive a String instead of a long.
        return requestStringRemote("isInSameEnter", params);
    }

    /**
     * 企业是否有这个用户
     *
     * @return
     */
    @Override
    public String isEnterExistsUser(EnterIdAndUserIdRequest params) {
        // Takes the same EnterIdAndUserIdRequest as getEnterUserInfo and leaveEnterFromEnter.
        return requestStringRemote("isEnterExistsUser", params);
    }

    /**
     * 部门是否有用户
     *
     * @return
     */
    @Override
    public String isDepartmentExistsUser(EnterIdAndDeptIdAndUserIdRequest params) {
        return requestStringRemote("isDepartmentExistsUser", params);
    }

    /**
     * 获取企业信息
     *
     * @return
     */
    @Override
    public String getEnterInfoBlock(int enterId) {
        // Returns a String, unlike getEnterInfo, which takes the same id and returns a long; here
        // the id is also converted with String.valueOf.
        return requestStringRemote("getEnterInfoBlock", String.valueOf(enterId));
    }

    /**
     * 获取部门信息
     *
     * @return
     */
    @Override
    public String getDepartmentInfoBlock(EnterIdAndDeptIdRequest params) {
        return requestStringRemote("getDepartmentInfoBlock", params);
    }

    /**
     * 获取企业成员信息
     *
     * @return
     */
    @Override
    public String getEnterUserInfoBlock(EnterIdAndUserIdRequest params) {
        return requestStringRemote("getEnterUserInfoBlock", params);
    }

    /**
     * 获取该部门的父部门信息
     *
     * @return
     */
    @Override
    public String getParentDepartmentsBlock(EnterIdAndDeptIdRequest params) {
        // Uses the same request type as getDepartmentInfoBlock but a different operation name.
        return requestStringRemote("getParentDepartmentsBlock", params);
    }

    /**
     * 获取该用户的所在企业部门信息
     *
     * @return
     */
    @Override
    public String getUserDepartmentsBlock(EnterIdAndUserIdRequest params) {
        // Uses the same EnterIdAndUserIdRequest as getEnterUserInfoBlock; only the operation name
        // differs.
        return requestStringRemote("getUserDepartmentsBlock", params);
    }
}
