/*
 * Maps string-named enterprise and department operations onto the static Enterprise service by
 * matching an action name and decoding its parameter text. doMethodReturnString answers
 * synchronous queries and returns the answer as text: a JSON array, a JSON-serialized result
 * block, or "true"/"false". doMethodReturnReqId routes asynchronous operations to the typed static
 * wrappers below it. Each wrapper creates a new callback object, passes it to the matching
 * Enterprise method and returns that method's int unchanged. Both dispatchers first require
 * IMRemoteServiceBusiness to report isEnterprise() and otherwise reply "" or -101. The parameter
 * is either a bare number string converted with SDTextUtil.stringToInt or a JSON object parsed
 * into a request bean, and the class keeps no fields.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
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
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSAddDepartmentCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSCreateEnterCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetDepartmentInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetDepartmentTreeCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetDeptMemberInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetDeptMemberInfosCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetDeptMembersCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetEnterFullCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetEnterInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetEnterPublicInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetEnterUserInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetEnterUserInfosCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetMutualEnterInfosCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetMutualEnterpriseCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSGetUserEntersCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.callback.UCSInviteUsersJoinEnterCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson.EnterpriseGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.InviteUsersArgs;
import com.welrozo.imsdk.service.result.DepartmentInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterInfoResultBlock;
import com.welrozo.imsdk.service.result.EnterUserInfoResultBlock;
import com.welrozo.imsdk.service.result.ParentDepartmentsBlock;
import com.welrozo.imsdk.service.result.UserDepartmentsBlock;
import com.welrozo.imsdk.types.EnterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业管理服务类
 */

public class UCSEnterpriseFunction {

	/**
	 * 同步查询企业相关信息，结果以字符串返回
	 * @param action 方法名
	 * @param param 参数（JSON 或数字字符串）
	 * @return 查询结果，非企业版或无结果时为空串
	 */
	public static String doMethodReturnString(String action, String param) {

		// The empty string is the reply for a non-enterprise session, for an unmatched action and
		// for a department lookup rejected by the dept-id check, so the caller gets the same text
		// in all three cases.
		String ret = "";
		// Checked before param is touched, so on a non-enterprise session nothing is parsed and
		// Enterprise is not queried.
		if (!IMRemoteServiceBusiness.getInstance().isEnterprise()) {
			return ret;
		}

		// Actions are matched by exact, case-sensitive equality with the literal on the left, so a
		// null action matches no branch and falls through to the empty reply.
		if ("isInSameEnter".equals(action)) {

			// 判断用户是否在同一家企业中
			IsInSameEnterRequest isInSameEnterRequest = new Gson().fromJson(param, IsInSameEnterRequest.class);
			// param must be a JSON object carrying both an enterIds and a userIds list; the outer
			// loop walks enterprises and the inner loop walks users.
			List<Integer> enterIds = isInSameEnterRequest.getEnterIds();

			// Collects the enterprises that contain every listed user, kept in the order they
			// appear in enterIds.
			List<Integer> integers = new ArrayList<>();
			for (int enterId : enterIds) {
				// Starts true, so an empty userIds list keeps every enterprise: enterIds [1, 2]
				// with no users gives "[1,2]".
				boolean isInSame = true;
				for (int userid : isInSameEnterRequest.getUserIds()) {
					// Stops at the first user missing from this enterprise. For example, with
					// enterIds [1, 2] and userIds [7, 8], where user 8 is absent only from
					// enterprise 2, the result is "[1]".
					if (!Enterprise.isEnterExistsUser(enterId, userid)) {
						isInSame = false;
						break;
					}
				}
				if (isInSame) {
					integers.add(enterId);
				}
			}

			// Returns at once as JSON array text, so when no enterprise matches the reply is "[]"
			// rather than the empty string.
			return new Gson().toJson(integers);
		}else if ("isEnterExistsUser".equals(action)) {

			// 判断用户是否属于企业
			EnterIdAndUserIdRequest enterIdAndUserIdRequest = new Gson().fromJson(param, EnterIdAndUserIdRequest.class);
			// String.valueOf on the boolean gives the text "true" or "false".
			ret = String.valueOf(Enterprise.isEnterExistsUser(enterIdAndUserIdRequest.getEnterId(), enterIdAndUserIdRequest.getUserId()));
		}else if ("isDepartmentExistsUser".equals(action)) {

			// 判断用户是否属于部门
			EnterIdAndDeptIdAndUserIdRequest enterIdAndDeptIdAndUserIdRequest = new Gson().fromJson(param, EnterIdAndDeptIdAndUserIdRequest.class);
			ret = String.valueOf(Enterprise.isDepartmentExistsUser(enterIdAndDeptIdAndUserIdRequest.getEnterId(), enterIdAndDeptIdAndUserIdRequest.getDeptId(), enterIdAndDeptIdAndUserIdRequest.getUserId()));
		}else if ("getEnterInfoBlock".equals(action)) {

			// 获取企业信息接口
			EnterInfoResultBlock enterInfoResultBlock = Enterprise.getEnterInfoBlock(SDTextUtil.stringToInt(param));
			// Here param is a bare enterprise id string, not JSON; the result block is written
			// with the enterprise-specific Gson rather than a plain one.
			ret = EnterpriseGsonBuilde.getEnterGson().toJson(enterInfoResultBlock);
		}else if ("getDepartmentInfoBlock".equals(action)) {

			// 获取部门信息接口
			EnterIdAndDeptIdRequest enterIdAndDeptIdRequest = new Gson().fromJson(param, EnterIdAndDeptIdRequest.class);
			// A blank department id or "0" returns the empty string without calling Enterprise,
			// the same rule getDepartmentInfo applies with -100 on the asynchronous side.
			if (SDTextUtil.isEmpty(enterIdAndDeptIdRequest.getDeptId()) || "0".equals(enterIdAndDeptIdRequest.getDeptId())) {
				return ret;
			}
			// Only reached with a non-blank, non-"0" deptId, which is passed as a String together
			// with the int enterprise id.
			DepartmentInfoResultBlock departmentInfoResultBlock = Enterprise.getDepartmentInfoBlock(enterIdAndDeptIdRequest.getEnterId(), enterIdAndDeptIdRequest.getDeptId());
			ret = EnterpriseGsonBuilde.getEnterGson().toJson(departmentInfoResultBlock);
		}else if ("getEnterUserInfoBlock".equals(action)) {

			// 获取用户在企业信息接口
			EnterIdAndUserIdRequest enterIdAndUserIdRequest = new Gson().fromJson(param, EnterIdAndUserIdRequest.class);
			EnterUserInfoResultBlock enterUserInfoResultBlock = Enterprise.getEnterUserInfoBlock(enterIdAndUserIdRequest.getEnterId(), enterIdAndUserIdRequest.getUserId());
			ret = EnterpriseGsonBuilde.getEnterGson().toJson(enterUserInfoResultBlock);
		}else if ("getParentDepartmentsBlock".equals(action)) {

			// 获取部门的所有父部门信息接口
			EnterIdAndDeptIdRequest enterIdAndDeptIdRequest = new Gson().fromJson(param, EnterIdAndDeptIdRequest.class);
			ParentDepartmentsBlock parentDepartmentsBlock = Enterprise.getParentDepartmentsBlock(enterIdAndDeptIdRequest.getEnterId(), enterIdAndDeptIdRequest.getDeptId());
			ret = EnterpriseGsonBuilde.getEnterGson().toJson(parentDepartmentsBlock);
		}else if ("getUserDepartmentsBlock".equals(action)) {

			// 获取用户所在企业的部门信息接口
			EnterIdAndUserIdRequest enterIdAndUserIdRequest = new Gson().fromJson(param, EnterIdAndUserIdRequest.class);
			UserDepartmentsBlock userDepartmentsBlock = Enterprise.getUserDepartmentsBlock(enterIdAndUserIdRequest.getEnterId(), enterIdAndUserIdRequest.getUserId());
			ret = EnterpriseGsonBuilde.getEnterGson().toJson(userDepartmentsBlock);
		}

		// Reached by the branches that assign ret and by any action not matched above.
		return ret;
	}

	/**
	 * 企业管理
	 * @param action 方法名
	 * @param param 参数（JSON 或数字字符串）
	 * @return 请求ID，参数无效或非企业版时为 -101
	 */
	public static int doMethodReturnReqId(String action, String param) {

		// Runs before the action is inspected, so a non-enterprise session gets -101 even when the
		// action is blank.
		if (!IMRemoteServiceBusiness.getInstance().isEnterprise()) {
			//不是企业版
			return -101;
		}

		// -101 is the shared reply for a blank action, a blank param and an unmatched action; a
		// matched branch overwrites it with whatever its wrapper returns.
		int reqid = -101;
		if (action == null || action.trim().length() == 0) {
			return reqid;
		}
		// These two take no parameter and are dispatched before the param check, so they work with
		// a null or blank param.
		if ("canCreateEnter".equals(action)) {
			//检测当前用户是否有创建企业的权限
			reqid = canCreateEnter();
			return reqid;
		}else if ("canJoinEnter".equals(action)) {
			//检测当前用户是否有加入主企业的权限
			reqid = canJoinEnter();
			return reqid;
		}

		// Every action past this point needs a parameter; null or whitespace-only text yields -101
		// without any parsing.
		if (param == null || param.trim().length() == 0) {
			return reqid;
		}

		// This action takes a bare number string, like getEnterInfo, getEnterPublicInfo,
		// getMutualEnterprise, getMutualEnterInfos, leaveEnterFromUser and setMasterEnter; the
		// others expect a JSON object that matches their request class.
		if ("getUserEnters".equals(action)) {

			//获取用户所在企业信息
			reqid = getUserEnters(SDTextUtil.stringToInt(param));
		}else if ("getEnterFull".equals(action)) {

			//获取企业的完整度信息
			GetEnterFullRequest getEnterFullRequest = new Gson().fromJson(param, GetEnterFullRequest.class);
			// Department ids stay Strings through every branch, while enterprise and user ids are
			// ints; option is forwarded unchanged.
			reqid = getEnterFull(getEnterFullRequest.getEnterId(), getEnterFullRequest.getDeptId(), getEnterFullRequest.getOption());
		}else if ("getEnterInfo".equals(action)) {

			//获取企业信息
			reqid = getEnterInfo(SDTextUtil.stringToInt(param));
		}else if ("getDepartmentTree".equals(action)) {

			//获取部门树（部门完整树结构）
			EnterIdAndDeptIdRequest enterIdAndDeptIdRequest = new Gson().fromJson(param, EnterIdAndDeptIdRequest.class);
			reqid = getDepartmentTree(enterIdAndDeptIdRequest.getEnterId(), enterIdAndDeptIdRequest.getDeptId());
		}else if ("getEnterPublicInfo".equals(action)) {

			//获取企业公开信息
			reqid = getEnterPublicInfo(SDTextUtil.stringToInt(param));
		}else if ("getDepartmentInfo".equals(action)) {

			//获取部门信息
			EnterIdAndDeptIdRequest enterIdAndDeptIdRequest = new Gson().fromJson(param, EnterIdAndDeptIdRequest.class);
			reqid = getDepartmentInfo(enterIdAndDeptIdRequest.getEnterId(), enterIdAndDeptIdRequest.getDeptId());
		}else if ("getEnterUserInfo".equals(action)) {

			//获取用户在企业的信息
			EnterIdAndUserIdRequest enterIdAndUserIdRequest = new Gson().fromJson(param, EnterIdAndUserIdRequest.class);
			reqid = getEnterUserInfo(enterIdAndUserIdRequest.getEnterId(), enterIdAndUserIdRequest.getUserId());
		}else if ("getEnterUserInfos".equals(action)) {

			//批量获取用户在企业的信息
			GetEnterUserInfosRequest getEnterUserInfosRequest = new Gson().fromJson(param, GetEnterUserInfosRequest.class);
			reqid = getEnterUserInfos(getEnterUserInfosRequest.getEnterId(), getEnterUserInfosRequest.getUserIds());
		}else if ("getDeptMembers".equals(action)) {

			//获取部门的所有直属成员
			EnterIdAndDeptIdRequest enterIdAndDeptIdRequest = new Gson().fromJson(param, EnterIdAndDeptIdRequest.class);
			reqid = getDeptMembers(enterIdAndDeptIdRequest.getEnterId(), enterIdAndDeptIdRequest.getDeptId());
		}else if ("getDeptMemberInfo".equals(action)) {

			//获取部门的某个直属成员信息
			EnterIdAndDeptIdAndUserIdRequest enterIdAndDeptIdAndUserIdRequest = new Gson().fromJson(param, EnterIdAndDeptIdAndUserIdRequest.class);
			reqid = getDeptMemberInfo(enterIdAndDeptIdAndUserIdRequest.getEnterId(), enterIdAndDeptIdAndUserIdRequest.getDeptId(), enterIdAndDeptIdAndUserIdRequest.getUserId());
		}else if ("getDeptMemberInfos".equals(action)) {

			//获取部门的多个直属成员信息
			GetDeptMemberInfosRequest getDeptMemberInfosRequest = new Gson().fromJson(param, GetDeptMemberInfosRequest.class);
			reqid = getDeptMemberInfos(getDeptMemberInfosRequest.getEnterId(), getDeptMemberInfosRequest.getDeptId(), getDeptMemberInfosRequest.getUserIds());
		}else if ("getMutualEnterprise".equals(action)) {

			//获取共同所在企业列表
			reqid = getMutualEnterprise(SDTextUtil.stringToInt(param));
		}else if ("getMutualEnterInfos".equals(action)) {

			//获取共同所在企业列表(包括企业基本信息)
			reqid = getMutualEnterInfos(SDTextUtil.stringToInt(param));
		}else if ("editEnterInfo".equals(action)) {

			//修改企业信息
			reqid = editEnterInfo(EnterpriseGsonBuilde.getEnterGson().fromJson(param, EnterInfo.class));
		}else if ("createEnter".equals(action)) {

			//创建企业
			CreateEnterRequest createEnterRequest = new Gson().fromJson(param, CreateEnterRequest.class);
			// The request's four fields map by position onto createEnter's arguments, and that
			// wrapper registers its own UCSCreateEnterCallback.
			reqid = createEnter(createEnterRequest.getEnterName(), createEnterRequest.getShortName(), createEnterRequest.getIndustryId(), createEnterRequest.getWebsite());
		}else if ("inviteUserJoinEnter".equals(action)) {

			//邀请用户加入企业
			InviteUserJoinEnterRequest inviteUserJoinEnterRequest = new Gson().fromJson(param, InviteUserJoinEnterRequest.class);
			// Single-invite form: account and realName are strings, enterId is an int and deptId
			// is a String.
			reqid = inviteUserJoinEnter(inviteUserJoinEnterRequest.getAccount(), inviteUserJoinEnterRequest.getRealName(), inviteUserJoinEnterRequest.getEnterId(), inviteUserJoinEnterRequest.getDeptId(), inviteUserJoinEnterRequest.getPosition());
		}else if ("inviteUsersJoinEnter".equals(action)) {

			//批量邀请多个用户加入企业
			Gson gson = new Gson();
			// One Gson instance serves the parse, the re-serialization and the re-parse in this
			// branch.
			InviteUsersJoinEnterRequest inviteUsersJoinEnterRequest = gson.fromJson(param, InviteUsersJoinEnterRequest.class);
			// The accounts are written back to JSON text so they can be read again with a concrete
			// element type.
			String accountssJson = gson.toJson(inviteUsersJoinEnterRequest.getAccounts());
			// The TypeToken gives Gson the full List<InviteUsersArgs> type, so the elements come
			// back as InviteUsersArgs whatever type the request bean holds them in. Gson fills a
			// List type with an ArrayList, which matches the ArrayList parameter of
			// inviteUsersJoinEnter.
			reqid = inviteUsersJoinEnter(gson.fromJson(accountssJson, new TypeToken<List<InviteUsersArgs>>(){}.getType()), inviteUsersJoinEnterRequest.getEnterId(), inviteUsersJoinEnterRequest.getDeptId());
		}else if ("acceptEnterInvite".equals(action)) {

			//同意加入企业的邀请请求
			AcceptEnterInviteRequest acceptEnterInviteRequest = new Gson().fromJson(param, AcceptEnterInviteRequest.class);
			// getReqUserId is what reaches acceptEnterInvite's userId argument, between enterId
			// and the invitation code.
			reqid = acceptEnterInvite(acceptEnterInviteRequest.getEnterId(), acceptEnterInviteRequest.getReqUserId(), acceptEnterInviteRequest.getInvitationCode());
		}else if ("refuseEnterInvite".equals(action)) {

			//拒绝加入企业的邀请请求
			RefuseEnterInviteRequest refuseEnterInviteRequest = new Gson().fromJson(param, RefuseEnterInviteRequest.class);
			// Argument order follows refuseEnterInvite: enterprise, requesting user, invitation
			// code, the forever flag, then the refusal text.
			reqid = refuseEnterInvite(refuseEnterInviteRequest.getEnterId(), refuseEnterInviteRequest.getReqUserId(), refuseEnterInviteRequest.getInvitationCode(), refuseEnterInviteRequest.isForeverRefuse(), refuseEnterInviteRequest.getRefuseContent());
		}else if ("applyUserJoinEnter".equals(action)) {

			//申请加入对应企业
			ApplyUserJoinEnterRequest applyUserJoinEnterRequest = new Gson().fromJson(param, ApplyUserJoinEnterRequest.class);
			// applicationContent becomes the applicationReason argument; the applying user is not
			// named in the parameters.
			reqid = applyUserJoinEnter(applyUserJoinEnterRequest.getEnterId(), applyUserJoinEnterRequest.getApplicationContent());
		}else if ("acceptUserJoin".equals(action)) {

			//同意用户加入企业的申请
			AcceptUserJoinRequest acceptUserJoinRequest = new Gson().fromJson(param, AcceptUserJoinRequest.class);
			// The wrapper's order is applicant id first, then apply code, then enterId last,
			// unlike most methods here, which lead with enterId.
			reqid = acceptUserJoin(acceptUserJoinRequest.getUserId(), acceptUserJoinRequest.getApplyCode(), acceptUserJoinRequest.getEnterId());
		}else if ("refuseUserJoin".equals(action)) {

			//拒绝用户加入企业的申请
			RefuseUserJoinRequest refuseUserJoinRequest = new Gson().fromJson(param, RefuseUserJoinRequest.class);
			// Same applicant-first order as acceptUserJoin, followed by the forever flag and the
			// refusal text.
			reqid = refuseUserJoin(refuseUserJoinRequest.getUserId(), refuseUserJoinRequest.getApplyCode(), refuseUserJoinRequest.getEnterId(), refuseUserJoinRequest.isForeverRefuse(), refuseUserJoinRequest.getRefuseContent());
		}else if ("leaveEnterFromUser".equals(action)) {

			//用户主动退出某企业
			reqid = leaveEnterFromUser(SDTextUtil.stringToInt(param));
		}else if ("leaveEnterFromEnter".equals(action)) {

			//用户退出某企业,使用enterid和userid
			EnterIdAndUserIdRequest enterIdAndUserIdRequest = new Gson().fromJson(param, EnterIdAndUserIdRequest.class);
			// Unlike leaveEnterFromUser, which takes only an enterprise id string, this branch
			// needs a JSON object naming both the enterprise and the user.
			reqid = leaveEnterFromEnter(enterIdAndUserIdRequest.getEnterId(), enterIdAndUserIdRequest.getUserId());
		}else if ("addDepartment".equals(action)) {

			//添加部门
			AddDepartmentRequest addDepartmentRequest = new Gson().fromJson(param, AddDepartmentRequest.class);
			reqid = addDepartment(addDepartmentRequest.getEnterId(), addDepartmentRequest.getParentDeptId(), addDepartmentRequest.getDeptName(), addDepartmentRequest.getSortNo(), addDepartmentRequest.getSynopsis());
		}else if ("editDepartment".equals(action)) {

			//修改部门信息
			AddDepartmentRequest addDepartmentRequest = new Gson().fromJson(param, AddDepartmentRequest.class);
			// Reuses AddDepartmentRequest; its getParentDeptId value is what reaches
			// editDepartment's deptId parameter.
			reqid = editDepartment(addDepartmentRequest.getEnterId(), addDepartmentRequest.getParentDeptId(), addDepartmentRequest.getDeptName(), addDepartmentRequest.getSortNo(), addDepartmentRequest.getSynopsis());
		}else if ("removeDepartment".equals(action)) {

			//删除部门
			EnterIdAndDeptIdRequest enterIdAndDeptIdRequest = new Gson().fromJson(param, EnterIdAndDeptIdRequest.class);
			// removeDepartment gets the raw deptId with no blank or "0" check.
			reqid = removeDepartment(enterIdAndDeptIdRequest.getEnterId(), enterIdAndDeptIdRequest.getDeptId());
		}else if ("addUserToDept".equals(action)) {

			//往部门添加员工
			AddUserToDeptRequest addUserToDeptRequest = new Gson().fromJson(param, AddUserToDeptRequest.class);
			// userIds comes straight from the request bean and is handed on as the ArrayList the
			// wrapper declares.
			reqid = addUserToDept(addUserToDeptRequest.getEnterId(), addUserToDeptRequest.getDeptId(), addUserToDeptRequest.getUserIds());
		}else if ("removeUserFromDept".equals(action)) {

			//从部门移除员工
			AddUserToDeptRequest addUserToDeptRequest = new Gson().fromJson(param, AddUserToDeptRequest.class);
			// Reuses AddUserToDeptRequest, which has the same enterprise, department and user-list
			// shape as adding users.
			reqid = removeUserFromDept(addUserToDeptRequest.getEnterId(), addUserToDeptRequest.getDeptId(), addUserToDeptRequest.getUserIds());
		}else if ("editEnterUserInfo".equals(action)) {

			//修改用户企业内信息
			EditEnterUserInfoRequest editEnterUserInfoRequest = new Gson().fromJson(param, EditEnterUserInfoRequest.class);
			// editEnterUserInfo takes no user id; the request's staffid is passed as the second
			// argument, followed by five contact strings in a fixed order.
			reqid = editEnterUserInfo(editEnterUserInfoRequest.getEnterId(), editEnterUserInfoRequest.getStaffid(), editEnterUserInfoRequest.getOfficePhone(), editEnterUserInfoRequest.getOfficePhoneExt(), editEnterUserInfoRequest.getFax(), editEnterUserInfoRequest.getEmail(), editEnterUserInfoRequest.getMobile());
		}else if ("editDeptUserInfo".equals(action)) {

			//修改用户部门内信息
			EditDeptUserInfoRequest editDeptUserInfoRequest = new Gson().fromJson(param, EditDeptUserInfoRequest.class);
			// Unlike editEnterUserInfo, this call names the user explicitly, and realName fills
			// the staffName parameter.
			reqid = editDeptUserInfo(editDeptUserInfoRequest.getEnterId(), editDeptUserInfoRequest.getDeptId(), editDeptUserInfoRequest.getUserId(), editDeptUserInfoRequest.getRealName(), editDeptUserInfoRequest.getPosition());
		}else if ("setMasterEnter".equals(action)) {

			//设置主企业
			reqid = setMasterEnter(SDTextUtil.stringToInt(param));
		}

		// Either -101 for an unmatched action or the value returned by the chosen wrapper.
		return reqid;
	}

	/**
	 * 获取用户所在企业信息
	 * @param userId
	 * @return result 成功（为0）或错误码
	 */
	public static int getUserEnters(int userId) {
		// userId is not given to Enterprise.getUserEnters itself; it goes only into the callback's
		// constructor.
		int reqid = Enterprise.getUserEnters(new UCSGetUserEntersCallback(userId));
		return reqid;
	}

	/**
	 * 获取企业的完整度信息:包括用户自身企业信息
	 * @param enterId
	 * @param deptId
	 * @param option
	 * @return result 成功（为0）或错误码
	 */
	public static int getEnterFull(int enterId, String deptId, int option) {
		// deptId is passed both to Enterprise and into the callback's constructor.
		int reqid = Enterprise.getEnterFull(enterId, deptId, option, new UCSGetEnterFullCallback(deptId));
		return reqid;
	}

	/**
	 * 获取企业全部信息:包括企业基本信息、部门信息（用户所在部门、企业根部门）、企业用户信息
	 * @param enterId
	 * @return result 成功（为0）或错误码
	 */
	public static int getEnterInfo(int enterId) {
		// A new callback object is created on every call, so two concurrent requests never share
		// one.
		int reqid = Enterprise.getEnterInfo(enterId, new UCSGetEnterInfoCallback());
		return reqid;
	}

	/**
	 * 获取部门树（部门完整树结构）
	 * @param enterId
	 * @param deptId
	 * @return result 成功（为0）或错误码
	 */
	public static int getDepartmentTree(int enterId, String deptId) {
		// deptId is not checked for blank or "0" here, unlike getDepartmentInfo.
		int reqid = Enterprise.getDepartmentTree(enterId, deptId, new UCSGetDepartmentTreeCallback());
		return reqid;
	}

	/**
	 * 获取企业公开信息
	 * @param enterId
	 * @return result 成功（为0）或错误码
	 */
	public static int getEnterPublicInfo(int enterId) {
		// Takes only the enterprise id; no user or department is involved.
		int reqid = Enterprise.getEnterPublicInfo(enterId, new UCSGetEnterPublicInfoCallback());
		return reqid;
	}

	/**
	 * 获取部门信息
	 * @param enterId
	 * @return result 成功（为0）或错误码
	 */
	public static int getDepartmentInfo(int enterId, String deptId) {

		// Rejects a blank id or "0" locally with -100, a code distinct from the dispatcher's -101,
		// and in that case makes no Enterprise call.
		if ("0".equals(deptId) || SDTextUtil.isEmpty(deptId)) {
			return -100;
		}

		// Only reached with a usable deptId; the returned int comes from Enterprise.
		int reqid = Enterprise.getDepartmentInfo(enterId, deptId, new UCSGetDepartmentInfoCallback());
		return reqid;
	}

	/**
	 * 获取用户在企业的信息
	 * @param enterId
	 * @param userId
	 * @return result 成功（为0）或错误码
	 */
	public static int getEnterUserInfo(int enterId, int userId) {
		// A single-user lookup; the batch form below takes a list of user ids.
		int reqid = Enterprise.getEnterUserInfo(enterId, userId, new UCSGetEnterUserInfoCallback());
		return reqid;
	}

	/**
	 * 获取用户在企业的信息:返回多个
	 * @param enterId
	 * @param userIds
	 * @return result 成功（为0）或错误码
	 */
	public static int getEnterUserInfos(int enterId, ArrayList<Integer> userIds) {
		// The list is forwarded as given; an empty or null list is not checked here.
		int reqid = Enterprise.getEnterUserInfos(enterId, userIds, new UCSGetEnterUserInfosCallback());
		return reqid;
	}

	/**
	 * 获取部门的所有直属成员
	 * @param enterId
	 * @param deptId
	 * @return result 成功（为0）或错误码
	 */
	public static int getDeptMembers(int enterId, String deptId) {
		// Lists a department's direct members; the two methods below fetch member details for one
		// or several users.
		int reqid = Enterprise.getDeptMembers(enterId, deptId, new UCSGetDeptMembersCallback());
		return reqid;
	}

	/**
	 * 获取部门的某个直属成员信息
	 * @param enterId
	 * @param deptId
	 * @param userId
	 * @return result 成功（为0）或错误码
	 */
	public static int getDeptMemberInfo(int enterId, String deptId, int userId) {
		// Adds a userId to the department lookup so a single member is addressed.
		int reqid =  Enterprise.getDeptMemberInfo(enterId, deptId, userId, new UCSGetDeptMemberInfoCallback());
		return reqid;
	}

	/**
	 * 获取部门的多个直属成员信息
	 * @param enterId
	 * @param deptId
	 * @param userIds
	 * @return result 成功（为0）或错误码
	 */
	public static int getDeptMemberInfos(int enterId, String deptId, ArrayList<Integer> userIds) {
		// Batch form of getDeptMemberInfo; userIds is forwarded unchecked.
		int reqid = Enterprise.getDeptMemberInfos(enterId, deptId, userIds, new UCSGetDeptMemberInfosCallback());
		return reqid;
	}

	/**
	 * 获取共同所在企业列表
	 * @param userId
	 * @return result 成功（为0）或错误码
	 */
	public static int getMutualEnterprise(int userId) {

		// Makes the same Enterprise call as getMutualEnterInfos; only the callback differs.
		int reqid = Enterprise.getMutualEnterprise(userId, new UCSGetMutualEnterpriseCallback());
		return reqid;
	}

	/**
	 * 获取共同所在企业列表(包括企业基本信息)
	 * @param userId
	 * @return result 成功（为0）或错误码
	 */
	public static int getMutualEnterInfos(int userId) {

		// Calls Enterprise.getMutualEnterprise, not a separate method; the one difference from
		// getMutualEnterprise is the callback, which here also receives userId.
		int reqid = Enterprise.getMutualEnterprise(userId, new UCSGetMutualEnterInfosCallback(userId));
		return reqid;
	}

	/**
	 * 修改企业信息
	 * @param enterInfo
	 */
	public static int editEnterInfo(EnterInfo enterInfo) {
		// Uses UCSBaseResultCallback, as does every remaining method except createEnter,
		// inviteUsersJoinEnter and addDepartment.
		int reqid = Enterprise.editEnterInfo(enterInfo, new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 创建企业
	 * @param enterName
	 * @param shortName
	 * @param industryId
	 * @param website
	 * @return result 成功（为0）或错误码
	 */
	public static int createEnter(String enterName, String shortName, int industryId, String website) {
		// One of the three write calls with a dedicated callback type.
		int reqid = Enterprise.createEnter(enterName, shortName, industryId, website, new UCSCreateEnterCallback());
		return reqid;
	}

	/**
	 * 邀请用户加入企业
	 * @param account 登录账号
	 * @param realName 真实名称
	 * @param enterId
	 * @param deptId
	 * @param position 职位
	 * @return result 成功（为0）或错误码
	 */
	public static int inviteUserJoinEnter(String account, String realName, int enterId, String deptId, String position) {
		// The batch form, inviteUsersJoinEnter, uses a dedicated callback instead of the base one.
		int reqid = Enterprise.inviteUserJoinEnter(account, realName, enterId, deptId, position,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 批量邀请多个用户加入企业
	 * @param accounts 邀请列表
	 * @param enterId
	 * @param deptId
	 * @return result 成功（为0）或错误码
	 */
	public static int inviteUsersJoinEnter(ArrayList<InviteUsersArgs> accounts, int enterId, String deptId) {
		// accounts must already hold InviteUsersArgs elements; the dispatcher's JSON round trip
		// produces them.
		int reqid = Enterprise.inviteUsersJoinEnter(accounts, enterId, deptId, new UCSInviteUsersJoinEnterCallback());
		return reqid;
	}

	/**
	 * 同意加入企业的邀请请求
	 * @param enterId
	 * @param userId
	 * @param invitationCode 邀请码
	 * @return result 成功（为0）或错误码
	 */
	public static int acceptEnterInvite(int enterId, int userId, String invitationCode) {
		// Passes the invitation code through unchanged to the Enterprise call.
		int reqid = Enterprise.acceptEnterInvite(enterId, userId, invitationCode,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 拒绝加入企业的邀请请求
	 * @param enterId
	 * @param userId
	 * @param invitationCode 邀请码
	 * @param foreverReject 是否永久拒绝
	 * @param denyReason 拒绝理由
	 * @return result 成功（为0）或错误码
	 */
	public static int refuseEnterInvite(int enterId, int userId, String invitationCode, boolean foreverReject, String denyReason) {
		// foreverReject and denyReason follow the invitation code in the same order as the
		// wrapper's own parameters.
		int reqid = Enterprise.refuseEnterInvite(enterId, userId, invitationCode, foreverReject, denyReason,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 申请加入对应企业
	 * @param enterId
	 * @param applicationReason 申请理由
	 * @return result 成功（为0）或错误码
	 */
	public static int applyUserJoinEnter(int enterId, String applicationReason) {
		// Only the enterprise and the reason text are sent; no user id appears.
		int reqid = Enterprise.applyUserJoinEnter(enterId, applicationReason,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 同意用户加入企业的申请
	 * @param enterId
	 * @param applyId 申请人ID
	 * @param applicationCode 申请码
	 * @return result 成功（为0）或错误码
	 */
	public static int acceptUserJoin(int applyId, String applicationCode, int enterId) {
		// Keeps the applicant-first order all the way into Enterprise.acceptUserJoin.
		int reqid = Enterprise.acceptUserJoin(applyId, applicationCode, enterId,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 拒绝用户加入企业的申请
	 * @param enterId
	 * @param applyId 申请人ID
	 * @param applicationCode 申请码
	 * @param foreverReject 是否永久拒绝
	 * @param denyReason 拒绝理由
	 * @return result 成功（为0）或错误码
	 */
	public static int refuseUserJoin(int applyId, String applicationCode, int enterId, boolean foreverReject, String denyReason) {
		// Same order as acceptUserJoin, with the forever flag and reason text appended.
		int reqid = Enterprise.refuseUserJoin(applyId, applicationCode, enterId, foreverReject, denyReason,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 用户主动退出某企业
	 * @param enterId
	 * @return result 成功（为0）或错误码
	 */
	public static int leaveEnterFromUser(int enterId) {

		// Takes only the enterprise id, while leaveEnterFromEnter below also names the user.
		int reqid = Enterprise.leaveEnterFromUser(enterId,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 用户退出某企业
	 * @param enterId ,所属企业ID
	 * @param userId ,用户ID
	 * @return result 成功（为0）或错误码
	 */
	public static int leaveEnterFromEnter(int enterId, int userId) {

		// Takes both enterId and userId, so the departing user is given explicitly.
		int reqid = Enterprise.leaveEnterFromEnter(enterId, userId,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 添加部门
	 * @param enterId
	 * @param parentDeptId
	 * @param deptName
	 * @param sortNo
	 * @param synopsis
	 * @return result 成功（为0）或错误码
	 */
	public static int addDepartment(int enterId, String parentDeptId, String deptName, int sortNo, String synopsis) {

		// Uses the dedicated UCSAddDepartmentCallback rather than the base callback used by
		// editDepartment and removeDepartment.
		int reqid = Enterprise.addDepartment(enterId, parentDeptId, deptName, sortNo, synopsis, new UCSAddDepartmentCallback());
		return reqid;
	}

	/**
	 * 修改部门信息
	 * @param enterId
	 * @param deptId
	 * @param deptName
	 * @param sortNo
	 * @param synopsis
	 * @return result 成功（为0）或错误码
	 */
	public static int editDepartment(int enterId, String deptId, String deptName, int sortNo, String synopsis) {

		// The deptId here is whatever the dispatcher passed, which for editDepartment is the
		// request's parent department field.
		int reqid = Enterprise.editDepartment(enterId, deptId, deptName, sortNo, synopsis, new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 删除部门
	 * @param enterId
	 * @param deptId
	 * @return result 成功（为0）或错误码
	 */
	public static int removeDepartment(int enterId, String deptId) {

		// No local check on deptId; any value is forwarded.
		int reqid = Enterprise.removeDepartment(enterId, deptId, new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 往部门添加员工
	 * @param enterId
	 * @param deptId
	 * @param userids
	 * @return result 成功（为0）或错误码
	 */
	public static int addUserToDept(int enterId, String deptId, ArrayList<Integer> userids) {

		// The same argument shape as removeUserFromDept; only the Enterprise method differs.
		int reqid = Enterprise.addUserToDept(enterId, deptId, userids,new UCSBaseResultCallback());

		return reqid;
	}

	/**
	 * 从部门移除员工
	 * @param enterId
	 * @param deptId
	 * @param userids
	 * @return result 成功（为0）或错误码
	 */
	public static int removeUserFromDept(int enterId, String deptId, ArrayList<Integer> userids) {

		// Mirrors addUserToDept with the same enterprise, department and id-list arguments.
		int reqid = Enterprise.removeUserFromDept(enterId, deptId, userids,new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 检测当前用户是否有创建企业的权限
	 * @return result 成功（为0）或错误码
	 */
	public static int canCreateEnter() {
		// No arguments besides the callback; the dispatcher reaches this without requiring a
		// param.
		int result = Enterprise.canCreateEnter(new UCSBaseResultCallback());
		return result;
	}

	/**
	 * 检测当前用户是否有加入主企业的权限
	 * @return result 成功（为0）或错误码
	 */
	public static int canJoinEnter() {
		// Like canCreateEnter, it needs no param and is dispatched before the blank-param check.
		int result = Enterprise.canJoinEnter(new UCSBaseResultCallback());
		return result;
	}

	/**
	 * 修改用户企业内信息
	 * @param enterId
	 * @param staffId
	 * @param officePhone
	 * @param officePhoneExt
	 * @param faxNumber
	 * @param email
	 * @param mobileNumber
	 * @return result 成功（为0）或错误码
	 */
	public static int editEnterUserInfo(int enterId, String staffId, String officePhone, String officePhoneExt, String faxNumber, String email, String mobileNumber) {
		// Seven values are forwarded in order; enterId comes first, then staffId and the five
		// contact strings.
		int reqid = Enterprise.editEnterUserInfo(enterId, staffId, officePhone, officePhoneExt, faxNumber, email, mobileNumber, new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 修改用户部门内信息
	 * @param enterId
	 * @param deptId
	 * @param userId
	 * @param staffName
	 * @param position
	 * @return result 成功（为0）或错误码
	 */
	public static int editDeptUserInfo(int enterId, String deptId, int userId, String staffName, String position) {
		// staffName and position are passed after the int userId.
		int reqid = Enterprise.editDeptUserInfo(enterId, deptId, userId, staffName, position, new UCSBaseResultCallback());
		return reqid;
	}

	/**
	 * 设置主企业
	 * @param enterId
	 * @return result 成功（为0）或错误码
	 */
	public static int setMasterEnter(int enterId) {
		// Single-number form: the dispatcher derives enterId from the param text with
		// SDTextUtil.stringToInt.
		int reqid = Enterprise.setMasterEnter(enterId, new UCSBaseResultCallback());
		return reqid;
	}


}
