/*
 * Shows an enterprise's name on a management screen with two entries: rename the enterprise, or
 * manage its departments and members. The UCSEnterInfo passed in through the intent holds the
 * screen's state. A ModifyEnterNameEvent updates both that object and the label, so a later rename
 * screen starts from the new name. An enterprise observer closes the screen when this enterprise
 * is removed, or when the signed-in user's identity in it becomes anything other than 1 or 2.
 * onDestroy undoes both the observer and the EventBus registration.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IEnterObserver;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.event.ModifyEnterNameEvent;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterMemberIdentityUpdateBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterManagerActivity extends BaseActivity
{
    /**
     * Intent extra key that startThisActivity writes and initView reads back; both must use this
     * constant.
     */
    private static final String ENTER_INFO = "enter_info";

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.text_enter_name)
    TextView textEnterName;

    @BindView(R.id.ll_set_enter_name)
    LinearLayout llSetEnterName;
    @BindView(R.id.ll_manage_enter)
    LinearLayout llManageEnter;

    private UCSEnterInfo mEnterInfo;

    /**
     * Start the screen through this method, because initView reads ENTER_INFO without any
     * fallback.
     */
    public static void startThisActivity(Context context, UCSEnterInfo enterInfo)
    {
        Intent intent = new Intent(context, EnterManagerActivity.class);
        intent.putExtra(ENTER_INFO, enterInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_enter_manager;
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        // mEnterInfo is set here and later read by the click handler, the rename event handler and
        // both observer branches.
        mEnterInfo = getIntent().getParcelableExtra(ENTER_INFO);
        initHeadView();

        textEnterName.setText(mEnterInfo.getEnterName());
    }

    @Override
    protected void initPresenter()
    {
        // Pairs with SDEventManager.unregister in onDestroy. onMessageEvent only receives events
        // between these two calls.
        SDEventManager.register(this);
    }

    @Override
    public void initListener()
    {
        // The observer is registered under the class's simple name, and onDestroy removes it by
        // that same key, so the two must stay the same.
        UCSContacts.getEnterObservable().registerObserver(this.getClass().getSimpleName(), new IEnterObserver()
        {
            @Override
            public void notifyObserver(int eventType, final Object data)
            {
                // Type 0 carries a list of enterprise ids. If this screen's enterprise is in the
                // list, the screen finishes and the loop stops at the first match.
                if (eventType == 0)
                {
                    //移除企业
                    ArrayList<Integer> dataArray = (ArrayList<Integer>) data;
                    for (Integer integer : dataArray)
                    {
                        if (integer == mEnterInfo.getEnterId())
                        {
                            finish();
                            return;
                        }
                    }
                }
                else if (eventType == 8)
                {
                    //企业成员信息更新
                    EnterMemberIdentityUpdateBean memberIdentityUpdateBean = (EnterMemberIdentityUpdateBean) data;
                    // Type 8 only matters when it is about this enterprise and the signed-in user.
                    // For example, an update with identity 1 or 2 keeps the screen open, and any
                    // other identity closes it.
                    if (memberIdentityUpdateBean.getEnterId() == mEnterInfo.getEnterId())
                    {
                        if (memberIdentityUpdateBean.getUserId() == UCSChat.getUid())
                        {
                            //被设置为管理员或者取消
                            boolean isManager = memberIdentityUpdateBean.getIdentity() == 1 || memberIdentityUpdateBean.getIdentity() == 2;
                            if (!isManager)
                            {
                                finish();
                                return;
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 初始化头部
     */
    private void initHeadView()
    {
        mHeaderView.setHeaderLeftIcon(R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.organizationmanageractivity_enterprise_manage)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener()
                {
                    @Override
                    public void onLeft()
                    {
                        finish();
                    }

                    @Override
                    public void onRight1()
                    {

                    }

                    @Override
                    public void onRight2()
                    {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModifyEnterNameEvent event)
    {
        // Null events and empty names are ignored, so a blank rename never clears the label.
        if (event != null && !SDTextUtil.isEmpty(event.getEnterName()))
        {
            mEnterInfo.setEnterName(event.getEnterName());
            textEnterName.setText(event.getEnterName());
        }
    }

    @OnClick({R.id.ll_set_enter_name, R.id.ll_manage_enter})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_set_enter_name:
                // Passes mEnterInfo itself, which onMessageEvent keeps in step with the label.
                ModifyEnterNameActivity.startThisActivity(this, mEnterInfo);
                break;
            case R.id.ll_manage_enter:
                EnterDeptMemberManagerActivity.startThisActivity(this, mEnterInfo.getEnterId(), "");
                break;

        }
    }

    @Override
    protected void onDestroy()
    {
        // Removes both registrations, the observer by the same key used in initListener and the
        // EventBus subscription made in initPresenter.
        UCSContacts.getEnterObservable().unRegisterObserver(this.getClass().getSimpleName());
        SDEventManager.unregister(this);
        super.onDestroy();
    }
}
