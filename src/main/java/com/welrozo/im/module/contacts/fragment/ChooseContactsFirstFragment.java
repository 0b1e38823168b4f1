/*
 * First page of a contact picker. It asks ChooseContactsFirstPresenter for a mixed list of entries
 * and shows it: enterprises and departments, shortcut rows for groups, friends, phone contacts and
 * manual input, and recent contacts. Taps either open another page through the host activity's
 * fragment helper or add the tapped recent contact to the selection. The host activity (mActivity)
 * holds the shared selection state: the multi-choose flag, the required and disabled user sets,
 * and the mSelectedUsers map. patchFriendWithOriginalList copies that state onto the
 * recent-contact rows each time data is loaded or the page is shown again.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.ChooseContactsFirstListAdapter;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.data.ChooseEnterEntity;
import com.welrozo.im.module.contacts.presenter.ChooseContactsFirstPresenter;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description: 选择联系人首页
 * =========================
 */
public class ChooseContactsFirstFragment extends BaseContactChooseFragment {
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.mLayoutSessionListSearch)
    LinearLayout mLayoutSessionListSearch;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;
    public static String TAG = ChooseContactsFirstFragment.class.getSimpleName();
    /**
     * Receives the area util and choose type here, and again in getData together with the
     * multi-choose flag and the disabled users and departments.
     */
    private ChooseContactsFirstPresenter mPresenter;
    private ChooseContactsFirstListAdapter mAdapter;
    /**
     * Recent user contacts collected by patchFriendWithOriginalList and handed out by getPageList;
     * stays null until initData creates it.
     */
    private List<ChooseBaseBean> recentContacts;


    @Override
    protected void initPresenter() {
        mPresenter = new ChooseContactsFirstPresenter(this);
        // With no host activity the presenter keeps its defaults; getData returns early in that
        // case anyway.
        if (mActivity != null) {
            mPresenter.setAreaUtil(mActivity.mChooseAreaUtil);
            mPresenter.setChooseType(mActivity.mChooseType);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_contacts_first;
    }

    @Override
    protected void initView() {
        initHeadView();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(manager);
        // Starts empty; rows arrive later through setNewData in the getData callback.
        mAdapter = new ChooseContactsFirstListAdapter(null);
        rvContactsList.setAdapter(mAdapter);
        if (mActivity != null) {
            // The multi flag is passed to the adapter here, while the tap handler below reads
            // mActivity.isMultiChoose directly.
            mAdapter.setMulti(mActivity.isMultiChoose);
        }
    }

    @Override
    protected void initData() {
        recentContacts = new ArrayList<>();
        // recentContacts must exist before getData, because its callback clears and refills that
        // list.
        getData();
    }


    @Override
    public void initListener() {
        // A single child-click listener routes every row type by the id of the tapped view rather
        // than by position.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //内部组织或者部门
                    case R.id.ll_item_view:
                        int enterId;
                        String deptId;
                        // Item type 0 takes its id from the enterprise info and opens at
                        // department "0"; any other type takes both ids from the department info.
                        // For example, a department row with enterprise 12 and dept "34" opens the
                        // organization page at (12, "34").
                        if (Objects.requireNonNull(mAdapter.getItem(position)).getItemType() == 0){
                            enterId = Objects.requireNonNull(mAdapter.getItem(position)).getEnterInfo().getEnterId();
                            deptId = "0";
                        }else {
                            enterId = Objects.requireNonNull(mAdapter.getItem(position)).getDepartmentInfo().getEnterpriseId();
                            deptId = Objects.requireNonNull(mAdapter.getItem(position)).getDepartmentInfo().getDeptId();
                        }
                        // Only a positive enterprise id opens the organization page; zero or
                        // negative ids do nothing.
                        if (enterId > 0){
                            if (mActivity != null){
                                mActivity.getContactsFragmentHelper().showOrganizationFragment(enterId,deptId);
                            }
                        }
                        break;
                    //选择我的群组
                    case R.id.ll_my_group:
                        if (mActivity == null) return;
                        mActivity.getContactsFragmentHelper().showSelectGroupFragment();
                        break;
                    //选择我的好友
                    case R.id.ll_my_friend:
                        if (mActivity == null) return;
                        mActivity.getContactsFragmentHelper().showSelectFriendFragment();
                        break;
                    //选择最近联系人
                    case R.id.ll_recent_contact_item:
                        // requireNonNull throws if the adapter has no item at this position; a row
                        // without a contacts bean is ignored.
                        ChooseContactsBean contactsBean =  Objects.requireNonNull(mAdapter.getItem(position)).getContactsBean();
                        if (contactsBean==null){
                            return;
                        }
                        if (mActivity == null) return;
                        if (mActivity.isMultiChoose){
                            // Required and disabled contacts cannot be toggled, so the selection
                            // held by the activity never gains or loses them from this page.
                            if (contactsBean.isRequired()||contactsBean.isDisabled()){
                                return;
                            }else{
                                // Toggling flips the row flag first, then the activity's selection
                                // is updated to match it. notifyDataSetChanged then redraws every
                                // row.
                                contactsBean.setClickSelected(!contactsBean.isClickSelected());
                                if (contactsBean.isClickSelected()){
                                    mActivity.addUserSelect(contactsBean);
                                }else{
                                    mActivity.removeUserSelectId(contactsBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // In single-choice mode one tap selects the contact and immediately
                            // ends the selection.
                            mActivity.addUserSelect(contactsBean);
                            mActivity.completeSelect();
                        }
                        break;
                    //手机通讯录
                    case R.id.ll_mobile_phone:
                        if (mActivity == null) return;
                        mActivity.getContactsFragmentHelper().showMobilChoose();
                        break;
                    case R.id.ll_manual_input:
                        if (mActivity == null) return;
                        mActivity.getContactsFragmentHelper().showManualInput();
                        break;
                    default:
                        break;
                }
            }
        });
        mLayoutSessionListSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null){
                    // Search is told whether the choose type is 4, the same test that picks the
                    // header style in initHeadView.
                    mActivity.getContactsFragmentHelper().showSearch(mActivity.mChooseType == 4);
                }
            }
        });
    }

    private void initHeadView() {
        // Choose type 4 gets a back icon and a title only. Every other type gets cancel and
        // confirm texts, and the confirm button is made visible through initShowView's third flag.
        if (mActivity!= null&&mActivity.mChooseType== 4){
            mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                    .setHeaderTitleText(R.string.select_contact)
                    .initShowView(true, false, false, false);

        }else{
            mContactsHeaderView.setHeaderLeftText(R.string.cancel)
                    .setHeaderRightText(R.string.createorg_confirm)
                    .setHeaderTitleText(R.string.select_user_activity_select_user);
            mContactsHeaderView.initShowView(true, false, true, false);
        }
        mContactsHeaderView.setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                // Cancel or back closes the whole activity, not just this fragment.
                Objects.requireNonNull(getActivity()).finish();
            }

            @Override
            public void onRight1() {
                // Confirm hands control to the activity, which finishes with whatever is in its
                // selection.
                if (mActivity == null) return;
                //点击完成
                mActivity.completeSelect();
            }

            @Override
            public void onRight2() {

            }
        });
    }

    private void getData(){
        // Without a host activity nothing is loaded and no progress dialog is shown.
        if (mActivity == null) return;
        showProDialog();
        mPresenter.setAreaUtil(mActivity.mChooseAreaUtil);
        mPresenter.setChooseType(mActivity.mChooseType);
        mPresenter.setMultiChoose(mActivity.isMultiChoose);
        mPresenter.setDisabledUsers(mActivity.disabledUsers);
        mPresenter.setDisabledDepartments(mActivity.disabledDepartments);
        // The result code and message are not checked; the dialog is always dismissed. The list is
        // patched before setNewData so the rows bind with their current selection flags.
        mPresenter.getData(mActivity.mEnters, new ReqCallback<ArrayList<ChooseEnterEntity>>() {
            @Override
            public void onCallback(int code, String message, ArrayList<ChooseEnterEntity> presult) {
                dismissProDialog();
                patchFriendWithOriginalList(presult);
                mAdapter.setNewData(presult);
            }
        });
    }

    /*
     * 多选时重置最近联系人的选中状态，并收集到 recentContacts
     * @Param [listData]
     **/
    private void patchFriendWithOriginalList(ArrayList<ChooseEnterEntity> listData){
        // Clearing first keeps repeated calls from adding the same contacts twice. On an empty
        // list, or in single-choice mode, recentContacts stays empty.
        recentContacts.clear();
        if (SDTextUtil.isEmptyList(listData)){
            return;
        }else{
            if (mActivity!= null&&mActivity.isMultiChoose){
                for (ChooseEnterEntity entity:listData){
                    // Only type 2 rows carry a contacts bean, and only user sessions are patched
                    // and collected.
                    if (entity.getItemType()==2){
                        ChooseContactsBean contactsBean = entity.getContactsBean();
                        // All three flags are reset first, so earlier state does not linger when a
                        // user has left the activity's sets.
                        contactsBean.setRequired(false);
                        contactsBean.setDisabled(false);
                        contactsBean.setClickSelected(false);
                        if (contactsBean.getSessionType()==UCSSessionType.USER){
                            // Precedence is required, then disabled, then selected. A user id
                            // found in both requiredUsers and disabledUsers ends up required only
                            // and is not marked selected.
                            if (mActivity.requiredUsers.contains(contactsBean.getUserIdInt())){
                                contactsBean.setRequired(true);
                            }else if (mActivity.disabledUsers.contains(contactsBean.getUserIdInt())){
                                contactsBean.setDisabled(true);
                            }else{
                                if (mActivity.mSelectedUsers.containsKey(contactsBean.getUserIdInt())){
                                    // If the stored selection for this user has an empty avatar,
                                    // it is replaced with this bean, which then serves as the
                                    // selection entry.
                                    if (SDTextUtil.isEmpty(mActivity.mSelectedUsers.get(contactsBean.getUserIdInt()).getAvatar())){
                                        mActivity.mSelectedUsers.put(contactsBean.getUserIdInt(),contactsBean);
                                    }
                                    contactsBean.setClickSelected(true);
                                }
                            }
                            recentContacts.add(contactsBean);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While the page was hidden the activity's selection may have changed, so on showing it
        // either reloads the list or re-patches the current rows.
        if (!hidden) {  //当Fragment不是隐藏状态（即能看的见）时才调用
          if (SDTextUtil.isEmptyList(mAdapter.getData())){
              getData();
          }else{
              // A copy of the adapter's data is patched and set back as new data, so the adapter
              // receives a separate list.
              ArrayList<ChooseEnterEntity> tempList = new ArrayList<>(mAdapter.getData());
              patchFriendWithOriginalList(tempList);
              mAdapter.setNewData(tempList);
          }
        }
    }

    @Override
    public void onBackPressed() {
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        // Holds only user recent contacts, and only in multi-choose mode.
        return recentContacts;
    }

    @Override
    public void onDestroy() {
        // Removes the group observer stored under this class's simple name before the base
        // teardown.
        UCSContacts.getGroupObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }

}
