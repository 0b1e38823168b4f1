/*
 * Lists the phone's address book with an alphabet bar for fast scrolling and a search box that
 * filters it. Contacts load through the presenter only when READ_CONTACTS is granted. The last
 * non-empty result is kept in mOriginalContacts, and every search runs against that copy. setData
 * swaps what the adapter shows and rebuilds the letter index. An empty result shows one of two
 * empty views, chosen by permission state; its button, visible only when permission is missing,
 * reloads the contacts. Tapping a contact opens a registered user's profile or a local detail
 * screen.
 */
package com.welrozo.im.module.contacts.fragment;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.PhoneContactListAdapter;
import com.welrozo.im.module.contacts.data.PhoneContactBean;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.contacts.friend.LocalPhoneDetailActivity;
import com.welrozo.im.module.contacts.presenter.PhoneContactsPresenter;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.widget.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 手机通讯录
 */

public class PhoneContactsFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mLayoutSessionListSearch)
    LinearLayout mLayoutSessionListSearch;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;
    @BindView(R.id.fast_scroller)
    QuickAlphabeticBar fastScroller;
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;

    private PhoneContactListAdapter mAdapter;

    /**
     * These views live in the inflated empty view and are reused by both empty states, which
     * rewrite their image, text and button visibility.
     */
    private ImageView ivEmpty;
    private TextView tvEmptyTip;
    private TextView tvOperation;

    private PhoneContactsPresenter mPresenter;

    //手机联系人，原始数据
    private List<PhoneContactBean> mOriginalContacts;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_contacts;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PhoneContactsPresenter(this);
    }

    @Override
    protected void initView() {

        initHeadView();

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_no_recommend, null);
        ivEmpty = emptyView.findViewById(R.id.iv_no_recommend);
        tvEmptyTip = emptyView.findViewById(R.id.tv_tips);
        tvOperation = emptyView.findViewById(R.id.tv_contact_operation);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(layoutManager);

        // Starts with no data, so the empty view set next shows until contacts load.
        mAdapter = new PhoneContactListAdapter(null);
        mAdapter.setEmptyView(emptyView);
        rvContactsList.setAdapter(mAdapter);

        // Linking the bar to the list lets it scroll to a letter; its index is filled later by
        // setData.
        fastScroller.setListView(rvContactsList);
    }

    @Override
    protected void initData() {
        // Starts as an empty list so the search watcher's empty check works before, or without,
        // any load.
        mOriginalContacts = new ArrayList<>();

        // With permission, the no-contacts empty view is set up first and the load follows.
        // Without it, the no-permission view shows and nothing is loaded.
        if (PermissionUtil.selfPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS)) {
            showNoRecommend();
            getContact();
        } else {
            showNoPermission();
        }
    }

    @Override
    public void initListener() {

        // Returning false leaves the touch to the list, so scrolling and row taps still work after
        // the keyboard hides.
        rvContactsList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SDKeyboardUtils.hideSoftInput(getActivity());
                return false;
            }
        });

        // The search is cleared before reloading so the reloaded list isn't hidden behind an old
        // filter.
        tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKey();
                getContact();
            }
        });

        mLayoutSessionListSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                etSearch.requestFocus();
                SDKeyboardUtils.showSoftInput(etSearch);
                
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list. With text but nothing loaded, the handler
                // returns and the list stays as it is; otherwise the presenter filters the full
                // copy and the callback shows the result.
                if (SDTextUtil.isEmpty(s.toString())) {
                    setData(mOriginalContacts);
                } else {
                    if (SDTextUtil.isEmptyList(mOriginalContacts)) return;
                    mPresenter.searchContact(mOriginalContacts, s.toString(), new ReqCallback<List<PhoneContactBean>>() {
                        @Override
                        public void onCallback(int reqType, String reqMsg, List<PhoneContactBean> data) {
                            setData(data);
                        }
                    });
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read before hideKey, whose cleared search puts the full list back.
                PhoneContactBean bean = mAdapter.getItem(position);
                hideKey();

                // A null row does nothing after the keyboard has been hidden.
                if (bean == null) return;

                // A registerId above zero opens the user profile with that id and the friend flag;
                // zero or below opens the local contact screen with the whole bean.
                if (bean.getRegisterId() > 0) {
                    FriendInfoDetailActivity.startThisActivity(getActivity(), bean.getRegisterId(), bean.isMyFriend());
                } else {
                    LocalPhoneDetailActivity.startThisActivity(getActivity(), bean);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * Setting empty text fires afterTextChanged, which puts the full list back before focus and
     * the keyboard are dropped.
     */
    private void hideKey() {
        etSearch.setText("");
        etSearch.clearFocus();
        SDKeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * A progress dialog covers the load and is dismissed in the callback. Only a non-empty result
     * replaces mOriginalContacts, so after an empty reload, searches still run against the earlier
     * list while the screen shows the empty view.
     */
    private void getContact() {
        showProDialog();
        mPresenter.getContacts(getActivity(), false, new ReqCallback<List<PhoneContactBean>>() {
            @Override
            public void onCallback(int reqType, String reqMsg, List<PhoneContactBean> data) {
                dismissProDialog();
                if (!SDTextUtil.isEmptyList(data)) {
                    mOriginalContacts = data;
                }

                setData(data);
            }
        });
    }

    private void showNoPermission() {
        GlideUtils.loadImage(ivEmpty, R.mipmap.no_contact_permission);
        tvEmptyTip.setText(R.string.permision_for_read_contact);
        tvOperation.setText(R.string.set_right_now);
        tvOperation.setVisibility(View.VISIBLE);
        mAdapter.setNewData(null);
    }

    private void showNoRecommend() {
        GlideUtils.loadImage(ivEmpty, R.mipmap.no_recommend_friend);
        tvEmptyTip.setText(R.string.no_phone_contacts);
        tvOperation.setVisibility(View.GONE);
        mAdapter.setNewData(null);
    }

    /**
     * A non-empty list goes to the adapter and the letter index is rebuilt from it. An empty or
     * null list picks the empty view by current permission, clears the adapter and rebuilds the
     * index from the empty adapter.
     */
    private void setData(List<PhoneContactBean> list) {
        if (!SDTextUtil.isEmptyList(list)) {
            mAdapter.setNewData(list);
            fastScroller.setAlphaIndexer(mAdapter.getLetterIndex());
        } else {
            if (PermissionUtil.selfPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS)) {
                showNoRecommend();
            } else {
                showNoPermission();
            }
            mAdapter.setNewData(null);
            fastScroller.setAlphaIndexer(mAdapter.getLetterIndex());
        }
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.search_result_bean_bar_mobile_phone_address_book)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the view is torn down.
        KeyboardUtil.hideKeyboard(etSearch);
        super.onDestroyView();
    }

}
