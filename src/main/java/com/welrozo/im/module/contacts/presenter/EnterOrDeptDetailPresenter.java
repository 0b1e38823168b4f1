/*
 * Wraps contacts SDK requests about enterprises and departments (default enterprise, enterprise
 * and department details, setting the master enterprise, leaving an enterprise) and turns each
 * asynchronous result into a ReqCallback call carrying a code, a message and a value. Every
 * request reports an exception as code -1 with an empty message. The user's "common" departments
 * are kept locally as a JSON array in shared preferences. isCommonDept only reads that array.
 * setCommonDept checks additions against the server first, then operateUsualDept rewrites the
 * stored array and broadcasts the new list as a UsualDeptChangeEvent.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.BasePresenter;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.BaseContactsResponse;
import com.welrozo.contacts.result.enterprise.GetDepartmentInfoResponse;
import com.welrozo.contacts.result.enterprise.GetEnterInfoResponse;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.contacts.result.enterprise.UserDepartmentsBlockResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.bean.CommonDeptBean;
import com.welrozo.im.module.contacts.event.UsualDeptChangeEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserDepartmentsBlock;
import com.welrozo.im.utils.SharePrefs;

import java.util.ArrayList;
import java.util.Iterator;

public class EnterOrDeptDetailPresenter extends BasePresenter {

    public EnterOrDeptDetailPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

	/**
	 * 获取默认企业id
	 * */
	public void getDefaultEnter(ReqCallback<Integer> reqCallback) {
		UCSContacts.getUserEnters(mLifecycleOwner, 0, new IResultReceiver<GetUserEntersResponse>() {
			@Override
			public void complete(GetUserEntersResponse getUserEntersResponse) {
				// enterId stays 0 when the request fails or carries no result, so the caller gets
				// 0 together with the server's code and message.
				int enterId = 0;
				if (getUserEntersResponse.isSuccess() && getUserEntersResponse.getResult() != null){
					enterId = getUserEntersResponse.getResult().getEnterId();
				}
				reqCallback.onCallback(getUserEntersResponse.getCode(), getUserEntersResponse.getMessage(), enterId);
			}
			@Override
			public void onException(Throwable throwable) {
				reqCallback.onCallback(-1, "", 0);
			}
		});
	}

	/**
     * 获取单个企业详情
     * @param enterId
     * @param reqCallback
     */
    public void getEnterDetail(int enterId, final ReqCallback<UCSEnterInfo> reqCallback) {
        UCSContacts.getEnterInfo(mLifecycleOwner,enterId, new IResultReceiver<GetEnterInfoResponse>() {
            @Override
            public void complete(GetEnterInfoResponse getEnterInfoResponse) {
                if(getEnterInfoResponse.isSuccess() && getEnterInfoResponse.getResult() != null) {
                    // On success the reported code is fixed at 200 with an empty message rather
                    // than the response's own values. The enterprise info is unwrapped from a
                    // nested result.
                    reqCallback.onCallback(200, "", getEnterInfoResponse.getResult().getResult());
                } else {
                    // On failure the server's code and message are passed through with a null
                    // value, so callers must null-check before use.
                    reqCallback.onCallback(getEnterInfoResponse.getCode(), getEnterInfoResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", null);
            }
        });
    }

    /**
     * 部门信息
     * @param enterId
     * @param deptId
     * @param reqCallback
     */
    public void getDepartmentInfo(int enterId, String deptId, final ReqCallback<UCSDepartmentInfo> reqCallback) {
        UCSContacts.getDepartmentInfo(mLifecycleOwner,enterId, deptId, new IResultReceiver<GetDepartmentInfoResponse>() {
            @Override
            public void complete(GetDepartmentInfoResponse getDepartmentInfoResponse) {
                if(getDepartmentInfoResponse.isSuccess() && getDepartmentInfoResponse.getResult() != null) {
                    // Follows the same pattern as getEnterDetail: a fixed 200 and empty message on
                    // success, and the server's code and message with null otherwise.
                    reqCallback.onCallback(200, "", getDepartmentInfoResponse.getResult().getResult());
                } else {
                    reqCallback.onCallback(getDepartmentInfoResponse.getCode(), getDepartmentInfoResponse.getMessage(), null);
                }
            }
            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", null);
            }
        });
    }

    /**
     * 设置默认企业
     * @param enterId
     * @param reqCallback
     */
    public void setMasterEnter(int enterId, final ReqCallback<Boolean> reqCallback) {
        UCSContacts.setMasterEnter(mLifecycleOwner,enterId, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {
                // The boolean is the response's own success flag, so callers can branch on it
                // without interpreting the code.
                reqCallback.onCallback(baseContactsResponse.getCode(), baseContactsResponse.getMessage(), baseContactsResponse.isSuccess());
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", false);
            }
        });
    }

    /**
     * 退出企业
     * @param enterId
     * @param reqCallback
     */
    public void quitEnter(int enterId, final ReqCallback<Boolean> reqCallback) {
        UCSContacts.leaveEnterFromUser(mLifecycleOwner, enterId, new IResultReceiver<BaseContactsResponse>() {
            @Override
            public void complete(BaseContactsResponse baseContactsResponse) {
                reqCallback.onCallback(baseContactsResponse.getCode(), baseContactsResponse.getMessage(), baseContactsResponse.isSuccess());
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", false);
            }
        });
    }

    /**
     * 该部门是不是常用部门
     * */
    public boolean isCommonDept(int enterId, String deptId) {
        // The stored list is parsed fresh on every call. A missing or empty preference string
        // leaves this empty list, and the method returns false.
        ArrayList<CommonDeptBean> deptBeanList = new ArrayList<>();
        String deptListJson = SharePrefs.get(UCSChatApplication.getContext(), SharePrefs.getKeyUserUsualDept(), "");
        if (!SDTextUtil.isEmpty(deptListJson)) {
            deptBeanList = new Gson().fromJson(deptListJson, new TypeToken<ArrayList<CommonDeptBean>>(){}.getType());
        }
        if (SDTextUtil.isEmptyList(deptBeanList)) {
            return false;
        }
        for (CommonDeptBean commonDeptBean : deptBeanList) {
            // A match needs both the enterprise id and the department id. deptId must be non-null
            // because equals is called on it.
            if (enterId == commonDeptBean.getEnterId() && deptId.equals(commonDeptBean.getDeptId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置常用部门
     * @param enterId
     * @param deptid
     * @param deptName
     * @param isAdd 增加还是删除
     * */
    public void setCommonDept(int enterId, String deptid, String deptName, boolean isAdd, final ReqCallback<Boolean> reqCallback) {
        // Removal is purely local: there is no server check, and the callback always reports 200
        // and true after the stored list is rewritten.
        if (!isAdd) {
            operateUsualDept(enterId, deptid, deptName, isAdd);
            reqCallback.onCallback(200, "", true);
            return;
        }
        // Before adding, this fetches the departments the current user belongs to in this
        // enterprise. The uid is cast to int for the request.
        UCSContacts.getUserDepartmentsBlock(mLifecycleOwner, enterId, (int) UCSChat.getUid(), new IResultReceiver<UserDepartmentsBlockResponse>() {
            @Override
            public void complete(UserDepartmentsBlockResponse userDepartmentsBlockResponse) {
                if (!userDepartmentsBlockResponse.isSuccess() || userDepartmentsBlockResponse.getResult() == null) {
                    // A failed or empty response reports the server code with an empty message and
                    // false, and leaves the stored list unchanged.
                    reqCallback.onCallback(userDepartmentsBlockResponse.getCode(), "", false);
                } else {
                    UCSUserDepartmentsBlock userDepartmentsBlock = userDepartmentsBlockResponse.getResult();
                    for (UCSDepartmentInfo ucsDepartmentInfo : userDepartmentsBlock.getDepts()) {
                        // A department the user already belongs to is rejected with a localized
                        // message. For example, if the user is in department "d1" of enterprise 5,
                        // setCommonDept(5, "d1", ..., true, cb) reports false and stores nothing.
                        if (deptid.equals(ucsDepartmentInfo.getDeptId())) {
                            reqCallback.onCallback(userDepartmentsBlockResponse.getCode(), UCSChatApplication.mContext.getString(R.string.my_department_can_not_be_common_department), false);
                            return;
                        }
                    }
                    // This point is reached only after no department of the user matched deptid.
                    operateUsualDept(enterId, deptid, deptName, isAdd);
                    reqCallback.onCallback(userDepartmentsBlockResponse.getCode(), userDepartmentsBlockResponse.getMessage(), true);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                reqCallback.onCallback(-1, "", false);
            }
        });

    }

    /**
     * 修改常用部门
     * @param isAdd 增加还是删除
     * */
    private void operateUsualDept(int enterId, String deptId, String deptName, boolean isAdd) {
        // Performs a read-modify-write of the whole preference value. The list parsed here
        // replaces the stored JSON completely at the end.
        ArrayList<CommonDeptBean> deptBeanList = new ArrayList<>();
        String deptListJson = SharePrefs.get(UCSChatApplication.getContext(), SharePrefs.getKeyUserUsualDept(), "");
        if (!SDTextUtil.isEmpty(deptListJson)) {
            deptBeanList = new Gson().fromJson(deptListJson, new TypeToken<ArrayList<CommonDeptBean>>(){}.getType());
        }
        if (isAdd){
            // Adding does not check for an existing entry. Adding the same department twice stores
            // two equal entries, and isCommonDept still returns true for it.
            deptBeanList.add( new CommonDeptBean(enterId, deptId, deptName));
        } else {
            if (!SDTextUtil.isEmptyList(deptBeanList)) {
                // Removal stops at the first match, so each call removes at most one entry. If a
                // department was stored twice, one entry remains.
                for (Iterator<CommonDeptBean> iterator = deptBeanList.iterator(); iterator.hasNext(); ) {
                    CommonDeptBean commonDeptBean = iterator.next();
                    if (enterId == commonDeptBean.getEnterId() && deptId.equals(commonDeptBean.getDeptId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        // The list is written back before the event is posted, so a listener that rereads the
        // preference already sees the new state. The event carries the same list instance that was
        // serialized.
        SharePrefs.set(UCSChatApplication.getContext(), SharePrefs.getKeyUserUsualDept(), new Gson().toJson(deptBeanList));
        SDEventManager.post(new UsualDeptChangeEvent(deptBeanList));
    }
}
