/*
 * Phone-contact page of the contact chooser; the selection it edits lives in the host activity's
 * mSelectedPhone map, keyed by phone number. The flow is initPresenter, then initView, which sets
 * up the header, an empty adapter and the alphabet bar, then initData, which asks the presenter
 * for contacts. The callback passes the contacts to setData, which fills the list or shows the
 * no-permission text and then syncs each bean's selected flag with the activity. Tapping an item's
 * child view toggles that contact in the activity and recounts the selection. Showing the page
 * again after it was hidden re-syncs the flags, because the map may have changed meanwhile.
 */
package com.welrozo.im.module.contacts.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.JsPhoneContactListAdapter;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.presenter.JsPhoneContactsPresenter;
import com.welrozo.im.widget.QuickAlphabeticBar;

import java.util.List;

public class ChooseMobileFragment extends BaseContactChooseFragment {
    public static String TAG = "ChooseMobileFragment";

    private JsPhoneContactListAdapter mAdapter;

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;
    @BindView(R.id.tv_no_contact_permission)
    TextView tvNoContactPermission;
    @BindView(R.id.fast_scroller)
    QuickAlphabeticBar fastScroller;

    /**
     * Declaring this field hides the inherited mPresenter, so initPresenter sets only this typed
     * field, and initData reads it.
     */
    private JsPhoneContactsPresenter mPresenter;

    @Override
    protected void initPresenter() {
        mPresenter = new JsPhoneContactsPresenter( this );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_mobile_contacts;
    }

    @Override
    protected void initView() {
        if( mActivity != null ) {
            mActivity.setAllSelectLayoutVisibility(true);
        }
        initHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(layoutManager);
        // The adapter starts without data and is filled by setData when the contacts arrive.
        mAdapter = new JsPhoneContactListAdapter(null);
        rvContactsList.setAdapter(mAdapter);
        // The alphabet bar is linked to the list here, but its letter index is supplied later in
        // setData, after data is loaded.
        fastScroller.setListView(rvContactsList);
    }

    @Override
    protected void initData() {
        // status and message are ignored; only whether data is empty decides between the list and
        // the no-permission text.
        mPresenter.getContacts(getActivity(), new ReqCallback<List<ChoosePhoneContactBean>>() {
            @Override
            public void onCallback(int status, String message, List<ChoosePhoneContactBean> data) {
                setData( data );
            }
        });
    }

    @Override
    public void initListener() {

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A stale position or a missing host activity ends the tap with no change.
                ChoosePhoneContactBean itemBean = mAdapter.getItem( position );
                if( itemBean == null ) {
                    return;
                }
                if( mActivity == null ) {
                    return;
                }
                // The current flag decides the direction: a selected bean is removed from the
                // activity and then flagged false, and an unselected one is added and flagged
                // true. The whole list is then redrawn, and the activity recomputes its selected
                // count.
                if( itemBean.getSelectedState() ) {
                    mActivity.removePhoneContactSelectId(itemBean);
                }else {
                    mActivity.addPhoneContactSelect( itemBean);
                }
                itemBean.setSelectedState( !itemBean.getSelectedState() );
                mAdapter.notifyDataSetChanged();
                mActivity.calculateSelected();
            }
        });

    }

    private void setData(List<ChoosePhoneContactBean> list) {
        // The letter index is rebuilt from the adapter in both branches, so the alphabet bar
        // always matches what is displayed, including the cleared list.
        if( !SDTextUtil.isEmptyList(list) ) {
            tvNoContactPermission.setVisibility(View.GONE);
            mAdapter.setNewData(list);
            fastScroller.setAlphaIndexer( mAdapter.getLetterIndex() );
        }else {
            tvNoContactPermission.setVisibility(View.VISIBLE);
            mAdapter.setNewData(null);
            fastScroller.setAlphaIndexer( mAdapter.getLetterIndex() );
        }
        //恢复原来的选择状态
        patchData(list);
    }

    private void patchData(List<ChoosePhoneContactBean> list) {
        // Selection state lives in the activity, so without one there is nothing to compare
        // against.
        if( mActivity == null ) {
            return;
        }
        if( !SDTextUtil.isEmptyList(list) ) {
            for( ChoosePhoneContactBean bean : list ) {
                if( mActivity.mSelectedPhone.containsKey( bean.getPhoneNumber() )) {
                    bean.setSelectedState( true );
                }else {
                    bean.setSelectedState( false );
                }
            }
            // The list is redrawn only when some flags were rewritten.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        return null;
    }

    private void initHeadView() {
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
        if( !hidden ) {
            if( mActivity != null ) {
                mActivity.setAllSelectLayoutVisibility(true);
                // The adapter's current data is re-checked against the activity's map, picking up
                // any selections added or removed while this page was hidden.
                patchData(mAdapter.getData());
            }
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

}
