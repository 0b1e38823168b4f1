/*
 * Second step of SMS login: it shows the number, runs a resend countdown, and logs in with the
 * typed code. account and identificationCode come from the arguments; identificationCode is
 * replaced after each successful resend and is sent together with the trimmed code to
 * loginWithVerificationCode. countdownHandler, fed by CountdownManager, lowers countdownTime on
 * each tick and keeps the resend button disabled until it reaches zero. The login callback moves
 * to MainActivity and finishes the host, opens registration, or opens authenticated login. It
 * cancels the countdown in the first two cases and shows the server message in commonDialog in the
 * remaining ones.
 */
package com.welrozo.im.module.account.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.AccountResultCode;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.concert.CountdownManager;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.account.entity.VerificationCodeEntity;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.Objects;

/**
 * 短信验证码登录 验证码页面
 */
public class SMSLoginVerificationCodeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "SMSLoginVerificationCodeFragment";

    @BindView(R.id.mVerificationCodeHeaderView) HeaderView mVerificationCodeHeaderView;
    @BindView(R.id.mTvVerificationCodePhoneLabel) TextView mTvVerificationCodePhoneLabel;
    @BindView(R.id.mTVCantGetCode) TextView mTVCantGetCode;
    @BindView(R.id.mBtnVerificationCodeNextStep) Button mBtnVerificationCodeNextStep;
    @BindView(R.id.mBtnSendVerificationCode) Button mBtnSendVerificationCode;
    @BindView(R.id.mEtVerificationCode) EditText mEtVerificationCode;

    private String account = "";
    /**
     * Server token from the send step; it is paired with the typed code at login and overwritten
     * by each successful resend. It stays null when no arguments are given.
     */
    private String identificationCode;
    private CommonDialog commonDialog;
    /**
     * Milliseconds left before resending is allowed; the handler subtracts COUNTDOWN per tick and
     * the resend click resets it to 60000.
     */
    private long countdownTime = 60 * 1000;
    private CountdownManager countdownManager;
    /**
     * Milliseconds removed from countdownTime on each tick message.
     */
    private static final long COUNTDOWN = 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    protected void initPresenter() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        account = arguments.getString("account");
        identificationCode = arguments.getString("identificationCode");
    }

    @Override
    protected void initView() {
        commonDialog = new CommonDialog();

        // The manager posts to countdownHandler, which already exists here because field
        // initializers run when the fragment is constructed.
        countdownManager = new CountdownManager(countdownHandler);

        initHeadView();
    }

    private void initHeadView() {
        mVerificationCodeHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.getverifyfragment_get_verification_code)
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
        // The countdown started below uses the field's initial 60000 without resetting it, so the
        // first tick shows 59.
        mTvVerificationCodePhoneLabel.setText(account);

        // 开始验证码倒计时
        countdownManager.start(0, 1000);

    }

    @Override
    public void initListener() {
        mEtVerificationCode.addTextChangedListener(verificationCodeTextWatcher);
        mBtnSendVerificationCode.setOnClickListener(this);
        mBtnVerificationCodeNextStep.setOnClickListener(this);
        mTVCantGetCode.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // A back press while a dialog is up only closes it; otherwise it asks for confirmation, so
        // leaving takes a second, deliberate step.
        if (commonDialog.isShowing()) {
            commonDialog.dismissDialog();
        } else  {
            commonDialog.showTipsDialog(getContext(), R.string.user_account_unity_activity_confirm_return, "", R.string.cancel, R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the right button ends the countdown and passes the back press to the
                    // activity; requireNonNull throws if the fragment is already detached. Either
                    // button closes the dialog.
                    if (v.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
                        countdownManager.cancel();
                        Objects.requireNonNull(getActivity()).onBackPressed();
                    }
                    commonDialog.dismissDialog();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnVerificationCodeNextStep:
                getVerificationCodeNextStep();
                break;
            case R.id.mBtnSendVerificationCode:
                // This only starts the request; the countdown below begins at once, whatever the
                // callback later reports.
                sendVerificationCode();
                // The countdown restarts right away from the full duration.
                countdownTime = 60 * 1000;
                countdownManager.start(0, 1000);
                break;
            case R.id.mTVCantGetCode:
                ((AccountActivity) getActivity()).getAccountFragmentHelper().showVerifyHelpFragment(this);
                break;
            default:
                break;
        }
    }

    /**
     * 重发验证码
     */
    private void sendVerificationCode() {
        // The progress dialog stays up until the callback closes it, before the outcome is
        // handled.
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_getting_verification_code));

        ((AccountActivity) getActivity()).getAccountInterface().sendVerificationCodeForLogin(this, getContext(), account, new UICallback<VerificationCodeEntity>() {
            @Override
            public void onCallback(int errCode, String errCodeMsg, VerificationCodeEntity resultData) {
                commonDialog.dismissDialog();

                if (CommonCode.COMMON_CODE_SUCCESS == errCode) { // 成功
                    // Keeps the new identification code so that a later login pairs the typed code
                    // with the latest send; on failure the previous code stays in place.
                    identificationCode = resultData.getIdentificationCode();
                } else {
                    AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, errCodeMsg);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_TICK is a tick and MSG_STOP a stop; at or below zero the button is re-enabled and the
            // manager cancelled.
            if (CountdownManager.MSG_TICK == msg.what) { // 正在计时
                // Example: from 60000 the first tick leaves 59000 and shows 59; the sixtieth tick
                // reaches 0, which restores the resend label, enables the button and cancels the
                // manager.
                countdownTime = countdownTime - COUNTDOWN;

                if (countdownTime <= 0) {
                    mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                    mBtnSendVerificationCode.setEnabled(true);
                    countdownManager.cancel();
                } else {
                    mBtnSendVerificationCode.setEnabled(false);
                    // countdownTime / 1000 gives the whole seconds shown in the label.
                    mBtnSendVerificationCode.setText(getString(R.string.vaildCode, String.valueOf(countdownTime / 1000) + ""));
                }
            } else if (CountdownManager.MSG_STOP == msg.what) { // 停止计时
                // A stop message restores the button but leaves countdownTime unchanged; the next
                // resend click resets it.
                mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                mBtnSendVerificationCode.setEnabled(true);
            }
        }
    };

    private void getVerificationCodeNextStep() {
        UICallback<LoginInfoEntity> callback = new UICallback<LoginInfoEntity>() {
            @Override
            public void onCallback(int errCode, String errCodeMsg, LoginInfoEntity resultData) {
                // Closes the progress dialog shown before the call, before the result code is
                // examined.
                commonDialog.dismissDialog();

                if (CommonCode.COMMON_CODE_SUCCESS == errCode) {
                    // Only a login ends the countdown; after a failure it runs on and the send
                    // button comes back when it ends.
                    countdownManager.cancel();
                    // 短信登录成功
                    MainActivity.startThisActivity(getContext());
                    getActivity().finish();
                    return;
                } else if (AccountResultCode.ACCOUNT_CODE_LOGIN_ACCOUNT_UNREGISTERED == errCode) { // 未注册
                    SDToastUtils.showShortToast(errCodeMsg);
                    toRegister();
                    return;
                } else if (AccountResultCode.ACCOUNT_CODE_DEVICE_NOT_AUTH == errCode) { // 需要认证登录
                    SDToastUtils.showShortToast(errCodeMsg);
                    toAuthLogin(resultData);
                }

                // Reached for any code not handled above, and after the device-auth branch; it
                // shows the server message in the shared dialog.
                AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, errCodeMsg);
            }
        };

        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_logging));

        // Trims the typed code; the watcher enables the button for any non-empty text, so
        // whitespace-only input is sent as an empty code.
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        ((AccountActivity) getActivity()).getAccountInterface().loginWithVerificationCode(this, getContext(), account, identificationCode, verificationCode, callback);
    }

    /**
     * 去注册
     */
    private void toRegister() {
        // Stops the countdown before leaving for registration with the same account.
        countdownManager.cancel();
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showRegisterFragment(this, account);
    }

    /**
     * 前往认证登录页面
     */
    private void toAuthLogin(LoginInfoEntity resultData) {
        // Without login info there is no uid or bound contact to pass, so no page opens and only
        // the caller's toast and tip appear.
        if (resultData == null) {
            return;
        }

        // Closes the dialog before opening the authenticated login page with the uid, bound mobile
        // and bound email from the result.
        commonDialog.dismissDialog();
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showAuthLoginFragment(this, resultData.getUid(), resultData.getBindMobile(), resultData.getBindEmail());
    }

    private TextWatcher verificationCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Login is enabled only while the code field has text.
            mBtnVerificationCodeNextStep.setEnabled(!TextUtils.isEmpty(s));
        }
    };
}
