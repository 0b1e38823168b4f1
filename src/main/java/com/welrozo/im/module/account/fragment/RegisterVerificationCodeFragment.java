/*
 * Runs the registration step where the user types the SMS verification code sent for the account
 * given in the fragment arguments. initPresenter reads the account and any identification code
 * already issued. initData requests a new code only when none was passed, then starts a
 * CountdownManager that posts ticks to countdownHandler, which counts the 60-second resend lock
 * down on the send button. A successful send stores the server's identification code, and "next
 * step" sends the account, that code and the typed code for checking. On success, the returned
 * commit key and user number go on to the basic-info fragment.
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
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.AccountResultCode;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.concert.CountdownManager;
import com.welrozo.im.module.account.entity.CheckVerificationEntity;
import com.welrozo.im.module.account.entity.VerificationCodeEntity;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.Objects;

public class RegisterVerificationCodeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "RegisterVerificationCodeFragment";
    /**
     * 倒数的计时器的时间-- 用来更新文字
     */
    private static final long COUNTDOWN = 1000;
    /**
     * 倒计时 60s
     */
    private static final long MAX_COUNT_DOWN_TIME = 60 * 1000;
    @BindView(R.id.mVerificationCodeHeaderView)
    HeaderView mVerificationCodeHeaderView;
    @BindView(R.id.mTvVerificationCodePhoneLabel)
    TextView mTvVerificationCodePhoneLabel;
    @BindView(R.id.mTVCantGetCode)
    TextView mTVCantGetCode;
    @BindView(R.id.mBtnVerificationCodeNextStep)
    Button mBtnVerificationCodeNextStep;
    @BindView(R.id.mBtnSendVerificationCode)
    Button mBtnSendVerificationCode;
    @BindView(R.id.mEtVerificationCode)
    EditText mEtVerificationCode;
    /**
     * One dialog instance serves the progress, tips and back-confirmation dialogs, so
     * onBackPressed can ask it whether anything is showing.
     */
    private CommonDialog commonDialog;
    private String account = "";
    /**
     * Server-issued id that pairs with the SMS code; null or empty from the arguments triggers a
     * send in initData, and each successful send overwrites it before checkVerificationCode passes
     * it along.
     */
    private String identificationCode;
    /**
     * 倒计时 60s
     */
    private long countdownTime = MAX_COUNT_DOWN_TIME;
    private CountdownManager countdownManager;
    /**
     * Enables "next step" as soon as the raw text is non-empty; checkVerificationCode trims the
     * text separately before sending it.
     */
    private TextWatcher verificationCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mBtnVerificationCodeNextStep.setEnabled(!TextUtils.isEmpty(s));
        }
    };
    /**
     * 倒计时的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MSG_TICK is handled; each tick subtracts before displaying, so from 60000 the
            // first tick shows 59, and when 1000 remains the next tick reaches 0 and unlocks
            // resend.
            switch (msg.what) {
                case CountdownManager.MSG_TICK:
                    countdownTime -= COUNTDOWN;
                    if (countdownTime <= 0) {
                        // 倒计时结束，可以重新发送了
                        mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                        mBtnSendVerificationCode.setEnabled(true);
                        // Stops further ticks so countdownTime is not driven below zero and the
                        // button text stays on the resend label.
                        countdownManager.cancel();
                    } else {
                        mBtnSendVerificationCode.setEnabled(false);
                        // Shows whole seconds: 45000 ms left formats as "45" into the vaildCode
                        // string, and the button stays disabled throughout.
                        mBtnSendVerificationCode.setText(getString(R.string.vaildCode, String.valueOf(countdownTime / 1000)));
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initPresenter() {
        Bundle args = getArguments();
        // Without arguments, account keeps its "" default and identificationCode stays null, so
        // initData will still request a code.
        if (args == null) {
            return;
        }

        account = args.getString("account");
        identificationCode = args.getString("identificationCode");
    }

    @Override
    protected void initView() {
        commonDialog = new CommonDialog();
        // The manager must exist before initData starts it and before any cancel from back,
        // navigation or onDestroy.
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
    protected int getLayoutId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    protected void initData() {
        // Restores the full 60 s so that every run of initData starts the lock from the top.
        countdownTime = MAX_COUNT_DOWN_TIME;
        mTvVerificationCodePhoneLabel.setText(getString(R.string.passwordsetfragment_phone_number, account));
        // An identification code passed in from the previous screen means a code was already sent,
        // so only the countdown is started.
        if (SDTextUtil.isEmpty(identificationCode)) {
            sendVerificationCode();
        }
        countdownManager.start(0, COUNTDOWN);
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
        // A press of back while a dialog is open only closes it; otherwise the user must confirm
        // leaving.
        if (commonDialog.isShowing()) {
            commonDialog.dismissDialog();

        } else {
            commonDialog.showTipsDialog(getContext(), R.string.user_account_unity_activity_confirm_return, "", R.string.cancel, R.string.ok, view -> {
                // Only the right (confirm) button cancels the countdown and forwards back to the
                // activity; either button then dismisses the dialog.
                if (view.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
                    countdownManager.cancel();
                    // Throws NullPointerException if the fragment is no longer attached to an
                    // activity.
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
                commonDialog.dismissDialog();
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnVerificationCodeNextStep:
                checkVerificationCode();
                break;
            // Resend sends a new code and restarts the countdown from 60 s; the next tick disables
            // the button again.
            case R.id.mBtnSendVerificationCode:
                sendVerificationCode();
                countdownTime = MAX_COUNT_DOWN_TIME;
                countdownManager.start(0, COUNTDOWN);
                break;
            case R.id.mTVCantGetCode:
                ((AccountActivity) getActivity()).getAccountFragmentHelper().showVerifyHelpFragment(this);
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The progress dialog is dismissed first in the callback, whatever result code arrives.
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_getting_verification_code));
        ((AccountActivity) getActivity()).getAccountInterface().sendVerificationCodeForRegister(this, getContext(), account, new UICallback<VerificationCodeEntity>() {
            @Override
            public void onCallback(int code, String message, VerificationCodeEntity data) {
                commonDialog.dismissDialog();
                switch (code) {
                    // Success is matched as the literal 200 here; the identification code replaces
                    // any earlier one for the next check.
                    case 200:
                        identificationCode = data.getIdentificationCode();
                        break;
                    // Account already registered: the tip dialog's button closes it and moves to
                    // login, which cancels the countdown.
                    case AccountResultCode.ACCOUNT_CODE_ACCOUNT_REGISTERED:
                        AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message, view -> {
                            if (com.welrozo.voip.R.id.mBtnDialogTips == view.getId()) {
                                commonDialog.dismissDialog();
                                toLogin();
                            }
                        });
                        break;
                    default:
                        AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message);
                        break;
                }
            }
        });
    }


    /**
     * 验证验证码是否正确
     */
    private void checkVerificationCode() {
        // The trimmed code is captured by the callback and forwarded unchanged to the basic-info
        // step.
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        ((AccountActivity) getActivity()).getAccountInterface().checkVerificationCodeForRegister(this, getContext(), account, identificationCode, verificationCode, new UICallback<CheckVerificationEntity>() {
            @Override
            public void onCallback(int code, String message, CheckVerificationEntity checkVerificationEntity) {

                // On success, the response's commit key and user number join the account,
                // identification code and entered code for the next fragment; any other code shows
                // the server message.
                if (CommonCode.COMMON_CODE_SUCCESS == code) {
                    String commitKey = checkVerificationEntity.getCommitKey();
                    long userNumber = checkVerificationEntity.getUserNumber();
                    toSetBasicInfo(account, userNumber, commitKey, identificationCode, verificationCode);

                } else {
                    AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message);
                }
            }
        });
    }

    /**
     * 跳转至填写基本信息的页面
     */
    private void toSetBasicInfo(String account, long userNumber, String commitKey, String identificationCode, String verificationCode) {
        // Cancelled before switching so ticks no longer touch this fragment's button.
        countdownManager.cancel();
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showRegisterSetBasicInfoFragment(this, account, userNumber, commitKey, identificationCode, verificationCode);
    }

    /**
     * 跳转至登录界面
     */
    private void toLogin() {
        countdownManager.cancel();
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showLoginFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final cancel so the manager stops posting ticks to the handler after the fragment is
        // destroyed.
        countdownManager.cancel();
    }

}
