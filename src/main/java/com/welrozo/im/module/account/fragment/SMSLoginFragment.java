/*
 * First step of SMS login: it collects a phone number, checks it locally, then asks the hosting
 * AccountActivity's account interface to send a login code. The number may arrive prefilled under
 * the "account" argument; initPresenter reads it, initData puts it in the field, and checkParams
 * overwrites it with the trimmed input, so account is shared state that the send callback reads.
 * On success the activity's fragment helper opens the code-entry step with the number and the
 * identification code from the result. An unregistered number leads to a register prompt or a
 * plain tip, and any other error shows the server's message in commonDialog. getActivity() is cast
 * to AccountActivity, so the fragment must be hosted by that activity.
 */
package com.welrozo.im.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDStringUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.AccountResultCode;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.entity.VerificationCodeEntity;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.CustomVersionUtil;

/**
 * 短信登录 输入手机号码页面
 */
public class SMSLoginFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "SMSLoginFragment";

    @BindView(R.id.mSMSLoginHeaderView) HeaderView mSMSLoginHeaderView;
    @BindView(R.id.mIvPhoneRight) ImageView mIvPhoneRight;
    @BindView(R.id.mIvDelPhone) ImageView mIvDelPhone;
    @BindView(R.id.mEtPhone) EditText mEtPhone;
    @BindView(R.id.mBtnSmsLoginNextStep) Button mBtnSmsLoginNextStep;

    /**
     * Phone number passed to the send call and to the next fragment; it starts empty, is replaced
     * by the argument, and is later replaced by the trimmed input.
     */
    private String account = "";
    /**
     * Single dialog reused for tips and prompts; it is created in initView, so onBackPressed and
     * the callbacks depend on initView having run first.
     */
    private CommonDialog commonDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sms_login;
    }

    @Override
    protected void initPresenter() {
        // Without arguments, account keeps its empty default and the field starts blank.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        account = arguments.getString("account");
    }

    @Override
    protected void initView() {
        initHeadView();

        // Both icons start hidden; the text watcher later shows the delete icon whenever the field
        // has text.
        mIvPhoneRight.setVisibility(View.GONE);
        mIvDelPhone.setVisibility(View.GONE);

        commonDialog = new CommonDialog();
    }

    private void initHeadView() {
        mSMSLoginHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.login_login_by_sms)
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
    protected void initData() {
        // Saving of the field's own state is off only for the prefill and is switched back on
        // right after, so later edits are still saved with the view state.
        mEtPhone.setSaveEnabled(false);
        mEtPhone.setText(account);
        mEtPhone.setSaveEnabled(true);

        mEtPhone.setHint(getResources().getString(R.string.fragment_input_number_enter_mobile_number));
    }

    @Override
    public void initListener() {
        mBtnSmsLoginNextStep.setOnClickListener(this);
        mEtPhone.addTextChangedListener(phoneTextWatcher);
        mIvDelPhone.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Closes any tip left on screen before handing the back press to the host activity.
        commonDialog.dismissDialog();
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvDelPhone:
                // Clearing the field fires the watcher, which hides this icon again and disables
                // the next button.
                mEtPhone.setText("");
                break;
            case R.id.mBtnSmsLoginNextStep:
                smsLoginNextStep();
                break;
        }
    }


    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input both hides the delete icon and disables the next button, so
            // smsLoginNextStep is only reachable with some text; whitespace-only text still counts
            // as non-empty here and is trimmed away in checkParams.
            mIvDelPhone.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            mBtnSmsLoginNextStep.setEnabled(!TextUtils.isEmpty(s));
        }
    };

    private boolean checkParams() {
        // Trims before validating and stores the result in account, so " 123 " is checked and sent
        // as "123"; on failure the tip uses the shared commonDialog and no request is made.
        account = mEtPhone.getText().toString().trim();
        if (!SDStringUtils.isPhoneNum(account)) {
            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog,
                    getResources().getString(R.string.err_phone_num));
            return false;
        }

        return true;
    }

    private void smsLoginNextStep() {
        if (!checkParams()) {
            return;
        }


        ((AccountActivity) getActivity()).getAccountInterface().sendVerificationCodeForLogin(this, getContext(), account, new UICallback<VerificationCodeEntity>() {
            @Override
            public void onCallback(int errCode, String errCodeMsg, VerificationCodeEntity resultData) {
                // Closes whatever commonDialog is showing before the outcome is handled.
                commonDialog.dismissDialog();

                // Success passes the identification code from the result on to the code-entry
                // step, which sends it together with the typed code to log in.
                if (CommonCode.COMMON_CODE_SUCCESS == errCode) {
                    ((AccountActivity) getActivity()).getAccountFragmentHelper().showSMSLoginVerificationCodeFragment(SMSLoginFragment.this, account, resultData.getIdentificationCode());
                } else if (AccountResultCode.ACCOUNT_CODE_LOGIN_ACCOUNT_UNREGISTERED == errCode) { // 未注册
                    showUnRegisterHint(errCodeMsg);
                } else {
                    AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, errCodeMsg);
                }
            }
        });
    }

    /**
     * 未注册提示
     *
     * @param errCodeMsg
     */
    private void showUnRegisterHint(String errCodeMsg) {
        // When registration is enabled, the unregistered number gets a prompt whose right button
        // opens the register code step for the same account with an empty third argument; either
        // button closes the dialog. Otherwise the server message is shown as a plain tip.
        if (CustomVersionUtil.isShowRegister()) {
            commonDialog.showTipsDialog(getContext(), R.string.number_unregistered_whether_continue_to_get_validation_code_registration, "", R.string.cancel, R.string.inputnumberfragment_Register_right_away, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
                        ((AccountActivity) getActivity()).getAccountFragmentHelper().showRegisterVerificationCodeFragment(SMSLoginFragment.this, account ,"");
                    }

                    commonDialog.dismissDialog();
                }
            });
        } else {
            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, errCodeMsg);
        }
    }
}
