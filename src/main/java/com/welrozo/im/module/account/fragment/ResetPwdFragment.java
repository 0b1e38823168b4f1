/*
 * Starts a password reset from a phone number that is prefilled from the fragment arguments. "Next
 * step" trims the field, requires it to pass SDStringUtils.isPhoneNum, then asks the server for a
 * reset code. A 200 result opens the reset verification-code fragment with the account and the
 * returned identification code. An unregistered number either offers registration, when the build
 * shows it, or shows the server message. Other results also show the server message. The delete
 * icon and the next button both follow whether the field has text.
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
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.utils.CustomVersionUtil;

public class ResetPwdFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ResetPwdFragment";

    @BindView(R.id.mResetPwdHeaderView)
    HeaderView mResetPwdHeaderView;
    @BindView(R.id.mIvPhoneRight)
    ImageView mIvPhoneRight;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mIvDelPhone)
    ImageView mIvDelPhone;
    @BindView(R.id.mBtnResetPwdNextStep)
    Button mBtnResetPwdNextStep;


    private CommonDialog commonDialog;

    private String account = "";

    @Override
    protected void initPresenter() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        account = args.getString("account");
    }

    @Override
    protected void initView() {
        commonDialog = new CommonDialog();
        mResetPwdHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.reset_password)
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

        // The phone field's right icon is not used on this screen, and the delete icon starts
        // hidden until the watcher sees text.
        mIvPhoneRight.setVisibility(View.GONE);
        mIvDelPhone.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        mEtPhone.setHint(getResources().getString(R.string.fragment_input_number_enter_mobile_number));
        // Stops the field from restoring its own saved text, so the value set just below from
        // account is the one shown.
        mEtPhone.setSaveEnabled(false);
        mEtPhone.setText(account);
    }

    @Override
    public void initListener() {
        mBtnResetPwdNextStep.setOnClickListener(this);
        mEtPhone.addTextChangedListener(phoneTextWatcher);
        mIvDelPhone.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Closes any open dialog before handing back navigation to the activity.
        commonDialog.dismissDialog();
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnResetPwdNextStep:
                resetPwdNextStep();
                break;
            case R.id.mIvDelPhone:
                mEtPhone.setText("");
                break;
            default:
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
            mIvDelPhone.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            // The button is enabled for any non-empty text; real validation waits for checkParams.
            mBtnResetPwdNextStep.setEnabled(!TextUtils.isEmpty(s));
        }
    };


    /**
     * Overwrites account with the trimmed field text, so the request and any later registration
     * hand-off use the number as entered rather than the argument.
     */
    private boolean checkParams() {
        account = mEtPhone.getText().toString().trim();
        if (!SDStringUtils.isPhoneNum(account)) {
            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, getResources().getString(R.string.err_phone_num));
            return false;
        }
        return true;
    }

    private void resetPwdNextStep() {
        if (!checkParams()) {
            return;
        }
        ((AccountActivity) getActivity()).getAccountInterface().sendVerificationCodeForResetPwd(this, getContext(), account, (code, message, data) -> {
            // Dismisses whatever commonDialog shows before the result is handled.
            commonDialog.dismissDialog();
            switch (code) {
                // 200 means a code was sent; the returned identification code goes to the next
                // fragment together with the account.
                case 200:
                    ((AccountActivity) getActivity()).getAccountFragmentHelper().showResetPwdVerificationCodeFragment(this, account, data.getIdentificationCode());
                    break;
                case AccountResultCode.ACCOUNT_CODE_USER_UN_REGISTER:
                    showUnRegisterHint(message);
                    break;
                default:
                    AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message);
                    break;

            }
        });
    }

    private void showUnRegisterHint(String message) {
        // Registration is offered only when CustomVersionUtil.isShowRegister allows it; otherwise
        // the plain server message is shown.
        if (CustomVersionUtil.isShowRegister()) {
            commonDialog.showTipsDialog(getContext(), R.string.number_unregistered_whether_continue_to_get_validation_code_registration, "", R.string.cancel, R.string.inputnumberfragment_Register_right_away, view -> {
                // Registering passes an empty identification code, and
                // RegisterVerificationCodeFragment.initData checks for an empty one before
                // requesting a fresh code.
                if (view.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
                    ((AccountActivity) getActivity()).getAccountFragmentHelper().showRegisterVerificationCodeFragment(this, account, "");
                }
                commonDialog.dismissDialog();
            });
        } else {
            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_pwd;
    }
}
