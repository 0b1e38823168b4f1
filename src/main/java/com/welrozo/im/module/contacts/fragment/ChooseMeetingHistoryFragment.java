/*
 * Meeting-history page of the contact chooser, hosted in a ChooseContactsActivity that holds the
 * shared selection state. initView ties the fragment to that activity, shows its select-all
 * layout, builds the header and gives the list a vertical layout manager. The header's right
 * action finishes selection through the activity, and back goes to the activity. patchData aligns
 * each phone-contact bean's selected flag with the activity's mSelectedPhone map, which is keyed
 * by phone number. initData and initListener do nothing here, and getPageList returns null.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.choose.ChooseContactsActivity;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.presenter.JsPhoneContactsPresenter;

import java.util.List;

public class ChooseMeetingHistoryFragment extends BaseContactChooseFragment {
    public static String TAG = "ChooseMeetingHistoryFragment";


    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_meeting_history)
    RecyclerView rvMeetingHistory;

    @Override
    protected void initPresenter() {
        mPresenter = new JsPhoneContactsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_meeting_history;
    }

    @Override
    protected void initView() {
        // mActivity is assigned only when the host is a ChooseContactsActivity; otherwise it keeps
        // its previous value.
        if (getActivity() instanceof ChooseContactsActivity) {
            mActivity = (ChooseContactsActivity) getActivity();
        }
        mActivity.setAllSelectLayoutVisibility(true);
        initHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMeetingHistory.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {


    }

    private void setData(List<ChoosePhoneContactBean> list) {
        //恢复原来的选择状态
        patchData(list);
    }

    /**
     * A bean is selected exactly when its phone number is a key in the activity's map. For
     * example, with one number in the map and three beans, one bean is set selected and two are
     * cleared. A list that SDTextUtil.isEmptyList treats as empty is left alone.
     */
    private void patchData(List<ChoosePhoneContactBean> list) {
        if( !SDTextUtil.isEmptyList(list) ) {
            for( ChoosePhoneContactBean bean : list ) {
                if( mActivity.mSelectedPhone.containsKey( bean.getPhoneNumber() )) {
                    bean.setSelectedState( true );
                }else {
                    bean.setSelectedState( false );
                }
            }
        }
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        return null;
    }

    private void initHeadView() {
        // initShowView receives the flags (true, false, true, false) for the header's child views.
        // Only onRight1 and onLeft act: onRight1 asks the activity to complete the selection when
        // one is attached, and onLeft routes to this fragment's onBackPressed.
        mContactsHeaderView.setHeaderLeftIcon( com.welrozo.voip.R.drawable.icon_back_bg )
                .setHeaderTitleText( R.string.select_user_activity_mobile_contact)
                .setHeaderRightText( R.string.ok )
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onRight2() {

                    }
                    @Override
                    public void onRight1() {
                        if( mActivity != null ) {
                            mActivity.completeSelect();
                        }
                    }
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page is shown again after being hidden, it turns the activity's select-all
        // layout back on.
        if( !hidden ) {
            mActivity.setAllSelectLayoutVisibility( true );
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the header is handed to the host activity's own back handling.
        getActivity().onBackPressed();
    }

}
