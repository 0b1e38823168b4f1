/*
 * Forwards enterprise contact sync events from the IM SDK to the remote service. Each event
 * becomes a notification whose first argument is 1 and whose second is an event code from 0 to 16,
 * with a JSON string made by one lazily created Gson. Every handler returns early unless
 * IMRemoteServiceBusiness reports enterprise mode, and most also stop when SDTextUtil.isEmptyList
 * reports the input list empty. The member add, member update, single department member update and
 * department add handlers first ask Enterprise to fetch the affected records. They send from that
 * fetch's completion callback, whatever status or result it reports, while the other handlers send
 * at once. SDK types such as DeptMemberInfo are turned into the UCS bean types by serializing to
 * JSON and parsing back.
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfo;
import com.welrozo.im.sdk.communication.course.remote.service.business.IMRemoteServiceBusiness;
import com.welrozo.imsdk.handler.IEnterpriseSyncHandle;
import com.welrozo.imsdk.service.Enterprise;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.callback.GetDepartmentInfoCallback;
import com.welrozo.imsdk.service.callback.GetDeptMemberInfoCallback;
import com.welrozo.imsdk.service.callback.GetEnterInfoCallback;
import com.welrozo.imsdk.service.callback.GetEnterUserInfoCallback;
import com.welrozo.imsdk.service.callback.GetEnterUserInfosCallback;
import com.welrozo.imsdk.service.result.DepartmentInfoResult;
import com.welrozo.imsdk.service.result.DeptMemberInfoResult;
import com.welrozo.imsdk.service.result.EnterInfoResult;
import com.welrozo.imsdk.service.result.EnterUserInfoResult;
import com.welrozo.imsdk.service.result.EnterUserInfosResult;
import com.welrozo.imsdk.types.BuddyIdentity;
import com.welrozo.imsdk.types.DepartmentInfo;
import com.welrozo.imsdk.types.DeptMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 将企业同步事件转发给远程服务
 */
public class EnterpriseSyncNotification implements IEnterpriseSyncHandle {

    /**
     * Created on the first getGson call and then reused by every handler and callback of this
     * object.
     */
    private Gson mGson = null;

    private Gson getGson(){
        if(mGson == null){
            mGson = new Gson();
        }
        return mGson;
    }

    @Override
    public void onEnterRemove(ArrayList<Integer> enterIds) {
        // Every handler in this class starts with this check, so nothing reaches the remote
        // service while enterprise mode is off.
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(enterIds)){
            return;
        }


        // Gson writes the id list as a JSON array; for example, ids 3 and 7 become [3,7].
        String response = getGson().toJson(enterIds);
        // The first argument is 1 for every enterprise event in this class. The second picks the
        // event: 0 removal, 1 add, 2 info update, 3 full update, 4 default change, and so on up to
        // 16.
        IMRemoteServiceBusiness.getInstance().notification(1, 0, response);

    }

    @Override
    public void onEnterAdd(ArrayList<Integer> enterIds) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(enterIds)){
            return;
        }


        String response = getGson().toJson(enterIds);
        IMRemoteServiceBusiness.getInstance().notification(1, 1, response);

    }

    @Override
    public void onEnterInfoUpdate(ArrayList<Integer> enterIds) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(enterIds)){
            return;
        }


        String response = getGson().toJson(enterIds);
        IMRemoteServiceBusiness.getInstance().notification(1, 2, response);
    }

    @Override
    public void onEnterFullUpdate(ArrayList<Integer> enterIds) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(enterIds)){
            return;
        }


        String response = getGson().toJson(enterIds);
        IMRemoteServiceBusiness.getInstance().notification(1, 3, response);
    }

    @Override
    public void onEnterDefaultChange(int enterId) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }


        // Unlike the list handlers, this sends the id as plain decimal text (42 becomes the string
        // 42), with no Gson call and no emptiness check.
        String response = String.valueOf(enterId);
        IMRemoteServiceBusiness.getInstance().notification(1, 4, response);
    }

    @Override
    public void onEnterMemberAdd(final int enterId, final ArrayList<Integer> listUserId) {

        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(listUserId)){
            return;
        }

        // A single id takes a one-user path that first checks whether it is the logged-in user.
        // Two or more ids are fetched together in one getEnterUserInfos call.
        if (listUserId.size() == 1){
            // 我获取到了我的信息，获取我所在企业的信息。刷新一遍
            if (User.getUserInfoBlock() != null && User.getUserInfoBlock().getUserInfo() != null){
                // When the only added member is the current user, the whole enterprise's info is
                // fetched instead of one user's. The return below stops the single-user fetch from
                // also running.
                if ((listUserId.get(0).intValue() == User.getUserInfoBlock().getUserInfo().getUserNumber())){
                    Enterprise.getEnterInfo(enterId, new GetEnterInfoCallback() {
                        @Override
                        public void onCompleted(int i, EnterInfoResult enterInfoResult) {
                            // The callback ignores its status and result and builds the bean from
                            // the captured enterId and listUserId. Those parameters are final so
                            // the anonymous class can capture them.
                            EnterMemberAddBean bean = new EnterMemberAddBean(enterId,listUserId);
                            String response = getGson().toJson(bean);
                            IMRemoteServiceBusiness.getInstance().notification(1, 5, response);


                        }
                    });
                    return;
                }
            }


            // 此处为单个用户
            Enterprise.getEnterUserInfo(enterId, listUserId.get(0).intValue(), new GetEnterUserInfoCallback() {
                @Override
                public void onCompleted(int requestId, EnterUserInfoResult result) {
                    // All three member-add paths send code 5 with the original id list, not with
                    // any fetched data.
                    EnterMemberAddBean bean = new EnterMemberAddBean(enterId,listUserId);
                    String response = getGson().toJson(bean);
                    IMRemoteServiceBusiness.getInstance().notification(1, 5, response);

                }
            });

        }else{

            // For several ids, such as [11,12,13], one batch fetch runs and a single code-5
            // notification carries all three ids.
            Enterprise.getEnterUserInfos(enterId, listUserId, new GetEnterUserInfosCallback() {
                @Override
                public void onCompleted(int i, EnterUserInfosResult enterUserInfosResult) {
                    EnterMemberAddBean bean = new EnterMemberAddBean(enterId,listUserId);
                    String response = getGson().toJson(bean);
                    IMRemoteServiceBusiness.getInstance().notification(1, 5, response);

                }
            });

        }
    }

    @Override
    public void onEnterMemberRemove(int enterId, ArrayList<Integer> userIds) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(userIds)){
            return;
        }

        // Removal reuses EnterMemberAddBean, so receivers get the same enterId and listUserId keys
        // as for adds. It is sent as code 6 with no prior fetch.
        EnterMemberAddBean bean = new EnterMemberAddBean(enterId,userIds);
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(1, 6, response);

    }

    @Override
    public void onEnterMemberUpdate(final int enterId,final ArrayList<Integer> userIds) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(userIds)){
            return;
        }
        // Follows the same single-versus-batch split as member add, without the current-user
        // check; both paths send code 7 from the fetch callback.
        if (userIds.size() == 1){
            // 此处为单个用户
            Enterprise.getEnterUserInfo(enterId, userIds.get(0).intValue(), new GetEnterUserInfoCallback() {
                @Override
                public void onCompleted(int requestId, EnterUserInfoResult enterUserInfoResult) {
                    EnterMemberAddBean bean = new EnterMemberAddBean(enterId,userIds);
                    String response = getGson().toJson(bean);
                    IMRemoteServiceBusiness.getInstance().notification(1, 7, response);

                }
            });

        }else{
            Enterprise.getEnterUserInfos(enterId, userIds, new GetEnterUserInfosCallback() {
                @Override
                public void onCompleted(int i, EnterUserInfosResult enterUserInfosResult) {
                    EnterMemberAddBean bean = new EnterMemberAddBean(enterId,userIds);
                    String response = getGson().toJson(bean);
                    IMRemoteServiceBusiness.getInstance().notification(1, 7, response);

                }
            });

        }
    }

    @Override
    public void onEnterMemberIdentiyUpdate(int enterId, int userId, BuddyIdentity identity) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        // Only the identity's integer value goes into the bean, next to the enterprise and user
        // ids, and it is sent as code 8.
        EnterMemberIdentityUpdateBean bean = new EnterMemberIdentityUpdateBean(enterId,userId,identity.getValue());
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(1, 8, response);

    }

    @Override
    public void onEnterDeptAdd(final int enterId, final String parentDeptId, final String deptId) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        // An empty department id or the id "0" ends the call before any fetch or notification.
        if (SDTextUtil.isEmpty(deptId) || "0".equals(deptId)){
            return;
        }

        Enterprise.getDepartmentInfo(enterId, deptId, new GetDepartmentInfoCallback() {
            @Override
            public void onCompleted(int i, DepartmentInfoResult departmentInfoResult) {
                // Once getDepartmentInfo completes, whatever its result, this sends the enterprise
                // id, parent id and new department id as code 9.
                EnterDeptAddBean bean = new EnterDeptAddBean(enterId,parentDeptId,deptId);
                String response = getGson().toJson(bean);
                IMRemoteServiceBusiness.getInstance().notification(1, 9, response);

            }
        });


    }

    @Override
    public void onEnterDeptRemove(int enterId, ArrayList<String> deptIds) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(deptIds)){
            return;
        }

        // Sends the id list straight away as code 10, with no fetch.
        EnterDeptRemoveBean bean = new EnterDeptRemoveBean(enterId,deptIds);
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(1, 10, response);

    }

    @Override
    public void onEnterDeptUpdate(int enterId, ArrayList<String> deptIds) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(deptIds)){
            return;
        }

        // Starts one fetch per usable department id without waiting for it. The callbacks are
        // empty, so the code-11 notification below may go out before any fetch finishes.
        for (String deptId : deptIds) {
            if (SDTextUtil.isEmpty(deptId) || "0".equals(deptId)){
                continue;
            }
            Enterprise.getDepartmentInfo(enterId, deptId, new GetDepartmentInfoCallback() {
                @Override
                public void onCompleted(int i, DepartmentInfoResult departmentInfoResult) {

                }
            });
        }


        // The bean carries the full original list, including any empty or "0" ids skipped above.
        // It reuses EnterDeptRemoveBean's enterId and deptIds shape.
        EnterDeptRemoveBean bean = new EnterDeptRemoveBean(enterId,deptIds);
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(1, 11, response);

    }

    @Override
    public void onEnterDeptMemberAdd(int enterId, ArrayList<DeptMemberInfo> deptMembers) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(deptMembers)){
            return;
        }

        // Turns DeptMemberInfo into UCSDeptMemberInfo by serializing to JSON and parsing back,
        // matching fields by name. Gson builds a List type as an ArrayList, which is why the
        // assignment to ArrayList holds.
        ArrayList<UCSDeptMemberInfo> ucsMembers = getGson().fromJson(getGson().toJson(deptMembers),new TypeToken<List<UCSDeptMemberInfo>>(){}.getType());
        EnterDeptMemberAddBean bean = new EnterDeptMemberAddBean(enterId,ucsMembers);
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(1, 12, response);

    }

    @Override
    public void onEnterDeptMemberRemove(int enterId, ArrayList<DeptMemberInfo> deptMembers) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(deptMembers)){
            return;
        }

        // Uses the same conversion and the same bean as department member add; only the code, 13,
        // differs.
        ArrayList<UCSDeptMemberInfo> ucsMembers = getGson().fromJson(getGson().toJson(deptMembers),new TypeToken<List<UCSDeptMemberInfo>>(){}.getType());
        EnterDeptMemberAddBean bean = new EnterDeptMemberAddBean(enterId,ucsMembers);
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(1, 13, response);

    }

    @Override
    public void onEnterDeptMemberUpdate(final int enterId, final ArrayList<DeptMemberInfo> deptMembers) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        if (SDTextUtil.isEmptyList(deptMembers)){
            return;
        }

        // A single member is fetched again by its department id and user number before code 14 is
        // sent. Several members are converted and sent at once with no fetch.
        if (deptMembers.size() == 1){
            // 获取指定部门成员数据
            Enterprise.getDeptMemberInfo(enterId, deptMembers.get(0).getDeptId(), deptMembers.get(0).getUserNumber(), new GetDeptMemberInfoCallback() {
                @Override
                public void onCompleted(int i, DeptMemberInfoResult deptMemberInfoResult) {
                    // 通知发送list
                    ArrayList<UCSDeptMemberInfo> ucsMembers = getGson().fromJson(getGson().toJson(deptMembers),new TypeToken<List<UCSDeptMemberInfo>>(){}.getType());
                    // Sends the members as received, not the fetched record; the callback's result
                    // is not read.
                    EnterDeptMemberAddBean bean = new EnterDeptMemberAddBean(enterId,ucsMembers);
                    String response = getGson().toJson(bean);
                    IMRemoteServiceBusiness.getInstance().notification(1, 14, response);

                }
            });

        }else{
            // Multi-member path: the list is converted and sent synchronously as code 14.
            ArrayList<UCSDeptMemberInfo> ucsMembers = getGson().fromJson(getGson().toJson(deptMembers),new TypeToken<List<UCSDeptMemberInfo>>(){}.getType());
            EnterDeptMemberAddBean bean = new EnterDeptMemberAddBean(enterId,ucsMembers);
            String response = getGson().toJson(bean);
            IMRemoteServiceBusiness.getInstance().notification(1, 14, response);

        }

    }

    @Override
    public void onEnterDeptMemberSortUpdate(int enterId, String deptId, ArrayList<DeptMemberInfo> deptMembers) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        // There is no emptiness check here, so an empty list still goes out as code 15, and a null
        // list becomes a null member list.
        ArrayList<UCSDeptMemberInfo> ucsMembers = getGson().fromJson(getGson().toJson(deptMembers),new TypeToken<List<UCSDeptMemberInfo>>(){}.getType());
        EnterDeptMemberSortUpdateBean bean = new EnterDeptMemberSortUpdateBean(enterId,deptId,ucsMembers);
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(1, 15, response);

    }

    @Override
    public void onEnterDeptSortUpdate(int enterId, String deptId, ArrayList<DepartmentInfo> depts) {
        if (!IMRemoteServiceBusiness.getInstance().isEnterprise()){
            return;
        }

        // Converts DepartmentInfo into UCSDepartmentInfo by the same JSON round trip and sends
        // code 16, again without checking depts for empty.
        ArrayList<UCSDepartmentInfo> ucsDepts = getGson().fromJson(getGson().toJson(depts),new TypeToken<List<UCSDepartmentInfo>>(){}.getType());
        EnterDeptSortUpdateBean bean = new EnterDeptSortUpdateBean(enterId,deptId,ucsDepts);
        String response = getGson().toJson(bean);
        IMRemoteServiceBusiness.getInstance().notification(1, 16, response);

    }
}
