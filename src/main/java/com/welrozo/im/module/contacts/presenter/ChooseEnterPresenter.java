/*
 * Turns enterprise contact-tree responses into list entries for a contact or job picker. The two
 * setters choose contact or job mode, set multi- or single-choice, and hold the exclusion lists.
 * getEnterDetail reads those fields to build one department level: sub-departments first, then
 * that department's own members. getEnterTitleTree builds the breadcrumb in two steps: it fetches
 * the enterprise name first, then the chain of parent departments. The callbacks read the mode
 * fields when the response arrives, not when the request is sent, so a setter called in between
 * changes the filtering.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.EnterInfoResultBlockResponse;
import com.welrozo.contacts.result.enterprise.GetDepartmentTreeResponse;
import com.welrozo.contacts.result.enterprise.ParentDepartmentsBlockResponse;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChooseEnterTreeEntity;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;
import com.welrozo.im.module.contacts.jobchoose.GeneralKeyUtil;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentTreeResult;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberTreeInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSParentDepartmentsBlock;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;

/**
 * 选择企业联系人
 */
public class ChooseEnterPresenter extends BasePresenter {
    /**
     * Decides which exclusion list and key form getEnterDetail uses when it filters members; false
     * selects contact mode.
     */
    private boolean isChooseForJob = false;
    /**
     * Holds keys built by GeneralKeyUtil.getKey(userNumber, deptId); only read in job mode.
     */
    private ArrayList<String> disabledJobUsers = new ArrayList<>();
    /**
     * Defaults to true, and while it is true nothing is filtered out: the exclusion lists only
     * drop entries in single-choice mode.
     */
    private boolean isMultiChoose = true;
    /**
     * Holds user numbers to leave out in contact mode, compared against
     * UCSDeptMemberTreeInfo.getUserNumber().
     */
    private ArrayList<Integer> disabledUsers = new ArrayList<>();
    /**
     * Holds department ids to leave out in single-choice mode; getEnterDetail applies it in both
     * contact and job mode.
     */
    private ArrayList<String> disabledDepartments = new ArrayList<>();

    public ChooseEnterPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Keeps references to the caller's lists, so later edits to those lists change filtering; any
     * job exclusion list set earlier stays but is ignored.
     */
    public void setChooseContact(boolean multiChoose, ArrayList<Integer> disabledUsers, ArrayList<String> disabledDepartments) {
        this.isChooseForJob = false;
        this.isMultiChoose = multiChoose;
        this.disabledUsers = disabledUsers;
        this.disabledDepartments = disabledDepartments;
    }

    /**
     * Leaves disabledUsers and disabledDepartments as they were; the department list still filters
     * sub-departments in job mode.
     */
    public void setChooseJob(boolean multiChoose, ArrayList<String> disabledJobUsers) {
        this.isChooseForJob = true;
        this.isMultiChoose = multiChoose;
        this.disabledJobUsers = disabledJobUsers;
    }

    /**
     * 获取企业、部门详情
     * @param enterId 企业Id
     * @param currDepid 当前部门Id
     * @param reqCallback 回调
     */
    public void getEnterDetail(int enterId, String currDepid,
                                       ReqCallback<ArrayList<ChooseEnterTreeEntity>> reqCallback){
        // Created outside the receiver so complete and onException both hand back the same list;
        // after any failure it is empty.
        ArrayList<ChooseEnterTreeEntity> dataList = new ArrayList<>();
        UCSContacts.getDepartmentTree(mLifecycleOwner, enterId, currDepid, new IResultReceiver<GetDepartmentTreeResponse>() {
            @Override
            public void complete(GetDepartmentTreeResponse result) {
                // Entries are added only for a non-null response with the success code and a
                // result; otherwise the callback still fires with an empty list.
                if (result != null && CommonCode.COMMON_CODE_SUCCESS == result.getCode() && result.getResult() != null){
                    ArrayList<UCSDepartmentInfo> depts = result.getResult().getDepts(); //子部门
                    ArrayList<UCSDeptMemberTreeInfo> depUsers = result.getResult().getUsers();  //部门自身下面的人员
                    if (!SDTextUtil.isEmptyList(depts)){
                        for (UCSDepartmentInfo dept : depts){
                            if (dept == null){
                                continue;
                            }
                            // A department is kept unless all hold: the exclusion list is
                            // non-empty, mode is single-choice, and the list contains its id.
                            // Example: single-choice with ["12"] drops dept "12", while
                            // multi-choice keeps it.
                            if (SDTextUtil.isEmptyList(disabledDepartments) || isMultiChoose || !disabledDepartments.contains(dept.getDeptId())) {
                                ChooseEnterTreeEntity chooseEnterTreeEntity = new ChooseEnterTreeEntity();
                                chooseEnterTreeEntity.setDepartmentInfo(dept);
                                dataList.add(chooseEnterTreeEntity);
                            }
                        }
                    }
                    if (!SDTextUtil.isEmptyList(depUsers)){
                        for (UCSDeptMemberTreeInfo user : depUsers){
                            if (user == null){
                                continue;
                            }
                            // The job key uses the member's own deptId as returned, before the
                            // line below overwrites it; swapping the order would build keys from
                            // the browsed department instead.
                            if ((isChooseForJob ? (!SDTextUtil.isEmptyList(disabledJobUsers) && !isMultiChoose && disabledJobUsers.contains(GeneralKeyUtil.getKey(user.getUserNumber(), user.getDeptId())))
                                    : (!SDTextUtil.isEmptyList(disabledUsers) && !isMultiChoose && disabledUsers.contains(user.getUserNumber())))) {
                                continue;
                        }
                            // Rewrites each member's department to the one being browsed, so every
                            // member entry reports the current level; this changes the SDK objects
                            // themselves.
                            user.setDeptId(result.getResult().getDeptId());
                            user.setDeptName(result.getResult().getDeptName());
                            ChooseEnterTreeEntity chooseEnterTreeEntity = new ChooseEnterTreeEntity();
                            chooseEnterTreeEntity.setUserInfo(user);
                            dataList.add(chooseEnterTreeEntity);
                        }
                    }
                }
                if (reqCallback != null) {
                    // A null response is reported as code -1 with an empty message.
                    reqCallback.onCallback(result != null ? result.getCode() : -1, result != null ? result.getMessage() : "", dataList);
                }
            }

            @Override
            public void onException(Throwable t) {
                if (reqCallback != null) {
                    reqCallback.onCallback(-1,"",dataList);
                }
            }
        });
    }

    /*获取企业标题,包括企业名称，部门列表*/
    public void getEnterTitleTree(int enterId, String currDepid,
                                          ReqCallback<ArrayList<DeparmentTreeTitleEntity>> reqCallback){
        // The enterprise name is needed for the first breadcrumb entry, so the parent-department
        // request waits for this one and only starts when it succeeds with enterprise info.
        UCSContacts.getEnterInfoBlock(mLifecycleOwner, enterId, new IResultReceiver<EnterInfoResultBlockResponse>() {
            @Override
            public void complete(EnterInfoResultBlockResponse result) {
                if (result.isSuccess() && result.getResult().getEnterInfo() != null) {
                    String enterName = result.getResult().getEnterInfo().getEnterName();
                    getEnterTitleTree(enterId, currDepid, enterName, reqCallback);
                }
            }

            @Override
            public void onException(Throwable t) {
            }
        });
    }

    private void getEnterTitleTree(int enterId, String currdepid, String enterName,
                                       ReqCallback<ArrayList<DeparmentTreeTitleEntity>> reqCallback){
        ArrayList<DeparmentTreeTitleEntity> titleTrees = new ArrayList<>();
        // The enterprise level needs no request. Example: enterId 15 with currdepid "15" or "0"
        // yields just the enterprise entry with code 200.
        if (String.valueOf(enterId).equals(currdepid) || "0".equals(currdepid)){    //0id返回第一层级，默认值
            DeparmentTreeTitleEntity titleTree = new DeparmentTreeTitleEntity(1);
            titleTree.setEnterId(enterId);
            titleTree.setEnterName(enterName);
            titleTrees.add(0, titleTree);
            if (reqCallback != null) {
                reqCallback.onCallback(200,"", titleTrees);
            }
        }else {
            // For any deeper department, asks for its parent chain to build entries between the
            // enterprise and the current level.
            UCSContacts.getParentDepartmentsBlock(mLifecycleOwner, enterId, currdepid, new IResultReceiver<ParentDepartmentsBlockResponse>() {
                @Override
                public void complete(ParentDepartmentsBlockResponse result) {
                    if (result.isSuccess() && result.getResult() != null){
                        if (!SDTextUtil.isEmptyList(result.getResult().getDepts())){
                            // Departments are added as type-2 entries in the order returned; null
                            // elements are skipped.
                            for (UCSDepartmentInfo depart : result.getResult().getDepts()){
                                if (depart == null){
                                    continue;
                                }
                                DeparmentTreeTitleEntity childTitleTree = new DeparmentTreeTitleEntity(2);
                                childTitleTree.setDeptId(depart.getDeptId());
                                childTitleTree.setDeptName(depart.getDeptName());
                                titleTrees.add(childTitleTree);
                            }
                        }
                    }
                    // The enterprise entry is inserted at index 0 after the loop, so it comes
                    // first, for example [enterprise, deptA, deptB].
                    DeparmentTreeTitleEntity titleTree = new DeparmentTreeTitleEntity(1);
                    titleTree.setEnterId(enterId);
                    titleTree.setEnterName(enterName);
                    titleTrees.add(0, titleTree);
                    if (reqCallback != null) {
                        reqCallback.onCallback(result.getCode(),result.getMessage(), titleTrees);
                    }
                }

                @Override
                public void onException(Throwable t) {
                    // On an exception the breadcrumb falls back to the enterprise entry alone and
                    // reports code 200.
                    DeparmentTreeTitleEntity titleTree = new DeparmentTreeTitleEntity(1);
                    titleTree.setEnterId(enterId);
                    titleTree.setEnterName(enterName);
                    titleTrees.add(0, titleTree);
                    if (reqCallback != null) {
                        reqCallback.onCallback(200,"", titleTrees);
                    }
                }
            });
        }
    }
}
