/*
 * Loads a department's direct child departments and members for the member-management screen, and
 * builds the breadcrumb title path for that department. Both results are posted into the
 * DepartmentTreeModel's LiveData holders. getEnterDetail flattens child departments and then users
 * into one list. The public getEnterTitleTree fetches the enterprise name and then builds titles
 * that start at the enterprise (type 1), followed by parent departments (type 2), with no home
 * entry. The department list is posted on failure too, while a failed enterprise lookup posts no
 * titles.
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

public class EnterDeptMemberManagerPresenter extends BaseLivePresenter<DepartmentTreeModel> {

    public EnterDeptMemberManagerPresenter(LifecycleOwner lifecycleOwner, DepartmentTreeModel dataModel) {
        super(lifecycleOwner, dataModel);
    }

    /**
     * 获取企业通讯录详情
     */
    public void getEnterDetail(final int enterpriseId,final String deptId) {
        // The list is shared by both callbacks, so an exception posts it empty. Departments
        // precede users in the posted order.
        final ArrayList<DepartmentTreeEntity> departmentTreeEntities = new ArrayList<>();
        UCSContacts.getDepartmentTree(mLifecycleOwner, enterpriseId, deptId, new IResultReceiver<GetDepartmentTreeResponse>() {
            @Override
            public void complete(GetDepartmentTreeResponse getDepartmentTreeResponse) {
                // A null response, a non-success code, or a null result leaves the list empty, and
                // it is still posted below.
                if (null != getDepartmentTreeResponse && CommonCode.COMMON_CODE_SUCCESS == getDepartmentTreeResponse.getCode() && null != getDepartmentTreeResponse.getResult()) {
                    ArrayList<UCSDepartmentInfo> childOrgs = getDepartmentTreeResponse.getResult().getDepts();
                    ArrayList<UCSDeptMemberTreeInfo> userInfos = getDepartmentTreeResponse.getResult().getUsers();
                    if (!SDTextUtil.isEmptyList(childOrgs)){
                        for (UCSDepartmentInfo info: childOrgs){
                            // Null entries are skipped so that every entity carries department or
                            // user info.
                            if (null  == info){
                                continue;
                            }
                            DepartmentTreeEntity entity = new DepartmentTreeEntity();
                            entity.setDepartmentInfo(info);
                            departmentTreeEntities.add(entity);
                        }
                    }
                    if (!SDTextUtil.isEmptyList(userInfos)){
                        for (UCSDeptMemberTreeInfo info: userInfos){
                            if (null  == info){
                                continue;
                            }
                            DepartmentTreeEntity entity = new DepartmentTreeEntity();
                            entity.setUserInfo(info);
                            departmentTreeEntities.add(entity);
                        }
                    }
                }
                // Runs after any outcome of complete; a null data model drops the result.
                if (null != getDataModel()){
                    getDataModel().getDepartmentTree().postValue(departmentTreeEntities);
                }
            }

            @Override
            public void onException(Throwable e) {
                // Observers cannot tell an exception apart from a department with no children.
                if (null != getDataModel()){
                    getDataModel().getDepartmentTree().postValue(departmentTreeEntities);
                }
            }
        });
    }

    /**
     * 获取部门titletree
     */
    public void getEnterTitleTree(final int enterId,final String deptId) {
        // The title tree cannot be built without the enterprise name; on failure or exception
        // nothing is posted.
        UCSContacts.getEnterInfoBlock(mLifecycleOwner, enterId, new IResultReceiver<EnterInfoResultBlockResponse>() {
            @Override
            public void complete(EnterInfoResultBlockResponse enterInfoResultBlockResponse) {
                // Only a successful response whose enterprise info is present continues to the
                // title build.
                if (enterInfoResultBlockResponse.isSuccess() && null != enterInfoResultBlockResponse.getResult().getEnterInfo()){
                    final String enterName = enterInfoResultBlockResponse.getResult().getEnterInfo().getEnterName();
                    getEnterTitleTree(enterId,deptId,enterName);
                }
            }

            // Left empty: an exception leaves the title tree unchanged.
            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * 获取部门titletree
     * 标题类型：1 企业，2 部门
     */
    private void getEnterTitleTree(final int enterId,final String deptId,final String enterName) {
        // The enterprise entry is inserted at index 0 after the parents are appended, so parents
        // [A, B] become [enterprise, A, B].
        final ArrayList<DeparmentTreeTitleEntity> departmentTreeEntities = new ArrayList<>();
        // A deptId of "0", or one equal to the enterprise id as text (enterId 7 with deptId "7"),
        // is the enterprise root, so the list is just [enterprise] and no lookup is made.
        if(String.valueOf(enterId).equals(deptId) || "0".equals(deptId)){
            final DeparmentTreeTitleEntity enterTreeTitleEntity = new DeparmentTreeTitleEntity(1);
            enterTreeTitleEntity.setEnterId(enterId);
            enterTreeTitleEntity.setEnterName(enterName);
            departmentTreeEntities.add(0,enterTreeTitleEntity);
            if (null != getDataModel()) {
                getDataModel().getDeptTitleTree().postValue(departmentTreeEntities);
            }
        }else{
            // Parent departments keep the order the response returns them in.
            UCSContacts.getParentDepartmentsBlock(mLifecycleOwner, enterId,deptId, new IResultReceiver<ParentDepartmentsBlockResponse>() {
                @Override
                public void complete(ParentDepartmentsBlockResponse response) {
                    if (response.isSuccess() && null != response.getResult() && !SDTextUtil.isEmptyList(response.getResult().getDepts())){
                        for (UCSDepartmentInfo info: response.getResult().getDepts()){
                            if (null  == info){
                                continue;
                            }
                            DeparmentTreeTitleEntity entity = new DeparmentTreeTitleEntity(2);
                            entity.setDeptId(info.getDeptId());
                            entity.setDeptName(info.getDeptName());
                            departmentTreeEntities.add(entity);
                        }
                    }
                    // The enterprise entry is prepended even when no parents were returned, giving
                    // [enterprise].
                    final DeparmentTreeTitleEntity enterTreeTitleEntity = new DeparmentTreeTitleEntity(1);
                    enterTreeTitleEntity.setEnterId(enterId);
                    enterTreeTitleEntity.setEnterName(enterName);
                    departmentTreeEntities.add(0,enterTreeTitleEntity);
                    if (null != getDataModel()) {
                        getDataModel().getDeptTitleTree().postValue(departmentTreeEntities);
                    }
                }

                @Override
                public void onException(Throwable e) {
                    // On exception the path still posts [enterprise], so the breadcrumb never ends
                    // up empty here.
                    final DeparmentTreeTitleEntity enterTreeTitleEntity = new DeparmentTreeTitleEntity(1);
                    enterTreeTitleEntity.setEnterId(enterId);
                    enterTreeTitleEntity.setEnterName(enterName);
                    departmentTreeEntities.add(0,enterTreeTitleEntity);
                    if (null != getDataModel()) {
                        getDataModel().getDeptTitleTree().postValue(departmentTreeEntities);
                    }
                }
            });
        }

    }

}
