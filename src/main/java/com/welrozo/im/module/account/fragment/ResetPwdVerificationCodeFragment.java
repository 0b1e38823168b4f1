/*
 * Verification-code step of password reset: shows the account, sends a reset code unless an
 * identification code was already passed in, and runs a 60-second countdown that locks the resend
 * button. CountdownManager is built with countdownHandler, whose MSG_TICK handling takes one
 * second off countdownTime per tick and re-enables the button at zero, while MSG_STOP restores it
 * directly. The identification code is sent with the typed code to
 * checkVerificationCodeForResetPwd. On success, the returned commit key and user number open the
 * set-new-password fragment. Leaving by a confirmed back press or by success cancels the
 * countdown.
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
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.concert.CountdownManager;

import java.util.Objects;

/**
 * 重置密码（验证码）
 */
public class ResetPwdVerificationCodeFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ResetPwdVerificationCodeFragment.class.getSimpleName();

    @BindView(R.id.mVerificationCodeHeaderView)
    HeaderView mVerificationCodeHeaderView;
    @BindView(R.id.mTvVerificationCodePhoneLabel)
    TextView mTvVerificationCodePhoneLabel;
    @BindView(R.id.mBtnVerificationCodeNextStep)
    Button mBtnVerificationCodeNextStep;
    @BindView(R.id.mBtnSendVerificationCode)
    Button mBtnSendVerificationCode;

    @BindView(R.id.mEtVerificationCode)
    EditText mEtVerificationCode;

    @BindView(R.id.mTVCantGetCode)
    TextView mTVCantGetCode;
    /**
     * This dialog serves progress, tips and the back-confirmation prompt; onBackPressed uses its
     * showing state to decide between closing it and asking to leave.
     */
    private CommonDialog commonDialog;
    private String account="";

    private CountdownManager countdownManager;
    private String identificationCode; //验证码唯一标记码

    /**
     * Milliseconds left before resending is allowed; startTimer resets it to MAX_WAIT_TIME and
     * each tick subtracts COUNTDOWN.
     */
    private long countdownTime=MAX_WAIT_TIME;

    //等待接收到验证码时间，初始为1分钟
    private static final long MAX_WAIT_TIME = 60 * 1000;

    //我们设置1秒钟延时
    private static final long COUNTDOWN = 1000;

    @Override
    protected void initPresenter() {
        // Without arguments, account stays empty and identificationCode stays null, so initData
        // will request a fresh code.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        account = bundle.getString("account");
        identificationCode=bundle.getString("identificationCode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    protected void initView() {
        commonDialog=new CommonDialog();
        countdownManager = new CountdownManager(countdownHandler);

        mVerificationCodeHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.getverifyfragment_get_verification_code)
                .initShowView(true,false,false,false)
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
        mTvVerificationCodePhoneLabel.setText(getString(R.string.passwordsetfragment_phone_number,account));
        // A code already sent by the previous screen arrives as identificationCode, and a new one
        // is requested here only when it is missing or empty; the countdown starts either way.
        if(SDTextUtil.isEmpty(identificationCode)){
            sendVerificationCode();
        }
        startTimer();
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
        // A back press while a dialog is up only closes it. Otherwise a confirm prompt appears:
        // only its right button cancels the countdown and goes back, while either button closes
        // the prompt.
        if(commonDialog.isShowing()){
            commonDialog.dismissDialog();
        }else {
            final ResetPwdVerificationCodeFragment throughFragment = this;
            commonDialog.showTipsDialog(getContext(), R.string.user_account_unity_activity_confirm_return, "", R.string.cancel, R.string.ok, v -> {
                if (v.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
                    throughFragment.countdownManager.cancel();
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
                throughFragment.commonDialog.dismissDialog();
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resending also restarts the full 60-second wait, because startTimer resets
            // countdownTime.
            case R.id.mBtnSendVerificationCode:  //发送验证码
                sendVerificationCode();
                startTimer();
                break;
            case R.id.mBtnVerificationCodeNextStep: //下一步
                checkVerificationCode();
                break;
            case R.id.mTVCantGetCode:
                ((AccountActivity) getActivity()).getAccountFragmentHelper().showVerifyHelpFragment(this);
                break;
            default:
                break;
        }
    }

    private void startTimer() {
        //固定时间，开始计时
        countdownTime = MAX_WAIT_TIME;
        countdownManager.start(0, COUNTDOWN);
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        final ResetPwdVerificationCodeFragment throughFragment = this;
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_getting_verification_code));
        ((AccountActivity) getActivity()).getAccountInterface().sendVerificationCodeForResetPwd(this, getContext(), account, (status, message, entity) -> {
            throughFragment.commonDialog.dismissDialog();
            // Status 200 replaces identificationCode with the one from the reply, which
            // checkVerificationCode later sends; any other status keeps the old value and shows
            // the message.
            if(200==status){
                identificationCode=entity.getIdentificationCode();
            }else{
                AccountDialogViewFactory.showTipsDialog(throughFragment.getContext(),throughFragment.commonDialog,message);
            }
        });
    }

    /**
     * 校验验证码
     */
    private void checkVerificationCode() {
        // The typed code is trimmed before sending, while the next-step button is enabled for any
        // non-empty text, including text made only of spaces.
        String verificationCode=mEtVerificationCode.getText().toString().trim();
        final ResetPwdVerificationCodeFragment throughFragment = this;
        ((AccountActivity) getActivity()).getAccountInterface().checkVerificationCodeForResetPwd(this, getContext(), account,identificationCode, verificationCode, (status, message, entity) -> {
            if(200==status){
                // The commit key and user number from the reply become the next fragment's
                // commitKey and userId.
                throughFragment.toSetNewPwd(entity.getCommitKey(),entity.getUserNumber());
            }else {
                AccountDialogViewFactory.showTipsDialog(throughFragment.getContext(),throughFragment.commonDialog,message);
            }
        });
    }

    /**
     * 给用户设置新密码
     *
     * @param commitKey  提交验证码校验的返回值
     * @param userId     用户ID
     */
    private void toSetNewPwd(String commitKey,long userId) {
        // Cancelling first stops the ticks from updating this fragment's button after navigation.
        countdownManager.cancel();
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showResetPwdSetNewPwdFragment(this, account, commitKey,userId);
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
            // Any non-empty input enables next-step; length is not checked here.
            mBtnVerificationCodeNextStep.setEnabled(!TextUtils.isEmpty(s));
        }
    };

    /**
     * 倒计时消息处理
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CountdownManager.MSG_TICK:
                    // Example: starting from 60000, the first tick leaves 59000 and the label
                    // shows 59. The sixtieth tick reaches 0, so the button shows the resend text,
                    // is enabled again and the countdown is cancelled.
                    countdownTime = countdownTime - COUNTDOWN;
                    if (countdownTime <= 0) {
                        mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                        mBtnSendVerificationCode.setEnabled(true);
                        countdownManager.cancel();
                    } else {
                        mBtnSendVerificationCode.setEnabled(false);
                        mBtnSendVerificationCode.setText(getString(R.string.vaildCode, String.valueOf(countdownTime / 1000)));
                    }
                    break;
                // MSG_STOP restores the resend state without touching countdownTime.
                case CountdownManager.MSG_STOP:
                    mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                    mBtnSendVerificationCode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };
}
