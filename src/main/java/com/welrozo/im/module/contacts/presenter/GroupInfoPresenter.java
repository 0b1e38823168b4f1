/*
 * Serves a group's details: it reads group info and the current user's member identity into
 * LiveData on GroupInfoModel, and sends group changes to the contacts SDK. Those changes cover
 * reminders, pinning, search by number, invitations, the avatar and upgrading to an internal
 * group. Reads are published with postValue, so they can arrive from a callback thread. Writes
 * report back through ReqCallback with the server code and message, or -1 on exception. Many
 * failure paths also show a toast here. Successful quit, dissolve and session delete mark the
 * local session deleted through UCSSession, passing the same constant 2 used in the pin and
 * reminder calls.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.contacts.result.group.GroupMemberResponse;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.base.BaseLivePresenter;
import com.welrozo.im.module.contacts.model.GroupInfoModel;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.DeleteMessageBySessionResponse;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.util.DaoReqCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoPresenter extends BaseLivePresenter<GroupInfoModel> {
    /**
     * The data model is handed to BaseLivePresenter and later read back through getDataModel() or
     * mDataModel. Both reads are null-checked before posting.
     */
    public GroupInfoPresenter(LifecycleOwner mLifecycleOwner, GroupInfoModel dataModel) {
        super(mLifecycleOwner, dataModel);
    }

    /**
     * 获取会话是否置顶
     * @param id
     * @param reqCallback
     */
    public void getIsTop(int id, ReqCallback<Boolean > reqCallback){
        // Reads the pinned flag from the local session store, not the server. The stored value is
        // used only when code is 200; any other code reports false with the store's own code and
        // message.
        UCSSession.querySessionIsTop(id, 2, new DaoReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String message, Boolean result) {
                boolean isTop = code == 200 ? result : false;
                reqCallback.onCallback(code, message, isTop);
            }
        });
    }
    /**
     * 根据id获取信息
     * @param id
     */
    public void getGroupInfo(int id) {
        // No callback is taken. Observers of the model's getGroupInfo LiveData receive the
        // outcome, or no update at all when the request fails or throws.
        UCSContacts.getGroupInfo(mLifecycleOwner, id, new IResultReceiver<GetGroupInfoResponse>() {

            @Override
            public void complete(GetGroupInfoResponse getGroupInfoResponse) {
                // On the common success code the group entity is posted. The model is null-checked
                // because the presenter may outlive it.
                if (getGroupInfoResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    UCSGroupInfo entity = getGroupInfoResponse.getResult().getGroupInfo();
                    if(getDataModel() != null){
                        getDataModel().getGroupInfo().postValue(entity);
                    }
                } else if (getGroupInfoResponse.getCode() == 1501) {
                    if(getDataModel() != null){
                        getDataModel().getGroupInfo().postValue(null);
                    }
                } else {
                    //提示信息为：网络请求错误，请检查网络！
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
            }

            @Override
            public void onException(Throwable e) {
                // An exception only shows a toast and leaves the LiveData unchanged, so observers
                // keep whatever value they last had.
                SDToastUtils.showShortToast(R.string.request_error);
            }
        });
    }
    /**
     * 获取身份
     * @param gid
     * @param uid
     */
    public void getUserIsAdmin(int gid, int uid) {
        // Fetches the member record of uid in group gid and posts its memberIdentity into
        // getIdentityType. A failed response, a null result or an exception all post 0 instead.
        UCSContacts.getGroupMember(mLifecycleOwner, gid, uid, new IResultReceiver<GroupMemberResponse>() {
            @Override
            public void complete(GroupMemberResponse response) {
                // With no model there is nothing to post to, so the response is dropped. The
                // exception path below still shows its toast in that case.
                if(mDataModel == null){
                    return;
                }
                if(response.isSuccess() && response.getResult()!=null){
                    mDataModel.getIdentityType().postValue( response.getResult().getGroupMember().getMemberIdentity());
                }else {
                    mDataModel.getIdentityType().postValue( 0);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if(mDataModel != null){
                    mDataModel.getIdentityType().postValue( 0);
                }
                SDToastUtils.showShortToast(R.string.request_error);
            }
        });
    }
    /**
     * 消息免打扰
     * @param groupId
     * @param isNoDisturb
     * @param reqCallback
     */
    public void setDisturb(int groupId, boolean isNoDisturb,ReqCallback<Void> reqCallback) {
        // true calls setupReminder and false calls cancelReminder, and the two handlers share the
        // same shape. In both, the local remind flag is set to the opposite of isNoDisturb on
        // every completed response before the code is checked. The callback then runs, followed by
        // a toast if the code is not success. For example, isNoDisturb=true calls
        // updateRemind(groupId, 2, false).
        if (isNoDisturb) {
            UCSContacts.setupReminder(mLifecycleOwner, groupId, new IResultReceiver<BaseContactsResponse>() {
                @Override
                public void complete(BaseContactsResponse response) {
                    UCSSession.updateRemind(groupId, 2, !isNoDisturb);
                    reqCallback.onCallback(response.getCode(),response.getMessage(),null);
                    if (response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                        SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    // An exception neither updates the local remind flag nor shows a toast; only
                    // the callback reports -1.
                    reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
                }
            });
        } else {
            UCSContacts.cancelReminder(mLifecycleOwner, groupId, new IResultReceiver<BaseContactsResponse>() {
                @Override
                public void complete(BaseContactsResponse response) {
                    UCSSession.updateRemind(groupId, 2, !isNoDisturb);
                    reqCallback.onCallback(response.getCode(),response.getMessage(),null);
                    if (response.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                        SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
                }
            });
        }
    }

    /**
     * 置顶
     * @param groupId
     * @param isTop
     */
    public void setSessionTop(int groupId, final boolean isTop) {
        // Changes the pinned flag only in the local session store. No server request is made and
        // no callback is given.
        UCSSession.updateTop(groupId, 2, isTop);
    }

    /**
     * 号码搜索群
     *
     * @param gid
     * @param findFromPower
     * @param reqCallback
     */
    public void editGroupFindFromNumber(int gid, boolean findFromPower, boolean canFind, ReqCallback<Void> reqCallback) {
        // The two flags collapse into one attribute value for editGroupAttribute.
        // findFromPower=true with canFind=true sends 0, findFromPower=true with canFind=false
        // sends 2, and findFromPower=false sends 1 whatever canFind is.
        int value;
        if (findFromPower) {
            value = canFind ? 0 : 2;
        } else {
            value = 1;
        }

        UCSContacts.editGroupAttribute(mLifecycleOwner, gid, value, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {
                // The callback runs before the failure toast, so the caller's handling happens
                // first.
                reqCallback.onCallback(baseContactsResponse.getCode(),baseContactsResponse.getMessage(),null);
                if(baseContactsResponse.getCode()!=CommonCode.COMMON_CODE_SUCCESS){
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
            }
        });
    }

    public void isInSameEnter(final ArrayList<Integer> uidList, final ReqCallback<ArrayList<Integer>> reqCallback){
        // Two requests in sequence: first the current user's enterprises are fetched, then their
        // ids together with uidList go to isInSameEnter. Each failure at either stage reports -1,
        // an empty message and a new empty list, so callers never receive null here.
        UCSContacts.getUserEnters(mLifecycleOwner, 0, new IResultReceiver<GetUserEntersResponse>() {
            @Override
            public void complete(GetUserEntersResponse userEntersResponse) {
                 // Continues only when the response succeeded, carries a result and lists at least
                 // one enterprise.
                 if(userEntersResponse.isSuccess() && userEntersResponse.getResult()!=null && !SDTextUtil.isEmptyList(userEntersResponse.getResult().getResult())){
                     //用户的所有企业id
                     ArrayList<Integer> enterIds = new ArrayList<>();
                     for (UCSUserEntersAndDeptsInfo ucsUserEntersAndDeptsInfo : userEntersResponse.getResult().getResult()) {
                         enterIds.add(ucsUserEntersAndDeptsInfo.getEnterId());
                     }
                     // Stops before the second request if no enterprise ids were collected.
                     if(!SDTextUtil.isEmptyList(enterIds)){
                         UCSContacts.isInSameEnter(mLifecycleOwner, enterIds, uidList, new IResultReceiver<BaseContactsResponse<ArrayList<Integer>>>() {
                             @Override
                             public void complete(BaseContactsResponse<ArrayList<Integer>> response) {
                                 // Success is reported with a literal 200 rather than the server's
                                 // code. A success with an empty id list also counts as failure
                                 // and reports -1.
                                 if(response.isSuccess() && !SDTextUtil.isEmptyList(response.getResult())){
                                     reqCallback.onCallback(200, "",response.getResult());
                                 }else {
                                     reqCallback.onCallback(-1, "",new ArrayList<>());
                                 }
                             }

                             @Override
                             public void onException(Throwable throwable) {
                                 reqCallback.onCallback(-1, "",new ArrayList<>());
                             }
                         });
                     }else {
                         reqCallback.onCallback(-1, "",new ArrayList<>());
                     }
                 }else {
                     reqCallback.onCallback(-1, "",new ArrayList<>());
                 }
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "",new ArrayList<>());
            }
        });
    }
    /**
     * 群邀请开关
     *
     * @param gid
     * @param isOpen
     * @param reqCallback
     */
    public void editInvitation(int gid, boolean isOpen, ReqCallback<Void> reqCallback) {
        // true calls openGroupInvitation and false calls closeGroupInvitation. Each passes the
        // server code and message to the callback first, then shows a toast on a non-success code.
        if (isOpen) {
            UCSContacts.openGroupInvitation(mLifecycleOwner, gid, new IResultReceiver<BaseContactsResponse>() {
                @Override
                public void complete(BaseContactsResponse response) {
                    reqCallback.onCallback(response.getCode(),response.getMessage(),null);
                    if(response.getCode()!=CommonCode.COMMON_CODE_SUCCESS){
                        SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);

                }
            });
        } else {
            UCSContacts.closeGroupInvitation(mLifecycleOwner, gid, new IResultReceiver<BaseContactsResponse>() {
                @Override
                public void complete(BaseContactsResponse response) {
                    reqCallback.onCallback(response.getCode(),response.getMessage(),null);
                    if(response.getCode()!=CommonCode.COMMON_CODE_SUCCESS){
                        SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
                }
            });
        }
    }

    /**
     * 退群
     * @param gid
     * @param reqCallback
     */
    public void quitGroup(int gid, ReqCallback<Void> reqCallback) {
        UCSContacts.quitGroup(mLifecycleOwner, gid, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {
                // The local session is marked deleted only on the success code. Any other code
                // shows the toast instead, and the callback runs last in both cases.
                if (baseContactsResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    UCSSession.updateDel(gid, 2, true);
                }
                if (baseContactsResponse.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(baseContactsResponse.getCode(),baseContactsResponse.getMessage(),null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);

            }
        });
    }
    /**
     * 删除会话
     *
     * @param sessionId   会话id
     * @param type         会话类型
     * @param reqCallback 回调函数
     */
    public void deleteSession(final int sessionId, final int type, final ReqCallback<Boolean> reqCallback) {
        UCSMessage.deleteMessageBySession(mLifecycleOwner, sessionId, type, new IResultReceiver<DeleteMessageBySessionResponse>() {
            @Override
            public void complete(DeleteMessageBySessionResponse response) {
                // Success needs a success response and a non-null count above zero. The local
                // update always passes 2, while notifyOther receives the caller's type unchanged.
                boolean successResult = response.isSuccess() && response.getResult() != null && response.getResult() > 0;
                if (successResult) {
                    UCSSession.updateDel(sessionId, 2, true);
                    notifyOther(sessionId,type);
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), successResult);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, UCSChatApplication.mContext.getString(R.string.request_error), false);
            }
        });
    }

    /**
     * 解散群
     * @param gid
     * @param reqCallback
     */
    public void dissolveGroup(int gid, ReqCallback<Void> reqCallback) {
        UCSContacts.dissolveGroup(mLifecycleOwner, gid, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {
                // Same sequence as quitGroup: delete the local session on success, show a toast
                // otherwise, then report the server code and message.
                if (baseContactsResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    UCSSession.updateDel(gid, 2, true);
                }
                if (baseContactsResponse.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(baseContactsResponse.getCode(),baseContactsResponse.getMessage(),null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);

            }
        });
    }

    /**
     * 推送
     *
     * @param session
     * @param sessionType
     */
    private void notifyOther(int session, int sessionType) {
        //推送
        UCSSession.recentSessionMaintain(session, sessionType, 4, new IResultReceiver<UCSVoidResultBean>() {
            // Both handlers are empty, so the maintain request's outcome never reaches the callers
            // of deleteSession.
            @Override
            public void complete(UCSVoidResultBean response) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }
    /**
     * 更换群头像
     * @param gid
     * @param groupImgUrl
     * @param reqCallback
     */
    public void editGroupAvatar(int gid, String groupImgUrl, ReqCallback<Void> reqCallback) {

        UCSContacts.editGroupAvatar(mLifecycleOwner, gid, groupImgUrl, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {
                // Here the toast is shown before the callback, the reverse of the invitation
                // handlers.
                if(baseContactsResponse.getCode()!=CommonCode.COMMON_CODE_SUCCESS){
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                }
                reqCallback.onCallback(baseContactsResponse.getCode(),baseContactsResponse.getMessage(),null);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);
            }


        });
    }
    /**
     * 群成员
     * @param gid
     * @param index
     * @param reqCallback
     */
    public void getGroupMemberIds(int gid, int index,  ReqCallback<ArrayList<Integer> > reqCallback) {

        // index is passed unchanged to getGroupMembers and selects which batch of members comes
        // back.
        UCSContacts.getGroupMembers(mLifecycleOwner, gid, index, new IResultReceiver<GroupMembersResponse>() {
            @Override
            public void complete(GroupMembersResponse baseContactsResponse) {
                // Collects the userNumber of each returned member. A non-success code or an empty
                // or null member list gives an empty list, while an exception below passes null,
                // so callers must handle both.
                ArrayList<Integer>list=new ArrayList<>();
                if (baseContactsResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
                    List<UCSGroupMember> userList = baseContactsResponse.getResult().getGroupMemberList();
                    if (userList != null && !userList.isEmpty()) {
                        for (int i = 0; i < userList.size(); i++) {
                            list.add(userList.get(i).getUserNumber());
                        }
                    }
                }
                reqCallback.onCallback(baseContactsResponse.getCode(),baseContactsResponse.getMessage(),list);
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1,UCSChatApplication.mContext.getString(R.string.request_error),null);

            }
        });
    }
    /**
     * 升级内部群
     *
     * @param groupId          群id
     * @param enterId         企业id
     * @param reqCallback 回调函数
     */
    public void updateInner(final int groupId, int enterId, final ReqCallback<Boolean> reqCallback) {
        UCSContacts.upgradeToInternalGroup(mLifecycleOwner, groupId, enterId, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {
                // On failure the server's message is shown when present; otherwise the fixed
                // cannot_be_upgraded_to_an_internal_group text is shown. The callback result is
                // simply isSuccess().
                if (!baseContactsResponse.isSuccess()) {
                    if(!SDTextUtil.isEmpty(baseContactsResponse.getMessage())){
                        SDToastUtils.showShortToast(baseContactsResponse.getMessage());
                    }else {
                        //提示信息为：该群无法升级为内部群组，请检查相关条件
                        SDToastUtils.showShortToast(R.string.cannot_be_upgraded_to_an_internal_group);
                    }
                }
                reqCallback.onCallback(baseContactsResponse.getCode(),baseContactsResponse.getMessage(), baseContactsResponse.isSuccess());
            }

            @Override
            public void onException(Throwable throwable) {
                // An exception reports -1, an empty message and false, with no toast.
                reqCallback.onCallback(-1, "", false);
            }
        });
    }
}
