package com.welrozo.im.module.contacts.choose;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.GetDepartmentTreeResponse;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;
import com.welrozo.im.module.browser.bean.response.ChooseUserResponseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.jobchoose.GeneralKeyUtil;
import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberTreeInfo;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 把选中的部门展开成其下（含各级子部门）的全部人员
 */
public class GetDepartmentUsersUtil {

    /**
     * 部门里的一个人；deptId、deptName 为其所在的部门
     */
    private interface OnMember {
        void onMember(UCSDeptMemberTreeInfo member, String deptId, String deptName);
    }

    /**
     * 按人员 id 返回选中部门下的人员，不含 disabledUsers
     */
    public void getDeptMember(LifecycleOwner owner, HashMap<String, ChooseDepartmentResponseBean> departs,
                              final ArrayList<Integer> disabledUsers, ArrayList<Integer> requiredUsers,
                              final ReqCallback<HashMap<Integer, ChooseUserResponseBean>> reqCallback) {
        final HashMap<Integer, ChooseUserResponseBean> result = new HashMap<>();
        walk(owner, departs.values(), new OnMember() {
            @Override
            public void onMember(UCSDeptMemberTreeInfo member, String deptId, String deptName) {
                int userId = member.getUserNumber();
                if (disabledUsers != null && disabledUsers.contains(userId)) return;
                ChooseContactsBean bean = new ChooseContactsBean(1);
                bean.setUserId(userId);
                bean.setName(getName(member));
                if (member.getUserPublicInfo() != null) bean.setAvatar(member.getUserPublicInfo().getAvatar());
                result.put(userId, bean);
            }
        }, new Runnable() {
            @Override
            public void run() {
                reqCallback.onCallback(200, "", result);
            }
        });
    }

    /**
     * 按“人员 id + 部门 id”返回选中部门下的人员，不含 disabled 和 required 中已有的
     */
    public void getDeptEnterInfos(LifecycleOwner owner, HashMap<String, ChooseDepartmentResponseBean> departs,
                                  final HashMap<String, ChooseJobBean> disabled, final HashMap<String, ChooseJobBean> required,
                                  final ReqCallback<HashMap<String, ChooseJobBean>> reqCallback) {
        final HashMap<String, ChooseJobBean> result = new HashMap<>();
        walk(owner, departs.values(), new OnMember() {
            @Override
            public void onMember(UCSDeptMemberTreeInfo member, String deptId, String deptName) {
                String key = GeneralKeyUtil.getKey(member.getUserNumber(), deptId);
                if ((disabled != null && disabled.containsKey(key)) || (required != null && required.containsKey(key))) return;
                ChooseJobBean bean = new ChooseJobBean();
                bean.setId(member.getUserNumber());
                bean.setDepartmentId(deptId);
                bean.setDepartmentName(deptName);
                bean.setName(getName(member));
                if (member.getUserPublicInfo() != null) bean.setAvatar(member.getUserPublicInfo().getAvatar());
                result.put(key, bean);
            }
        }, new Runnable() {
            @Override
            public void run() {
                reqCallback.onCallback(200, "", result);
            }
        });
    }

    private static String getName(UCSDeptMemberTreeInfo member) {
        if (member.getEnterUserInfo() != null && !SDTextUtil.isEmpty(member.getEnterUserInfo().getRealName())) {
            return member.getEnterUserInfo().getRealName();
        }
        return member.getUserPublicInfo() == null ? "" : member.getUserPublicInfo().getNickName();
    }

    /**
     * 逐级查询各部门，每个人员交给 onMember，全部查完后执行 onDone（在最后一个回调中）
     */
    private void walk(final LifecycleOwner owner, Collection<ChooseDepartmentResponseBean> departs, final OnMember onMember, final Runnable onDone) {
        final int[] pending = {0};
        final Map<String, Boolean> visited = new HashMap<>();
        final Runnable[] finishOne = new Runnable[1];
        finishOne[0] = new Runnable() {
            @Override
            public void run() {
                pending[0]--;
                if (pending[0] == 0) onDone.run();
            }
        };
        final DeptQuery[] query = new DeptQuery[1];
        query[0] = new DeptQuery() {
            @Override
            public void query(final int enterId, final String deptId) {
                if (visited.put(enterId + "_" + deptId, Boolean.TRUE) != null) return;
                pending[0]++;
                UCSContacts.getDepartmentTree(owner, enterId, deptId, new IResultReceiver<GetDepartmentTreeResponse>() {
                    @Override
                    public void complete(GetDepartmentTreeResponse response) {
                        if (response != null && response.getCode() == CommonCode.COMMON_CODE_SUCCESS && response.getResult() != null) {
                            ArrayList<UCSDeptMemberTreeInfo> users = response.getResult().getUsers();
                            if (users != null) {
                                for (UCSDeptMemberTreeInfo user : users) {
                                    if (user != null) onMember.onMember(user, response.getResult().getDeptId(), response.getResult().getDeptName());
                                }
                            }
                            ArrayList<UCSDepartmentInfo> depts = response.getResult().getDepts();
                            if (depts != null) {
                                for (UCSDepartmentInfo dept : depts) {
                                    if (dept != null) query[0].query(enterId, dept.getDeptId());
                                }
                            }
                        }
                        finishOne[0].run();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        finishOne[0].run();
                    }
                });
            }
        };
        pending[0]++;
        for (ChooseDepartmentResponseBean depart : departs) {
            query[0].query(depart.getEnterId(), depart.getId());
        }
        finishOne[0].run();
    }

    private interface DeptQuery {
        void query(int enterId, String deptId);
    }
}
