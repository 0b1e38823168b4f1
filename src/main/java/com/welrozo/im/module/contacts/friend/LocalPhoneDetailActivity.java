package com.welrozo.im.module.contacts.friend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.widget.HeaderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrozo.im.module.contacts.adapter.LocalPhoneDeailAdapter;
import com.welrozo.im.module.contacts.data.PhoneContactBean;
import com.welrozo.im.module.contacts.data.PhoneStruct;
import com.welrozo.im.utils.CommonUtil;

/**
 * 未注册的手机联系人详情：姓名和各个号码，可拨打电话或发短信
 */
public class LocalPhoneDetailActivity extends BaseActivity {
    private static final String PHONE_CONTACT = "phone_contact";

    private PhoneContactBean mContact;
    private LocalPhoneDeailAdapter mAdapter;

    public static void startThisActivity(Context context, PhoneContactBean bean) {
        Intent intent = new Intent(context, LocalPhoneDetailActivity.class);
        intent.putExtra(PHONE_CONTACT, bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_phone_detail_contacts;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        HeaderView headerView = findViewById(R.id.mHeaderView);
        headerView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.local_phone_detail_title_contacts)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {
                    }
                });
        RecyclerView recyclerView = findViewById(R.id.rv_local_phone);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocalPhoneDeailAdapter(null);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mContact = getIntent().getParcelableExtra(PHONE_CONTACT);
        if (mContact == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_local_phone_name)).setText(mContact.getContactName());
        GlideUtils.loadCircleImage((ImageView) findViewById(R.id.iv_local_phone_avatar), mContact.getContactFace(), R.drawable.improve_info_default_avatar);
        mAdapter.setNewData(mContact.getPhoneStructs());
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneStruct phone = mAdapter.getItem(position);
                if (phone == null) return;
                switch (view.getId()) {
                    case R.id.iv_call_phone:
                        CommonUtil.callingPhone(getActivity(), phone.getPhoneNumber());
                        break;
                    case R.id.iv_send_msg:
                        CommonUtil.sendSMS(getActivity(), "", phone.getPhoneNumber());
                        break;
                }
            }
        });
    }
}
