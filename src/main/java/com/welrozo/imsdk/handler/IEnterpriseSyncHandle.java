package com.welrozo.imsdk.handler;

import com.welrozo.imsdk.types.BuddyIdentity;
import com.welrozo.imsdk.types.DepartmentInfo;
import com.welrozo.imsdk.types.DeptMemberInfo;

import java.util.ArrayList;

/**
 * @brief 组织（企业）数据功能的通知回调
 *
 * 专门用于通知企业，部门人员，部门信息，企业人员，等相关的数据的回调
 *
 * 如果有调用，必须在登录成功后再调用
 *
 * @~english
 * @brief 组织（企业）数据功能的通知回调
 *
 * 专门用于通知企业，部门人员，部门信息，企业人员，等相关的数据的回调
 *
 * 如果有调用，必须在登录成功后再调用
 */
public interface IEnterpriseSyncHandle {

    /**
     * @~chinese
     * 企业添加通知
     * @param enter_ids 企业集合
     * @~english
     * 企业添加通知
     * @param enter_ids 企业集合
     */
    void onEnterAdd(ArrayList<Integer> enter_ids);

    /**
     * @~chinese
     * 企业移除通知
     * @param enter_ids 企业ID集合
     * @~english
     * 企业移除通知
     * @param enter_ids 企业ID集合
     */
    void onEnterRemove(ArrayList<Integer> enter_ids);

    /**
     * @~chinese
     * 企业人员添加通知
     * @param enter_id  企业id
     * @param buddy_ids 企业人员id集合
     * @~english
     * 企业人员添加通知
     * @param enter_id  企业id
     * @param buddy_ids 企业人员id集合
     */
    void onEnterMemberAdd(int enter_id, ArrayList<Integer> buddy_ids);

    /**
     * @~chinese
     * 企业人员移除通知
     * @param enter_id  企业id
     * @param buddy_ids 企业人员id集合
     * @~english
     * 企业人员移除通知
     * @param enter_id  企业id
     * @param buddy_ids 企业人员id集合
     */
    void onEnterMemberRemove(int enter_id, ArrayList<Integer> buddy_ids);

    /**
     * @~chinese
     * 企业人员信息更新通知
     * @param enter_id  企业id
     * @param buddy_ids 企业人员id集合
     * @~english
     * 企业人员信息更新通知
     * @param enter_id  企业id
     * @param buddy_ids 企业人员id集合
     */
    void onEnterMemberUpdate(int enter_id, ArrayList<Integer> buddy_ids);

    /**
     * @~chinese
     * 企业默认切换通知
     * @param enter_id          企业id
     * @~english
     * 企业默认切换通知
     * @param enter_id          企业id
     */
    void onEnterDefaultChange(int enter_id);

    /**
     * @~chinese
     * 企业人员身份变化通知
     * @param enter_id      企业id
     * @param buddy_id      用户id
     * @param role_type     企业身份
     * @~english
     * 企业人员身份变化通知
     * @param enter_id      企业id
     * @param buddy_id      用户id
     * @param role_type     企业身份
     */
    void onEnterMemberIdentiyUpdate(int enter_id, int buddy_id, BuddyIdentity role_type);

    /**
     * @~chinese
     * 企业全量数据更新通知
     * @param enter_ids 企业ID集合
     * @~english
     * 企业全量数据更新通知
     * @param enter_ids 企业ID集合
     */
    void onEnterFullUpdate(ArrayList<Integer> enter_ids);

    /**
     * @~chinese
     * 企业信息更新通知
     * @param enter_ids 企业ID集合
     * @~english
     * 企业信息更新通知
     * @param enter_ids 企业ID集合
     */
    void onEnterInfoUpdate(ArrayList<Integer> enter_ids);

    /**
     * @~chinese
     * 部门添加通知
     * @param enter_id      企业id
     * @param dept_id       部门id
     * @param parent_dept   父部门id
     * @~english
     * 部门添加通知
     * @param enter_id      企业id
     * @param dept_id       部门id
     * @param parent_dept   父部门id
     */
    void onEnterDeptAdd(int enter_id, String dept_id, String parent_dept);

    /**
     * @~chinese
     * 部门信息更新通知
     * @param enter_id  企业id
     * @param dept_ids  部门id集合
     * @~english
     * 部门信息更新通知
     * @param enter_id  企业id
     * @param dept_ids  部门id集合
     */
    void onEnterDeptUpdate(int enter_id, ArrayList<String> dept_ids);

    /**
     * @~chinese
     * 部门移除通知
     * @param enter_id  企业id
     * @param dept_ids  部门id集合
     * @~english
     * 部门移除通知
     * @param enter_id  企业id
     * @param dept_ids  部门id集合
     */
    void onEnterDeptRemove(int enter_id, ArrayList<String> dept_ids);

    /**
     * @~chinese
     * 部门人员添加通知
     * @param enter_id      企业id
     * @param dept_members  部门人员id集合
     * @~english
     * 部门人员添加通知
     * @param enter_id      企业id
     * @param dept_members  部门人员id集合
     */
    void onEnterDeptMemberAdd(int enter_id, ArrayList<DeptMemberInfo> dept_members);

    /**
     * @~chinese
     * 部门人员更新通知
     * @param enter_id      企业id
     * @param dept_members  部门人员id集合
     * @~english
     * 部门人员更新通知
     * @param enter_id      企业id
     * @param dept_members  部门人员id集合
     */
    void onEnterDeptMemberUpdate(int enter_id, ArrayList<DeptMemberInfo> dept_members);

    /**
     * @~chinese
     * 部门人员移除通知
     * @param enter_id      企业id
     * @param dept_members  部门人员id集合
     * @~english
     * 部门人员移除通知
     * @param enter_id      企业id
     * @param dept_members  部门人员id集合
     */
    void onEnterDeptMemberRemove(int enter_id, ArrayList<DeptMemberInfo> dept_members);

    /**
     * @~chinese
     * 部门人员排序通知
     * @param enter_id          企业id
     * @param parent_dept_id    父部门id
     * @param dept_members      部门人员id集合
     * @~english
     * 部门人员排序通知
     * @param enter_id          企业id
     * @param parent_dept_id    父部门id
     * @param dept_members      部门人员id集合
     */
    void onEnterDeptMemberSortUpdate(int enter_id, String parent_dept_id, ArrayList<DeptMemberInfo> dept_members);

    /**
     * @~chinese
     * 部门排序通知
     * @param enter_id          企业id
     * @param parent_dept_id    父部门id
     * @param departments       部门id集合
     * @~english
     * 部门排序通知
     * @param enter_id          企业id
     * @param parent_dept_id    父部门id
     * @param departments       部门id集合
     */
    void onEnterDeptSortUpdate(int enter_id, String parent_dept_id, ArrayList<DepartmentInfo> departments);

}
