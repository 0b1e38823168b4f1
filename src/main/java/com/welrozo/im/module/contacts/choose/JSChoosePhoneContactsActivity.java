package com.welrozo.im.module.contacts.choose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.JsPhoneContactListAdapter;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.presenter.JsPhoneContactsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页从手机通讯录选人：多选（最多 max 人，0 为不限），完成后以 JSON {"users":[...]} 放在
 * "choose_contacts_result_data" 中返回
 */
public class JSChoosePhoneContactsActivity extends BaseActivity<JsPhoneContactsPresenter> {
    public static final String MAX_NUMBER = "max_number";
    public static final String SELECTED_USERS = "selected_users";
    public static final String RESULT_DATA = "choose_contacts_result_data";

    private int mMax;
    private final ArrayList<String> mSelectedPhones = new ArrayList<>();
    private JsPhoneContactListAdapter mAdapter;

    public static Bundle getStartThisActivityIntentBundle(int max, ArrayList<ChoosePhoneContactBean> selectedUsers) {
        Bundle bundle = new Bundle();
        bundle.putInt(MAX_NUMBER, max);
        bundle.putParcelableArrayList(SELECTED_USERS, selectedUsers);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_js_choose_phone_contacts_contacts;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new JsPhoneContactsPresenter(this);
    }

    @Override
    protected void initView() {
        HeaderView headerView = findViewById(R.id.mHeaderView);
        headerView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.search_result_bean_bar_mobile_phone_address_book)
                .setHeaderRightText(R.string.modify_auth_msg_done_contacts)
                .initShowView(true, true, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        completeSelect();
                    }

                    @Override
                    public void onRight2() {
                    }
                });
        RecyclerView recyclerView = findViewById(R.id.rv_js_phone_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JsPhoneContactListAdapter(null);
        mAdapter.setMultiChoose(true);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMax = bundle.getInt(MAX_NUMBER, 0);
            ArrayList<ChoosePhoneContactBean> selected = bundle.getParcelableArrayList(SELECTED_USERS);
            if (selected != null) {
                for (ChoosePhoneContactBean bean : selected) {
                    if (bean != null && bean.getPhoneNumber() != null) mSelectedPhones.add(bean.getPhoneNumber());
                }
            }
        }
        mPresenter.getContacts(this, new ReqCallback<List<ChoosePhoneContactBean>>() {
            @Override
            public void onCallback(int code, String msg, List<ChoosePhoneContactBean> list) {
                if (list != null) {
                    for (ChoosePhoneContactBean bean : list) {
                        bean.setSelectedState(mSelectedPhones.contains(bean.getPhoneNumber()));
                    }
                }
                mAdapter.setNewData(list);
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChoosePhoneContactBean bean = mAdapter.getItem(position);
                if (bean == null) return;
                if (!bean.getSelectedState() && mMax > 0 && getSelected().size() >= mMax) {
                    SDToastUtils.showShortToast(getString(R.string.js_choose_max_contacts, mMax));
                    return;
                }
                bean.setSelectedState(!bean.getSelectedState());
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    private List<ChoosePhoneContactBean> getSelected() {
        List<ChoosePhoneContactBean> selected = new ArrayList<>();
        for (ChoosePhoneContactBean bean : mAdapter.getData()) {
            if (bean.getSelectedState()) selected.add(bean);
        }
        return selected;
    }

    private void completeSelect() {
        Gson gson = new Gson();
        JsonObject result = new JsonObject();
        result.add("users", gson.toJsonTree(getSelected()));
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA, gson.toJson(result));
        setResult(RESULT_OK, intent);
        finish();
    }
}
