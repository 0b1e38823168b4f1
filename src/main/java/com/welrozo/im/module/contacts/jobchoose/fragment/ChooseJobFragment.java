/*
 * Lets the user pick people and departments from an enterprise tree, one department at a time: a
 * horizontal breadcrumb list shows the path to the current department, and a vertical list shows
 * that department's child departments and members. getData reloads both lists from enterId and
 * deptId. Those ids change through setEnterIdDeptId, breadcrumb taps, department taps and the
 * header back button. The host activity's maps hold the lasting selection: after each load
 * patchPageDataList rebuilds every row's flags from them, and every tap or select-all writes back
 * to them. In single-choice mode a user tap adds that one user and finishes selection at once.
 */
package com.welrozo.im.module.contacts.jobchoose.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.SelectAllListener;
import com.welrozo.im.module.contacts.adapter.ChooseEnterTreeAdapter;
import com.welrozo.im.module.contacts.adapter.DepartmentTreeTitleAdapter;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseEnterTreeEntity;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;
import com.welrozo.im.module.contacts.jobchoose.GeneralKeyUtil;
import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;
import com.welrozo.im.module.contacts.presenter.ChooseEnterPresenter;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseJobFragment extends BaseJobChooseFragment implements SelectAllListener {

    public static String TAG="ChooseJobFragment";

    /**
     * Department whose children are listed; starts as "0" until setEnterIdDeptId or a navigation
     * tap replaces it.
     */
    private String deptId="0";

    /**
     * Enterprise id sent with deptId in both presenter queries; stays 0 unless setEnterIdDeptId
     * runs before loading.
     */
    private int enterId=0;

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;

    @BindView(R.id.rv_enter_dept)
    RecyclerView rvEnterDept;

    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;

    @BindView(R.id.mLayoutSessionListSearch)
    LinearLayout mLayoutSessionListSearch;

    /**
     * Breadcrumb adapter: the click and back handlers treat item 0 as the root and the last item
     * as the current department.
     */
    private DepartmentTreeTitleAdapter mHorizantalAdapter;

    /**
     * Rows of the current department; rows of item type 0 are departments, and other rows are
     * users read through getUserInfo.
     */
    private ChooseEnterTreeAdapter mAdapter;

    private ChooseEnterPresenter mPresenter;

    @Override
    protected void initPresenter() {
        mPresenter=new ChooseEnterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_job;
    }

    @Override
    protected void initView() {

        // Starts in the root header state, with Cancel text and no back icon.
        initHeadView(true);

        // Shown by mAdapter when the loaded list is empty; setHeaderAndEmpty(true) lets it appear
        // together with a header.
        View emptyView=getLayoutInflater().inflate(R.layout.include_department_tree_empty, null, false);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvEnterDept.setLayoutManager(linearLayoutManager);
        // Both adapters start with no data; getData fills them later through setNewData.
        mHorizantalAdapter=new DepartmentTreeTitleAdapter(null);
        rvEnterDept.setAdapter(mHorizantalAdapter);
        LinearLayoutManager linearLayoutManagerContacts=new LinearLayoutManager(getActivity());
        linearLayoutManagerContacts.setOrientation(RecyclerView.VERTICAL);
        this.rvContactsList.setLayoutManager(linearLayoutManagerContacts);
        this.mAdapter=new ChooseEnterTreeAdapter(null);
        mAdapter.setEmptyView(emptyView);
        // The adapter takes the activity's multi-choice flag once, here, when the view is built.
        this.mAdapter.setMulti(mActivity.isMultiChoose);
        mAdapter.setHeaderAndEmpty(true);
        this.rvContactsList.setAdapter(mAdapter);


    }

    @Override
    protected void initData() {
        // The first load uses whatever enterId and deptId hold at this point.
        getData();
    }

    @Override
    public void initListener() {

        mLayoutSessionListSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guards against a fragment with no host activity; the search screen is opened
                // through the activity's job fragment helper.
                if(mActivity!=null){
                    mActivity.getJobFragmentHelper().showSearch();
                }

            }
        });

        mHorizantalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                DeparmentTreeTitleEntity ucsDepartmentInfoDone=mHorizantalAdapter.getItem(position);
                if(ucsDepartmentInfoDone==null){
                    return;
                }
                // Tapping the last crumb, the current department, does nothing. With crumbs [root,
                // A, B], tapping A (position 1) loads A with a back-arrow header, and tapping root
                // (position 0) restores the Cancel header.
                if(position<mHorizantalAdapter.getData().size()-1){

                    deptId=ucsDepartmentInfoDone.getDeptId();
                    if(position==0){
                        // 跳转到 将第一个头显示
                        initHeadView(true);
                    }else{
                        initHeadView(false);
                    }
                    getData();
                }
            }
        });

        // The tapped child view picks the action: the user row picks or toggles a person, the fold
        // and single-select controls open a department, and the department row toggles that
        // department.
        this.mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {

                case R.id.ll_recent_contact_item:
                    ChooseEnterTreeEntity chooseEnterTreeEntity=mAdapter.getItem(position);
                    if(chooseEnterTreeEntity==null){
                        return;
                    }
                    // Rows that patchPageDataList flagged as required or disabled can't be
                    // toggled.
                    if (chooseEnterTreeEntity.isRequired() || chooseEnterTreeEntity.isDisabled()) {
                        return;
                    }

                    // The bean carries the user number, department id and name, and the avatar;
                    // the nickname is only a fallback, because a non-empty real name overrides it.
                    // setAllSelect and patchPageDataList build the same bean.
                    UCSUserPublicInfo userPublicInfo = chooseEnterTreeEntity.getUserInfo().getUserPublicInfo();
                    UCSEnterUserInfo sessionInfo = chooseEnterTreeEntity.getUserInfo().getEnterUserInfo();
                    ChooseJobBean userSelectResponseBean=new ChooseJobBean();
                    userSelectResponseBean.setId(chooseEnterTreeEntity.getUserInfo().getUserNumber());
                    userSelectResponseBean.setDepartmentId(chooseEnterTreeEntity.getUserInfo().getDeptId());
                    userSelectResponseBean.setDepartmentName(chooseEnterTreeEntity.getUserInfo().getDeptName());

                    if(userPublicInfo!=null){
                        userSelectResponseBean.setAvatar(userPublicInfo.getAvatar());
                        userSelectResponseBean.setName(userPublicInfo.getNickName());
                    }
                    if(sessionInfo!=null && !SDTextUtil.isEmpty(sessionInfo.getRealName())){
                        userSelectResponseBean.setName(sessionInfo.getRealName());
                    }
                    // Single choice adds the bean and ends selection at once, leaving the row's
                    // flag untouched.
                    if(!mActivity.isMultiChoose){

                        mActivity.addUserSelect(userSelectResponseBean);
                        mActivity.completeSelect();

                    }else {
                        // Multi choice flips the row flag and the activity's selection together so
                        // the two stay in step; notifyDataSetChanged redraws every row.
                        if(chooseEnterTreeEntity.isClickSelected()){
                            chooseEnterTreeEntity.setClickSelected(false);
                            mAdapter.notifyDataSetChanged();
                            mActivity.removeUserSelectId(userSelectResponseBean);

                        }else {
                            chooseEnterTreeEntity.setClickSelected(true);
                            mAdapter.notifyDataSetChanged();
                            mActivity.addUserSelect(userSelectResponseBean);
                        }
                    }

                    break;

                case R.id.ll_single_select:
                case R.id.iv_unfold:

                    ChooseEnterTreeEntity chooseEnterTreeEntity_=mAdapter.getItem(position);
                    if(chooseEnterTreeEntity_==null){
                        return;
                    }
                    // item type 0 is a department
                    if(chooseEnterTreeEntity_.getItemType()==0){
                        // The opened department becomes current; it is below the root, so the
                        // header gets the back arrow, and getData reloads both lists.
                        deptId=chooseEnterTreeEntity_.getDepartmentInfo().getDeptId();
                        initHeadView(false);
                        getData();
                    }
                    break;
                case R.id.ll_item_view:
                    ChooseEnterTreeEntity chooseChiEnterTreeEntity=mAdapter.getItem(position);
                    if(chooseChiEnterTreeEntity==null){
                       return;
                    }
                    if (chooseChiEnterTreeEntity.isRequired() || chooseChiEnterTreeEntity.isDisabled()) {
                        return;
                    }
                    // A department selection carries its id, name, enterprise id and user count; a
                    // second tap removes it using a bean built the same way.
                    UCSDepartmentInfo departmentInfo = chooseChiEnterTreeEntity.getDepartmentInfo();
                    ChooseDepartmentResponseBean chooseDepartmentResponseBean=new ChooseDepartmentResponseBean();
                    chooseDepartmentResponseBean.setId(departmentInfo.getDeptId());
                    chooseDepartmentResponseBean.setName(departmentInfo.getDeptName());
                    chooseDepartmentResponseBean.setEnterId(departmentInfo.getEnterpriseId());
                    chooseDepartmentResponseBean.setUserCount(departmentInfo.getUsersCount());
                    if (chooseChiEnterTreeEntity.isClickSelected()) {
                        chooseChiEnterTreeEntity.setClickSelected(false);
                        mAdapter.notifyDataSetChanged();
                        mActivity.removeDeptSelectId(chooseDepartmentResponseBean);
                    } else {
                        chooseChiEnterTreeEntity.setClickSelected(true);
                        mAdapter.notifyDataSetChanged();
                        mActivity.addDeptSelect(chooseDepartmentResponseBean);
                    }
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    public void selectAllClick(boolean isSelectAll) {
        // Select-all reaches only the rows of the department now shown.
        setAllSelect(isSelectAll);
    }

    /**
     * 设置企业id 和当前 展示的 部门ID
     * @param enterId
     * @param deptId
     */
    public void setEnterIdDeptId(int enterId, String deptId) {
        // Only stores the ids; nothing loads until getData runs, for example from initData or
        // onHiddenChanged.
        this.enterId=enterId;
        this.deptId=deptId;
    }

    /**
     * Rebuilds the header and its listeners on every call; isRoot chooses Cancel text with no icon
     * for the root, or a back icon otherwise.
     */
    private void initHeadView(boolean isRoot) {
        mContactsHeaderView.setHeaderTitleText(R.string.select_user_activity_select_user).setHeaderRightText(R.string.ok).initShowView(true,false,true,false).setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                // 表示不出于跟目录阶段
                if(mHorizantalAdapter.getData().size()>1){
                    // Back moves up one crumb. With crumbs [root, A, B] (size 3) it loads A (index
                    // 1) with a back header. With [root, A] (size 2) it loads root and restores
                    // the root header. With one crumb or none it leaves the fragment through
                    // onBackPressed.
                    DeparmentTreeTitleEntity ucsDepartmentInfoDone=mHorizantalAdapter.getItem(mHorizantalAdapter.getData().size()-2);
                    if(ucsDepartmentInfoDone==null){
                        return;
                    }
                    deptId=ucsDepartmentInfoDone.getDeptId();

                    if(mHorizantalAdapter.getData().size()==2){
                        // 跳转到 将第一个头显示
                        initHeadView(true);
                    }else{
                        initHeadView(false);
                    }
                    getData();
                }else{
                    onBackPressed();
                }
            }
            @Override
            public void onRight1() {
                // OK in the header finishes selection with whatever the activity currently holds.
                mActivity.completeSelect();
            }
            @Override
            public void onRight2() { }
        });
        if(isRoot){
            mContactsHeaderView.setHeaderLeftText(R.string.cancel).setHeaderLeftIcon(null);
        }else{
            // The back state shows an icon with empty text instead of the Cancel label.
            mContactsHeaderView.setHeaderLeftText("").setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg);
        }
    }

    private void getData() {

        // Before each load the presenter gets the multi-choice flag and the keys of disabled
        // users.
        mPresenter.setChooseJob(mActivity.isMultiChoose,new ArrayList<>(mActivity.mDisabledJobUser.keySet()));
        // Two separate requests, one for the rows and one for the breadcrumb path; neither
        // callback depends on the other, and both ignore code and msg.
        mPresenter.getEnterDetail(enterId, deptId, new ReqCallback<ArrayList<ChooseEnterTreeEntity>>(){

            @Override
            public void onCallback(int code, String msg, ArrayList<ChooseEnterTreeEntity> contactsData) {
                mAdapter.setNewData(contactsData);
                // Reapplies the activity's selection to the freshly loaded rows.
                ChooseJobFragment.this.patchPageDataList();
            }
        });
        mPresenter.getEnterTitleTree(enterId, deptId, new ReqCallback<ArrayList<DeparmentTreeTitleEntity>>() {

            @Override
            public void onCallback(int code, String msg, ArrayList<DeparmentTreeTitleEntity> ucsDepartmentInfoBeans) {
                mHorizantalAdapter.setNewData(ucsDepartmentInfoBeans);
                if(!SDTextUtil.isEmptyList(ucsDepartmentInfoBeans)){
                    // Scrolls to the last crumb so the current department stays visible when the
                    // path is longer than the screen.
                    rvEnterDept.scrollToPosition(ucsDepartmentInfoBeans.size()-1);
                }
            }
        });
    }

    /**
     * 设置当前是否全选
     */
    private void setAllSelect(boolean isAll) {

        // An empty page leaves both the rows and the activity unchanged.
        if(SDTextUtil.isEmptyList(mAdapter.getData())){
            return;
        }

        // First pass: sets the flag on every row except required or disabled ones, then redraws.
        for (ChooseEnterTreeEntity entity:mAdapter.getData()) {

            if (entity.isRequired() || entity.isDisabled()) {
               continue;
            }
            entity.setClickSelected(isAll);

        }
        mAdapter.notifyDataSetChanged();
        // Second pass: copies each row into the activity. Department rows go to its department
        // selection, and user rows, except required or disabled ones, go to its user selection.
        for (ChooseEnterTreeEntity entity:mAdapter.getData()) {

            if(entity.getItemType()==0){
                UCSDepartmentInfo departmentInfo = entity.getDepartmentInfo();
                ChooseDepartmentResponseBean chooseDepartmentResponseBean = new ChooseDepartmentResponseBean();
                chooseDepartmentResponseBean.setId(departmentInfo.getDeptId());
                chooseDepartmentResponseBean.setName(departmentInfo.getDeptName());
                chooseDepartmentResponseBean.setUserCount(departmentInfo.getUsersCount());
                chooseDepartmentResponseBean.setEnterId(departmentInfo.getEnterpriseId());
                if (isAll) {
                    mActivity.addDeptSelect(chooseDepartmentResponseBean);
                } else {
                    mActivity.removeDeptSelectId(chooseDepartmentResponseBean);
                }
            }else {
                if (entity.isRequired() || entity.isDisabled()) {
                    continue;
                }
                UCSUserPublicInfo userPublicInfo = entity.getUserInfo().getUserPublicInfo();
                UCSEnterUserInfo sessionInfo = entity.getUserInfo().getEnterUserInfo();
                ChooseJobBean chooseJobBean = new ChooseJobBean();
                chooseJobBean.setId(entity.getUserInfo().getUserNumber());
                chooseJobBean.setDepartmentId(entity.getUserInfo().getDeptId());
                chooseJobBean.setDepartmentName(entity.getUserInfo().getDeptName());

                if (userPublicInfo != null) {
                    chooseJobBean.setAvatar(userPublicInfo.getAvatar());
                    chooseJobBean.setName(userPublicInfo.getNickName());
                }
                if (sessionInfo != null && !SDTextUtil.isEmpty(sessionInfo.getRealName())) {
                    chooseJobBean.setName(sessionInfo.getRealName());
                }
                if (isAll) {

                    mActivity.addUserSelect(chooseJobBean);

                } else {
                    mActivity.removeUserSelectId(chooseJobBean);

                }
            }

        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getData();
        }
    }

    @Override
    public List<ChooseBaseBean> getPageList() {

        // Returns a new list so callers can change it without changing the adapter's list; the row
        // objects themselves are shared.
        return new ArrayList<>(mAdapter.getData());
    }

    /**
     * 构造当前页面显示的所有的数据
     */
    public void patchPageDataList() {

        if (SDTextUtil.isEmptyList(mAdapter.getData())) {
            return;
        }

        // Only multi-choice mode recomputes the flags; single choice just redraws.
        if (mActivity.isMultiChoose) {

            // isAllSelect stays true only if every department row is selected and every user row
            // that is not required is selected and not disabled. allDectIsEmpty turns false at the
            // first row that is not a required user. For example, [selected dept, required user]
            // gives true and false, and [required user] alone gives true and true.
            boolean isAllSelect = true;

            boolean allDectIsEmpty = true;
            for (ChooseEnterTreeEntity entity:mAdapter.getData()){
                // Clears flags left over from the last pass so each row's state comes only from
                // the activity's maps.
                entity.setRequired(false);
                entity.setDisabled(false);
                entity.setClickSelected(false);

                if(entity.getItemType()==0){

                    String deptId= entity.getDepartmentInfo().getDeptId();

                    if (mActivity.mSelectedDepartsList.containsKey(deptId)) {
                        // A department that is stored as selected but has no name is replaced with
                        // a full bean built from this row.
                        if(SDTextUtil.isEmpty(mActivity.mSelectedDepartsList.get(deptId).getName())){
                            UCSDepartmentInfo departmentInfo = entity.getDepartmentInfo();
                            ChooseDepartmentResponseBean chooseDepartmentResponseBean = new ChooseDepartmentResponseBean();
                            chooseDepartmentResponseBean.setId(departmentInfo.getDeptId());
                            chooseDepartmentResponseBean.setName(departmentInfo.getDeptName());
                            chooseDepartmentResponseBean.setUserCount(departmentInfo.getUsersCount());
                            chooseDepartmentResponseBean.setEnterId(departmentInfo.getEnterpriseId());
                            mActivity.mSelectedDepartsList.put(deptId,chooseDepartmentResponseBean);
                        }
                        entity.setClickSelected(true);
                    }else{
                        isAllSelect=false;
                    }
                }else{
                    // Users are keyed by user number together with department id, the same key the
                    // activity's required, disabled and selected maps use.
                    String key= GeneralKeyUtil.getKey(entity.getUserInfo().getUserNumber(),entity.getUserInfo().getDeptId());

                    // Required takes priority over disabled and selected. The continue skips the
                    // allDectIsEmpty update and leaves isAllSelect untouched, so required users
                    // never block select-all.
                    if (mActivity.mRequiredJobUser.containsKey(key)) {
                        entity.setRequired(true);
                        continue;
                    }
                    if (mActivity.mDisabledJobUser.containsKey(key)) {
                        entity.setDisabled(true);
                        isAllSelect = false;
                    } else if (mActivity.mSelectedJobUser.containsKey(key)) {

                        // A selected user stored without an avatar is replaced with a full bean
                        // built from this row, just as departments without a name are.
                        if(SDTextUtil.isEmpty(mActivity.mSelectedJobUser.get(key).getAvatar())){
                            UCSUserPublicInfo userPublicInfo = entity.getUserInfo().getUserPublicInfo();
                            UCSEnterUserInfo sessionInfo = entity.getUserInfo().getEnterUserInfo();
                            ChooseJobBean chooseJobBean = new ChooseJobBean();
                            chooseJobBean.setId(entity.getUserInfo().getUserNumber());
                            chooseJobBean.setDepartmentId(entity.getUserInfo().getDeptId());
                            chooseJobBean.setDepartmentName(entity.getUserInfo().getDeptName());

                            if (userPublicInfo != null) {
                                chooseJobBean.setAvatar(userPublicInfo.getAvatar());
                                chooseJobBean.setName(userPublicInfo.getNickName());
                            }
                            if (sessionInfo != null && !SDTextUtil.isEmpty(sessionInfo.getRealName())) {
                                chooseJobBean.setName(sessionInfo.getRealName());
                            }
                            mActivity.mSelectedJobUser.put(key, chooseJobBean);
                        }
                        entity.setClickSelected(true);

                    } else {
                        isAllSelect = false;
                    }

                }
                allDectIsEmpty=false;
            }

            // Sends the computed state to the activity's select-all control and its layout
            // visibility.
            mActivity.setAllSelect(isAllSelect);
            mActivity.setAllSelectLayoutVisibility(allDectIsEmpty);
        }

        mAdapter.notifyDataSetChanged();

    }

}
