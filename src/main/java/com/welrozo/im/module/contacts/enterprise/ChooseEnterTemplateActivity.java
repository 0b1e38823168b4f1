/*
 * Shows a list of industry templates fetched by CreateEnterPresenter.getTemplate, always topped by
 * an entry named "无", with the industry id passed in handed to the adapter as the current
 * selection. Tapping an entry posts a SelectIndustryEvent with that entry's name and id and closes
 * the screen. The choice is returned to other screens only through the event bus, not as an
 * activity result.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.IndustryAadapter;
import com.welrozo.im.module.contacts.event.SelectIndustryEvent;
import com.welrozo.im.module.contacts.presenter.CreateEnterPresenter;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

public class ChooseEnterTemplateActivity extends BaseActivity {
    /**
     * Intent extra key. startThisActivity writes it and initData reads it.
     */
    private static final String INDUSTRY_ID = "industry_id";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_industry)
    RecyclerView rvIndustry;
    private IndustryAadapter mAdapter;
    /**
     * Stays 0 when the intent carries no industry id.
     */
    private int mIndustryId = 0;
    private CreateEnterPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_enter_template;
    }

    public static void startThisActivity(Context context, int industryId) {
        Intent intent = new Intent(context, ChooseEnterTemplateActivity.class);
        intent.putExtra(INDUSTRY_ID, industryId);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CreateEnterPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIndustry.setLayoutManager(layoutManager);
        mAdapter = new IndustryAadapter(null);
        rvIndustry.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        mIndustryId = getIntent().getIntExtra(INDUSTRY_ID, 0);
        // Set before the request starts, so the adapter already knows the preselected id when the
        // list arrives.
        mAdapter.setSeletedIndustryId(mIndustryId);
        showProDialog();
        mPresenter.getTemplate(new ReqCallback<List<UCSIndustryInfo>>() {
            @Override
            public void onCallback(int code, String desc, List<UCSIndustryInfo> data) {
                dismissProDialog();
                // On a non-success code the desc text is shown as a toast and the list stays
                // empty.
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    // A null list is replaced by an empty one, so the "无" entry still appears when
                    // the server returns nothing.
                    if(data==null){
                        data=new ArrayList<>();
                    }
                    // A placeholder with only its name set, inserted at index 0 so that it is
                    // always first. Example: three templates from the server give four rows, with
                    // "无" on top.
                    UCSIndustryInfo bean=new UCSIndustryInfo();
                    bean.setName("无");
                    data.add(0,bean);
                    mAdapter.setNewData(data);
                } else {
                    SDToastUtils.showShortToast(desc);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UCSIndustryInfo bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                mIndustryId = bean.getId();
                // Listeners receive the chosen name and id through the event bus.
                SDEventManager.post(new SelectIndustryEvent(bean.getName(), bean.getId()));
                finish();
            }
        });
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.createorgactivity_template)
                // 是否显示左边，右1，右2，右3
                .initShowView(true, false, false, false).setChildClickListener(new HeaderView.OnChildClickListener() {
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
    }
}
