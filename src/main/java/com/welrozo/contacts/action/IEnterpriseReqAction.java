/*
 * Declares the enterprise request operations as signatures only. Of the 42 methods, 34 return a
 * long and 8 return a String. Each takes an int id, a request bean from the enterprise request
 * package, or nothing at all. Several beans are shared: EnterIdAndUserIdRequest feeds five methods
 * and EnterIdAndDeptIdRequest feeds six. AddDepartmentRequest and AddUserToDeptRequest each serve
 * both an add call and an edit or remove call, so changing one bean's fields reaches every method
 * that takes it.
 */
package com.welrozo.contacts.action;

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

/**
 * No method has a default body, so adding a method here breaks each implementing class until it
 * supplies that method too.
 */
public interface IEnterpriseReqAction{
	/**
	 * Takes only an enterprise id; getEnterInfo and getEnterInfoBlock take the same single int, so
	 * these three differ only by name and return type.
	 */
	public long getEnterPublicInfo(int enterId);
	/**
	 * Takes just the enterprise id, while leaveEnterFromEnter below takes an
	 * EnterIdAndUserIdRequest that also carries a user id.
	 */
	public long leaveEnterFromUser(int enterId);
	public long applyUserJoinEnter(ApplyUserJoinEnterRequest applyUserJoinEnterRequest);
	public long leaveEnterFromEnter(EnterIdAndUserIdRequest enterIdAndUserIdRequest);
	public String isEnterExistsUser(EnterIdAndUserIdRequest enterIdAndUserIdRequest);
	public long getEnterUserInfo(EnterIdAndUserIdRequest enterIdAndUserIdRequest);
	/**
	 * Takes the same request as getEnterUserInfo and differs only in returning a String instead of
	 * a long; getEnterInfo and getDepartmentInfo follow the same pairing.
	 */
	public String getEnterUserInfoBlock(EnterIdAndUserIdRequest enterIdAndUserIdRequest);
	/**
	 * Keyed by a user id rather than an enterprise id, as getMutualEnterprise is at the end of the
	 * interface.
	 */
	public long getUserEnters(int userId);
	/**
	 * Lists departments but takes the enterprise-and-user bean, so the query is scoped by both
	 * ids; no long-returning twin exists here.
	 */
	public String getUserDepartmentsBlock(EnterIdAndUserIdRequest enterIdAndUserIdRequest);
	public String getParentDepartmentsBlock(EnterIdAndDeptIdRequest enterIdAndDeptIdRequest);
    public long refuseEnterInvite(RefuseEnterInviteRequest refuseEnterInviteRequest);
    /**
     * canJoinEnter and canCreateEnter are the only parameterless methods, so no user or enterprise
     * is chosen by the caller through these signatures.
     */
    public long canJoinEnter();
    public long canCreateEnter();
    public long refuseUserJoin(RefuseUserJoinRequest refuseUserJoinRequest);
    public long getEnterInfo(int enterId);
    public String getEnterInfoBlock(int enterId);
    public long getEnterFull(GetEnterFullRequest getEnterFullRequest);
    public long createEnter(CreateEnterRequest createEnterRequest);
    public long acceptEnterInvite(AcceptEnterInviteRequest acceptEnterInviteRequest);
    public long inviteUserJoinEnter(InviteUserJoinEnterRequest inviteUserJoinEnterRequest);
    /**
     * Multi-user counterpart of inviteUserJoinEnter, with its own InviteUsersJoinEnterRequest
     * bean.
     */
    public long inviteUsersJoinEnter(InviteUsersJoinEnterRequest inviteUsersJoinEnterRequest);
    public long acceptUserJoin(AcceptUserJoinRequest acceptUserJoinRequest);
    /**
     * Input is UCSEnterInfo, a type imported from the response package, rather than a request
     * bean.
     */
    public long editEnterInfo(UCSEnterInfo ucsEnterInfo);
    /**
     * 获取部门信息
     */
    public long getDepartmentInfo(EnterIdAndDeptIdRequest enterIdAndDeptIdRequest);
    /**
     * Same EnterIdAndDeptIdRequest as getDepartmentInfo, with a String result in place of the
     * long.
     */
    public String getDepartmentInfoBlock(EnterIdAndDeptIdRequest enterIdAndDeptIdRequest);

    /**
     * 获取部门树
     */
    public long getDepartmentTree(EnterIdAndDeptIdRequest enterIdAndDeptIdRequest);

    /**
     * 新增部门
     */
    public long addDepartment(AddDepartmentRequest addDepartmentRequest);

    /**
     * 编辑部门
     */
    public long editDepartment(AddDepartmentRequest editDepartmentRequest);

    /**
     * 删除部门
     */
    public long removeDepartment(EnterIdAndDeptIdRequest enterIdAndDeptIdRequest);
    /**
     * 获取部门成员
     */
    public long getDeptMembers(EnterIdAndDeptIdRequest enterIdAndDeptIdRequest);

    /**
     * 获取部门成员信息
     */
    public long getDeptMemberInfos(GetDeptMemberInfosRequest getDeptMemberInfosRequest);

    /**
     * 获取部门成员信息
     */
    public long getDeptMemberInfo(EnterIdAndDeptIdAndUserIdRequest enterIdAndDeptIdAndUserIdRequest);

    /**
     * 编辑部门成员在某部门下的部门信息
     */
    public long editDeptUserInfo(EditDeptUserInfoRequest editDeptUserInfoRequest);

    /**
     * 添加部门成员
     */
    public long addUserToDept(AddUserToDeptRequest addUserToDeptRequest);

    /**
     * 移除/删除部门成员
     */
    public long removeUserFromDept(AddUserToDeptRequest removeUserFromDeptRequest);

    /**
     * 判断部门成员是否存在
     */
    public String isDepartmentExistsUser(EnterIdAndDeptIdAndUserIdRequest enterIdAndDeptIdAndUserIdRequest);

    /**
     * 创建者设置主要企业
     */
    public long setMasterEnter(int enterId);
    /**
     * 获取企业成员信息
     */
    public long getEnterUserInfos(GetEnterUserInfosRequest getEnterUserInfosRequest);

    /**
     * 编辑企业成员信息
     */
    public long editEnterUserInfo(EditEnterUserInfoRequest editEnterUserInfoRequest);

    /**
     * 获取互动企业信息
     */
    public long getMutualEnterInfos(int enterId);

    /**
     * 判断指定两个人是不是在同一企业
     */
    public String isInSameEnter(IsInSameEnterRequest isInSameEnterRequest);

    /**
     * Takes a user id, whereas getMutualEnterInfos above takes an enterprise id.
     */
    public long getMutualEnterprise(int userId);
}
