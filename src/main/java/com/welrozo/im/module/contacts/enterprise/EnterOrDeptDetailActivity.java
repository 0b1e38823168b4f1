/*
 * Shows details for either an enterprise or one of its departments; initView picks which from the
 * department id, where an empty id or "0" means the enterprise. In enterprise mode, the switch
 * sets this enterprise as the user's default, and the bottom entry leaves or dissolves it. In
 * department mode, the switch adds or removes the department as commonly used, and the bottom
 * entry is hidden. All server work goes through EnterOrDeptDetailPresenter with ReqCallback
 * results. The flags isEnter, isDefaultEnter and isEnterOwner carry what those results decided to
 * the switch listener and the leave dialog.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.QuitDepartmentEvent;
import com.welrozo.im.module.contacts.event.SetDefaultEnterEvent;
import com.welrozo.im.module.contacts.presenter.EnterOrDeptDetailPresenter;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.utils.CustomVersionUtil;

/**
 * 描述:企业部门详情页面
 */

public class EnterOrDeptDetailActivity extends BaseActivity
{
    /**
     * Extra keys shared by startThistActivity and initView.
     */
    private static final String ENTER_ID = "enter_id";
    private static final String DEPT_ID = "dept_id";
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.iv_depart_face)
    ImageView ivDepartFace;
    @BindView(R.id.tv_depart_name)
    TextView tvDepartName;
    @BindView(R.id.tv_default_enter_or_dept)
    TextView tvDefaultEnterOrDept;
    @BindView(R.id.swb_set_default)
    SwitchButton swbSetDefault;
    @BindView(R.id.tv_quit_enter)
    TextView tvQuitEnter;
    @BindView(R.id.ll_quit_enter)
    LinearLayout llQuitEnter;

    private EnterOrDeptDetailPresenter mPresenter;
    private int enterId;
    private String deptId;
    /*
       是否是企业
    */
    private boolean isEnter = true;

    /*
      是否是缺省企业
    */
    private boolean isDefaultEnter = false;
    /**
     * 是否是企业所有者
     */
    private boolean isEnterOwner = false;

    /**
     * 显示企业或部门的详情
     *
     * @param context
     * @param enterId 企业ID
     * @param deptId  部门ID,如果是企业，则传递为“”
     */
    public static void startThistActivity(Context context, int enterId, String deptId)
    {
        // Besides "", initView also treats a department id of "0" as the enterprise case.
        Intent intent = new Intent(context, EnterOrDeptDetailActivity.class);
        intent.putExtra(ENTER_ID, enterId);
        intent.putExtra(DEPT_ID, deptId);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter()
    {
        // initData, the switch listener and leaveEnter all call mPresenter without a null check,
        // so this must run before them.
        mPresenter = new EnterOrDeptDetailPresenter(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_enter_or_dept_detail;
    }

    @Override
    protected void initData()
    {
        // isEnter starts as true, so this branch is only correct once initView has set it from the
        // intent.
        if (isEnter)
        {
            mPresenter.getDefaultEnter(new ReqCallback<Integer>()
            {
                @Override
                public void onCallback(int status, String msg, Integer object)
                {
                    // Only status 200 changes the switch; any other status leaves it as it was.
                    // For example, a default id of 12 with enterId 12 turns the switch on.
                    if (200 == status)
                    {
                        isDefaultEnter = object.intValue() == enterId;
                        swbSetDefault.setCheckedNoAnimate(isDefaultEnter);
                    }
                }
            });

            //获取企业信息
            mPresenter.getEnterDetail(enterId, new ReqCallback<UCSEnterInfo>()
            {
                @Override
                public void onCallback(int status, String msg, UCSEnterInfo object)
                {
                    if (null != object)
                    {
                        tvDepartName.setText(object.getEnterName());
                        //用户所有者
                        isEnterOwner = object.getUserNumber() == UCSChat.getUid();
                        if (!isEnterOwner)
                        {
                            tvQuitEnter.setText(R.string.enterinfoactivity_leave_enterprise);
                        }
                        else
                        {
                            tvQuitEnter.setText(R.string.enterinfoactivity_dissolve_enterprise);
                        }
                    }
                }
            });


        }
        else
        {

            mPresenter.getDepartmentInfo(enterId, deptId, new ReqCallback<UCSDepartmentInfo>()
            {
                @Override
                public void onCallback(int status, String msg, UCSDepartmentInfo object)
                {
                    if (null != object)
                    {
                        tvDepartName.setText(object.getDeptName());
                    }
                }
            });

            // The common-department state comes back from the presenter directly, whereas the
            // enterprise default arrives later through a callback.
            boolean isCommonDept = mPresenter.isCommonDept(enterId, deptId);
            swbSetDefault.setCheckedNoAnimate(isCommonDept);
        }
    }

    @Override
    protected void initView()
    {
        initHeadView();
        enterId = getIntent().getIntExtra(ENTER_ID, 0);
        deptId = getIntent().getStringExtra(DEPT_ID);
        // Sets the mode for the whole screen. For example, deptId "" or "0" gives the enterprise
        // view, and "35" gives the department view.
        isEnter = (SDTextUtil.isEmpty(deptId) || "0".equals(deptId));
        if (isEnter)
        {
            // In enterprise mode the leave entry is passed to CustomVersionUtil.checkLeaveEnter;
            // the department branch below simply hides it.
            CustomVersionUtil.checkLeaveEnter(llQuitEnter);
            GlideUtils.loadCircleImage(ivDepartFace, R.drawable.icon_enter);
            tvDefaultEnterOrDept.setText(R.string.default_org);
        }
        else
        {
            //部门不显示
            llQuitEnter.setVisibility(View.GONE);
            GlideUtils.loadCircleImage(ivDepartFace, R.drawable.icon_depart);
            tvDefaultEnterOrDept.setText(R.string.department_of_commonly_used);
        }
    }

    @Override
    public void initListener()
    {
        swbSetDefault.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked)
            {
                // In enterprise mode, turning the switch on asks the server to make this the
                // default enterprise, and turning it off is undone locally with a toast.
                if (isEnter)
                {
                    if (isChecked)
                    {
                        mPresenter.setMasterEnter(enterId, new ReqCallback<Boolean>()
                        {
                            @Override
                            public void onCallback(int status, String msg, Boolean object)
                            {
                                // On success the switch stays on and a SetDefaultEnterEvent
                                // carrying this enterId is posted. On failure the switch goes back
                                // to off.
                                if (object)
                                {
                                    swbSetDefault.setCheckedNoAnimate(true);
                                    SDEventManager.post(new SetDefaultEnterEvent(enterId));
                                }
                                else
                                {
                                    swbSetDefault.setCheckedNoAnimate(false);
                                }
                            }
                        });
                    }
                    else
                    {
                        //不可取消企业缺省
                        swbSetDefault.setCheckedNoAnimate(true);
                        SDToastUtils.showShortToast(R.string.note_for_banedit_default);
                    }
                }
                else
                {
                   // In department mode the switch value is passed straight through: true adds the
                   // department, false removes it.
                   showSetUsualDept(isChecked);
                }
            }
        });
    }

    /**
     * 头部初始化
     */
    private void initHeadView()
    {
        mHeaderView.setHeaderLeftIcon(R.drawable.icon_back_bg).
                setHeaderTitleText(R.string.detail).
                initShowView(true, false, false, false).
                setChildClickListener(new HeaderView.OnChildClickListener()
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

    /**
     * 设置常用部门
     *
     * @param isChecked true:添加，false：移除
     */
    private void showSetUsualDept(final boolean isChecked)
    {
        // The name sent is the label's text, trimmed. If getDepartmentInfo has not answered yet,
        // this is whatever text the label held before.
        String deptName = tvDepartName.getText().toString().trim();
        mPresenter.setCommonDept(enterId, deptId, deptName, isChecked, new ReqCallback<Boolean>()
        {
            @Override
            public void onCallback(int status, String msg, Boolean object)
            {
                // On failure the switch returns to its state before the tap; for example, a failed
                // add (true) sets it back to false. The server message is shown in a one-button
                // dialog only when it is not empty.
                if (!object)
                {
                    swbSetDefault.setCheckedNoAnimate(!isChecked);
                    if (!SDTextUtil.isEmpty(msg))
                    {
                        TextDialogBuilder dialogBuilder = new TextDialogBuilder(getActivity());
                        dialogBuilder.withMessageText(msg);
                        dialogBuilder.withMessageTextGravity(Gravity.CENTER);
                        dialogBuilder.withButton1Text(getString(R.string.editdepartactivity_confirm));
                        dialogBuilder.withButton1TextColor(getActivity().getResources().getColor(R.color.theme_text_color));
                        dialogBuilder.setButton1Click(view -> dialogBuilder.dismiss());
                        dialogBuilder.show();
                    }
                }
            }
        });
    }

    /**
     * initView hides this entry in department mode, so clicks arrive only in enterprise mode.
     */
    @OnClick(R.id.ll_quit_enter)
    public void onViewClicked()
    {
        showLeaveEnterDialog();
    }

    /**
     * 是否退出企业对话框
     */
    private void showLeaveEnterDialog()
    {
        TextDialogBuilder builder = new TextDialogBuilder(getActivity());
        // An owner gets a dissolve reminder with a single button that only closes the dialog;
        // nothing is sent to the server from here.
        if (isEnterOwner)
        {
            builder.withMessageText(getString(R.string.enterinfoactivity_phone_dissolve_enterprise_remind));
            builder.withMessageTextGravity(Gravity.CENTER);
        }
        else
        {
            builder.withMessageText(getString(R.string.enterinfoactivity_confirm_quit_enterprise_remind));
        }
        builder.withButton1Text(getString(R.string.editdepartactivity_cancel));
        int color = getActivity().getResources().getColor(R.color.theme_text_color);
        builder.withButton1TextColor(color);
        builder.setButton1Click(view -> builder.dismiss());
        // Only non-owners get the confirm button, and for their dialog isCancelable and
        // isCancelableOnTouchOutside are set to false.
        if (!isEnterOwner)
        {
            builder.withButton2TextColor(color);
            builder.withButton2Text(getString(R.string.enterinfoactivity_confirm));
            builder.isCancelable(false);
            builder.isCancelableOnTouchOutside(false);
            builder.setButton2Click(view ->
            {
                builder.dismiss();
                // The owner check is repeated at tap time, so leaveEnter runs only if the user is
                // still not the owner when confirming.
                if (!isEnterOwner)
                {
                    //退出企业
                    leaveEnter();
                }
            });
        }
        builder.show();
    }

    private void leaveEnter()
    {
        mPresenter.quitEnter(enterId, new ReqCallback<Boolean>()
        {
            @Override
            public void onCallback(int status, String msg, Boolean object)
            {
                // On success a QuitDepartmentEvent is posted and the screen closes. On failure the
                // screen stays open and the server message is shown as a toast.
                if (object)
                {
                    SDEventManager.post(new QuitDepartmentEvent());
                    finish();
                }
                else
                {
                    SDToastUtils.showShortToast(msg);
                }
            }
        });
    }
}
