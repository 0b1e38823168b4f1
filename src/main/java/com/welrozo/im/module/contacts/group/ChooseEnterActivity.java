/*
 * Shows a list of enterprises to pick from, then reports the picked one to other screens through
 * an event and closes. Callers start it through startThisActivity with a choose type and an
 * optional list of enterprise ids. initPresenter reads those extras, initView attaches an empty
 * adapter, initData fills it from the asynchronous getUserEnters call, and initListener posts a
 * SelectEnterIdEvent for the tapped row. With choose type 0 (group chat), the list begins with an
 * extra common-group entry whose enterId is 0, and each fetched enterprise name is wrapped in the
 * inner-group string.
 */
package com.welrozo.im.module.contacts.group;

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
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.im.module.contacts.adapter.ChooseEnterAadapter;
import com.welrozo.im.module.contacts.event.SelectEnterIdEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;

import java.util.ArrayList;

/**
 * 选择企业（群聊）
 */
public class ChooseEnterActivity extends BaseActivity {

    @BindView(R.id.rv_enter_list)
    RecyclerView rvEnterList;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    //选择类型：默认为0选择群聊类型
    private static final String CHOOSE_TYPE = "choose_type";
    //企业id列表
    private static final String ENTER_ID_LIST = "enter_id_list";

    /**
     * 0 selects group-chat mode; any other value changes the header title and drops both the
     * common-group entry and the name wrapping.
     */
    private int chooseType = 0;
    private ChooseEnterAadapter mAdapter;
    /**
     * Optional filter read from the intent; when it has entries, only fetched enterprises whose id
     * is in it are listed.
     */
    private ArrayList<Integer> enterIds;

    /**
     * The extras written here are read back in initPresenter before the list is built.
     */
    public static void startThisActivity(Context mContext, int choosetype, ArrayList<Integer> enterIdList) {
        Intent intent = new Intent(mContext, ChooseEnterActivity.class);
        intent.putExtra(CHOOSE_TYPE, choosetype);
        intent.putIntegerArrayListExtra(ENTER_ID_LIST, enterIdList);
        mContext.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        chooseType = getIntent().getIntExtra(CHOOSE_TYPE, 0);
        enterIds = getIntent().getIntegerArrayListExtra(ENTER_ID_LIST);
    }

    @Override
    protected void initView() {
        initHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEnterList.setLayoutManager(layoutManager);
        // The adapter starts with no data; initData replaces the list through setNewData once the
        // request returns.
        mAdapter = new ChooseEnterAadapter(null);
        rvEnterList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        showProDialog();
        // Declared final so the callbacks can fill it. The adapter receives it on both success and
        // failure, so in group-chat mode the common-group entry still appears when the request
        // fails.
        final ArrayList<UCSUserEntersAndDeptsInfo> result = new ArrayList<>();
        //默认添加一个普通群
        if (chooseType == 0){
            UCSUserEntersAndDeptsInfo ucsUserEntersAndDeptsInfo = new UCSUserEntersAndDeptsInfo();
            ucsUserEntersAndDeptsInfo.setEnterId(0);
            ucsUserEntersAndDeptsInfo.setEnterName(getString(R.string.create_group_activity_common_group));
            result.add(ucsUserEntersAndDeptsInfo);
        }
        // Asynchronous; each of the two callback paths dismisses the progress dialog shown above.
        UCSContacts.getUserEnters(this, 0, new IResultReceiver<GetUserEntersResponse>() {
            @Override
            public void complete(GetUserEntersResponse response) {
                dismissProDialog();
                if (response != null && response.getResult() != null) {
                    //指定了企业集合则对结果list进行筛选
                    if (!SDTextUtil.isEmptyList(enterIds)){
                        // Names are rewritten before the id check, so every non-null fetched item
                        // is renamed, kept or not. Example: with ids [5, 9] and fetched
                        // enterprises 5, 7 and 9, the list becomes the common group, then 5 and 9
                        // in fetched order.
                        for (UCSUserEntersAndDeptsInfo ucsUserEntersAndDeptsInfo : response.getResult().getResult()) {
                            if (ucsUserEntersAndDeptsInfo != null){
                                //如果是群聊
                                if (chooseType == 0){
                                    ucsUserEntersAndDeptsInfo.setEnterName(getString(R.string.select_group_type_adapter_inner_group, ucsUserEntersAndDeptsInfo.getEnterName()));
                                }
                                if (enterIds.contains(ucsUserEntersAndDeptsInfo.getEnterId())){
                                    result.add(ucsUserEntersAndDeptsInfo);
                                }
                            }
                        }
                    } else {
                        //如果是群聊
                        if (chooseType == 0){
                            for (UCSUserEntersAndDeptsInfo ucsUserEntersAndDeptsInfo : response.getResult().getResult()) {
                                if (ucsUserEntersAndDeptsInfo != null){
                                    ucsUserEntersAndDeptsInfo.setEnterName(getString(R.string.select_group_type_adapter_inner_group, ucsUserEntersAndDeptsInfo.getEnterName()));
                                }
                            }
                        }
                        // Unlike the filtered branch, addAll also copies any null items from the
                        // response list; the click handler skips those.
                        result.addAll(response.getResult().getResult());
                    }
                }
                // Also runs when the response or its result is null; the list then holds only the
                // common-group entry in mode 0, or nothing otherwise.
                mAdapter.setNewData(result);
            }

            @Override
            public void onException(Throwable ex) {
                dismissProDialog();
                mAdapter.setNewData(result);
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position without data, and such taps are ignored
                // without closing the screen.
                UCSUserEntersAndDeptsInfo item = mAdapter.getItem(position);
                if (item != null){
                    //传递选中的企业enterId和企业名称
                    SDEventManager.post(new SelectEnterIdEvent(item.getEnterName(), item.getEnterId()));
                    ChooseEnterActivity.this.finish();
                }
            }
        });
    }

    /**
     * 初始化HeaderView
     */
    private void initHeadView() {
        // Only the left back button reacts; both right-button callbacks are empty.
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        ChooseEnterActivity.this.finish();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });
        // The title follows the same choose-type rule as the list contents.
        if (chooseType == 0) {
            mHeaderView.setHeaderTitleText(R.string.create_group_activity_group_chat_type);
        } else  {
            mHeaderView.setHeaderTitleText(R.string.view_chose_org_item_chose_org);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_enter;
    }
}
