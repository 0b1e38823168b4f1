/*
 * Loads a department's direct child departments and members, and builds the breadcrumb title path
 * that leads to that department. Both results go into LiveData holders of the shared
 * DepartmentTreeModel through postValue. getEnterDetail flattens child departments and then users
 * into one list of DepartmentTreeEntity. The public getEnterTitleTree first fetches the enterprise
 * name and then calls the private overload. That overload orders the titles as home (type 0),
 * enterprise (type 1), then parent departments (type 2). Both paths still post a list when the
 * department request fails; only a failed enterprise-name lookup posts nothing.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.EnterInfoResultBlockResponse;
import com.welrozo.contacts.result.enterprise.GetDepartmentTreeResponse;
import com.welrozo.contacts.result.enterprise.ParentDepartmentsBlockResponse;
import com.welrozo.im.module.contacts.base.BaseLivePresenter;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;
import com.welrozo.im.module.contacts.data.DepartmentTreeEntity;
import com.welrozo.im.module.contacts.model.DepartmentTreeModel;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberTreeInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;

/**
 * Each post below checks getDataModel for null first, so a missing model silently drops the result
 * instead of throwing.
 */
public class DepartmentTreePresenter extends BaseLivePresenter<DepartmentTreeModel> {

    public DepartmentTreePresenter(LifecycleOwner lifecycleOwner, DepartmentTreeModel dataModel) {
        super(lifecycleOwner, dataModel);
    }

    /**
     * 获取企业通讯录详情
     */
    public void getEnterDetail(int enterpriseId,String deptId) {
        // The list is created before the request so that complete and onException share it.
        // Departments are added before users, so observers see every sub-department ahead of every
        // member.
        ArrayList<DepartmentTreeEntity> departmentTreeEntities = new ArrayList<>();
        UCSContacts.getDepartmentTree(mLifecycleOwner,enterpriseId, deptId, new IResultReceiver<GetDepartmentTreeResponse>() {
            @Override
            public void complete(GetDepartmentTreeResponse response) {
                // A null response, a code other than COMMON_CODE_SUCCESS, or a null result skips
                // filling and falls through to posting the empty list.
                if (null != response && CommonCode.COMMON_CODE_SUCCESS == response.getCode() && null != response.getResult()) {
                    ArrayList<UCSDepartmentInfo> childOrgs = response.getResult().getDepts();
                    ArrayList<UCSDeptMemberTreeInfo> userInfos = response.getResult().getUsers();
                    if (!SDTextUtil.isEmptyList(childOrgs)) {
                        for (UCSDepartmentInfo info : childOrgs) {
                            // Null entries are skipped so that no entity is created without
                            // department or user info.
                            if (null == info) {
                                continue;
                            }
                            DepartmentTreeEntity entity = new DepartmentTreeEntity();
                            entity.setDepartmentInfo(info);
                            departmentTreeEntities.add(entity);
                        }
                    }
                    if (!SDTextUtil.isEmptyList(userInfos)) {
                        for (UCSDeptMemberTreeInfo info : userInfos) {
                            if (null == info) {
                                continue;
                            }
                            DepartmentTreeEntity entity = new DepartmentTreeEntity();
                            entity.setUserInfo(info);
                            departmentTreeEntities.add(entity);
                        }
                    }
                }
                // Reached on every outcome of complete, so observers always get a list, possibly
                // empty.
                if (null != getDataModel()) {
                    getDataModel().getDepartmentTree().postValue(departmentTreeEntities);
                }

            }

            @Override
            public void onException(Throwable e) {
                if (null != getDataModel()) {
                    getDataModel().getDepartmentTree().postValue(departmentTreeEntities);
                }
            }
        });
    }

    /**
     * 获取部门titletree
     */
    public void getEnterTitleTree(final int enterId,final String deptId) {
        // The enterprise name is needed for the type-1 title entry. If this lookup fails or
        // throws, no title tree is posted at all.
        UCSContacts.getEnterInfoBlock(mLifecycleOwner, enterId, new IResultReceiver<EnterInfoResultBlockResponse>() {
            @Override
            public void complete(EnterInfoResultBlockResponse enterInfoResultBlockResponse) {
                if (enterInfoResultBlockResponse.isSuccess() && null != enterInfoResultBlockResponse.getResult() && null != enterInfoResultBlockResponse.getResult().getEnterInfo()) {
                    String enterName = enterInfoResultBlockResponse.getResult().getEnterInfo().getEnterName();
                    getEnterTitleTree(enterId, deptId, enterName);
                }
            }

            // Left empty: on exception, getDeptTitleTree receives no new value.
            @Override
            public void onException(Throwable throwable) {

            }
        });
    }
    /**
     * 获取部门titletree
     * 标题类型：0 首页，1 企业，2 部门
     */
    private void getEnterTitleTree(final int enterId,final String deptId,final String enterName) {
        // Entries are inserted at index 0 so the prefix comes out in front. For example, parents
        // [A, B] become [enterprise, A, B] and then [home, enterprise, A, B].
        final ArrayList<DeparmentTreeTitleEntity> departmentTreeEntities = new ArrayList<>();
        // A deptId equal to the enterprise id as text (enterId 15 with deptId "15"), or "0", is
        // treated as the enterprise root, so no parent lookup is made and the list is [home,
        // enterprise]. A null deptId matches neither test and goes to the lookup.
        if(String.valueOf(enterId).equals(deptId) || "0".equals(deptId)){
            final DeparmentTreeTitleEntity enterTreeTitleEntity = new DeparmentTreeTitleEntity(1);
            enterTreeTitleEntity.setEnterId(enterId);
            enterTreeTitleEntity.setEnterName(enterName);
            departmentTreeEntities.add(0,enterTreeTitleEntity);
            final DeparmentTreeTitleEntity homeTreeTitleEntity = new DeparmentTreeTitleEntity(0);
            departmentTreeEntities.add(0, homeTreeTitleEntity);
            if (null != getDataModel()) {
                getDataModel().getDeptTitleTree().postValue(departmentTreeEntities);
            }
        }else{
            // Parent departments are appended in the order the response returns them, and the
            // enterprise and home entries are then prepended.
            UCSContacts.getParentDepartmentsBlock(mLifecycleOwner, enterId,deptId, new IResultReceiver<ParentDepartmentsBlockResponse>() {
                @Override
                public void complete(ParentDepartmentsBlockResponse response) {
                    if (response.isSuccess() && null != response.getResult() && !SDTextUtil.isEmptyList(response.getResult().getDepts())) {
                        for (UCSDepartmentInfo info : response.getResult().getDepts()) {
                            if (null == info) {
                                continue;
                            }
                            DeparmentTreeTitleEntity entity = new DeparmentTreeTitleEntity(2);
                            entity.setDeptId(info.getDeptId());
                            entity.setDeptName(info.getDeptName());
                            departmentTreeEntities.add(entity);
                        }
                    }
                    // The prefix is added whether or not parents were found, so a failed lookup
                    // still yields [home, enterprise].
                    final DeparmentTreeTitleEntity enterTreeTitleEntity = new DeparmentTreeTitleEntity(1);
                    enterTreeTitleEntity.setEnterId(enterId);
                    enterTreeTitleEntity.setEnterName(enterName);
                    departmentTreeEntities.add(0,enterTreeTitleEntity);
                    final DeparmentTreeTitleEntity homeTreeTitleEntity = new DeparmentTreeTitleEntity(0);
                    departmentTreeEntities.add(0, homeTreeTitleEntity);
                    if (null != getDataModel()) {
                        getDataModel().getDeptTitleTree().postValue(departmentTreeEntities);
                    }
                }

                @Override
                public void onException(Throwable e) {
                    // Mirrors the success path without parents, so observers get [home,
                    // enterprise] even when the parent lookup throws.
                    final DeparmentTreeTitleEntity enterTreeTitleEntity = new DeparmentTreeTitleEntity(1);
                    enterTreeTitleEntity.setEnterId(enterId);
                    enterTreeTitleEntity.setEnterName(enterName);
                    departmentTreeEntities.add(0,enterTreeTitleEntity);
                    final DeparmentTreeTitleEntity homeTreeTitleEntity = new DeparmentTreeTitleEntity(0);
                    departmentTreeEntities.add(0, homeTreeTitleEntity);
                    if (null != getDataModel()) {
                        getDataModel().getDeptTitleTree().postValue(departmentTreeEntities);
                    }
                }
            });
        }

    }

}
