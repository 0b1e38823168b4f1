/*
 * Lets the user edit an organization's name and submit it. The start helper packs a UCSEnterInfo
 * into the launching Intent. initView reads it back and fills the text field, and the header's
 * right action runs setNameComplete. That method trims and checks the input, writes it into the
 * same UCSEnterInfo, shows a progress dialog and asks the presenter to save it. The callback
 * closes the dialog, then either posts a ModifyEnterNameEvent with the new name and finishes, or
 * shows a failure toast.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.ModifyEnterNameEvent;
import com.welrozo.im.module.contacts.presenter.ModifyEnterNamePresenter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;

/**
 * 修改组织名称
 */

public class ModifyEnterNameActivity extends BaseActivity {
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.et_enter_name)
    EditText etEnterName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Intent extra key shared by startThisActivity, which writes the info, and initView, which
     * reads it back as a Parcelable.
     */
    private static final String ENTER_INFO = "enter_info";

    /**
     * Organization being edited. setNameComplete overwrites its name before sending it, so the
     * success event reads the new name back from here.
     */
    private UCSEnterInfo mEnterInfo;
    private ModifyEnterNamePresenter mPresenter;

    public static void startThisActivity(Context ctx, UCSEnterInfo enterInfo) {
        Intent intent = new Intent(ctx, ModifyEnterNameActivity.class);
        intent.putExtra(ENTER_INFO, enterInfo);
        ctx.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ModifyEnterNamePresenter(this);
    }

    @Override
    protected void initView() {
        mEnterInfo = getIntent().getParcelableExtra(ENTER_INFO);
        initHeadView();
        etEnterName.setText(mEnterInfo.getEnterName());
    }

    @Override
    public void initListener() {
        etEnterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the trimmed text: a field holding "  " keeps it hidden,
                // while " a" shows it.
                if (s.toString().trim().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        //自动获取焦点，并弹出软键盘
        etEnterName.requestFocus();
        // The keyboard is raised 100 ms after focus is requested instead of at once, through a
        // Handler bound to the current thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKeyboardUtils.showSoftInput(etEnterName);
            }
        }, 100);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_enter_name;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, pairing with the automatic
        // show in initListener.
        SDKeyboardUtils.hideSoftInput(this);
    }

    private void initHeadView() {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).setHeaderTitleText(R.string.modifyorganizationnameactivity_modify_enterprise_name).setHeaderRightText(R.string.finish).initShowView(true, false, true,
                false).setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                finish();
            }

            @Override
            public void onRight1() {
                // The right-hand header text, the finish label, is what submits the new name.
                setNameComplete();
            }

            @Override
            public void onRight2() {

            }
        });
    }

    /**
     * 完成修改的方法
     */
    private void setNameComplete() {
        //判存是否为空，为空提示用户输入
        if (SDTextUtil.isEmpty(etEnterName.getText().toString().trim())) {
            // A name made only of spaces trims to empty and is rejected here, before any request
            // is sent.
            SDToastUtils.showShortToast("请填写组织名称");
            return;
        }
        mEnterInfo.setEnterName(etEnterName.getText().toString().trim());
        showProDialog();
        mPresenter.modifyEnterName(mEnterInfo, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, Boolean result) {
                // The dialog is closed before the result is checked, so it goes away on both
                // outcomes.
                dismissProDialog();
                if (result) {
                    SDEventManager.post(new ModifyEnterNameEvent(mEnterInfo.getEnterName()));
                    finish();
                } else {
                    SDToastUtils.showShortToast(R.string.modifyorganizationnameactivity_modify_failed);
                }
            }
        });
    }


    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        // Emptying the field triggers afterTextChanged, which then hides this same clear icon.
        etEnterName.setText("");
    }
}
