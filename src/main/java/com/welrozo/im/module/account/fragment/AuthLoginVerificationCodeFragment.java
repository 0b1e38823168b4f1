/*
 * Shows the second step of a device-binding login: the user types a verification code sent by SMS
 * or email and submits it with the user id and identification code passed in the fragment
 * arguments. initPresenter reads those arguments, initView creates the dialog and the
 * CountdownManager, initData fills the labels and starts the 60 s resend countdown, and
 * initListener wires the input field and buttons. The countdownHandler turns the manager's
 * messages into the resend button's text and enabled state. A resend replaces identificationCode
 * with the server's new value before the login request uses it, and a successful login opens
 * MainActivity and finishes the host activity.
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
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.concert.CountdownManager;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.account.entity.VerificationCodeEntity;
import com.welrozo.im.module.main.MainActivity;

import java.util.Objects;

public class AuthLoginVerificationCodeFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = AuthLoginVerificationCodeFragment.class.getSimpleName();

    /**
     * Bundle key for the auth type read in initPresenter; callers put PHONE or EMAIL under it, and
     * a missing key reads as 0, which is PHONE.
     */
    public final static String BUNDLE_KEY_AUTH_TYPE = "authType";   // key：授权类型（手机短信、邮箱短信）
    public final static int PHONE = 0;  // value：手机短信
    public final static int EMAIL = 1;  // value：邮箱短信

    /**
     * Step in ms taken off countdownTime on each tick, also passed as the second argument of
     * countdownManager.start.
     */
    private static final long COUNTDOWN = 1000;
    @BindView(R.id.mVerificationCodeHeaderView)
    HeaderView mVerificationCodeHeaderView;
    @BindView(R.id.mTvVerificationCodeLabel)
    TextView mTvVerificationCodeLabel;
    @BindView(R.id.mTvVerificationCodePhoneLabel)
    TextView mTvVerificationCodePhoneLabel; // 账号
    @BindView(R.id.mBtnVerificationCodeNextStep)
    Button mBtnVerificationCodeNextStep;    // 下一步
    @BindView(R.id.mBtnSendVerificationCode)
    Button mBtnSendVerificationCode;    // 重新发送验证码

    @BindView(R.id.mEtVerificationCode)
    EditText mEtVerificationCode;   // 输入验证码
    @BindView(R.id.mTVCantGetCode)
    TextView mTVCantGetCode;    // 收不到验证码

    private long userId;    // 用户Id，服务器标识
    private String account = ""; // 账号
    private int authType;   // 授权类型
    /**
     * Starts as the value from the arguments and is replaced by the server's value after each
     * successful resend; loginWithDeviceBinding sends whichever value is current.
     */
    private String identificationCode; // 标识码

    private CommonDialog commonDialog;  // 对话框
    private CountdownManager countdownManager;
    /**
     * Remaining countdown in ms, starting at 60 s; each MSG_TICK takes off COUNTDOWN
     * (1000 ms), so the button reads 59, 58, ... 1 before re-enabling.
     */
    private long countdownTime = 1000 * 60;


    /**
     * Shared callback for the login request: on any result it closes the progress dialog and stops
     * the countdown, then on status 200 opens MainActivity and finishes the host activity,
     * otherwise shows the server's msg in a tips dialog.
     */
    private UICallback<LoginInfoEntity> loginCallback = (status, msg, logInfoEntity) -> {
        commonDialog.dismissDialog();
        countdownManager.cancel();
        if (200 == status) {  // 成功
            MainActivity.startThisActivity(getContext());
            getActivity().finish();
        } else {    // 服务器失败
            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, msg);
        }
    };

    /**
     * 输入框检测器
     */
    private TextWatcher verificationCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Next step is usable only while the code field holds at least one character; trimming
            // happens later, in loginWithDeviceBinding.
            mBtnVerificationCodeNextStep.setEnabled(!TextUtils.isEmpty(editable));
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_TICK is a countdown tick and MSG_STOP restores the button; both codes come from the
            // handler's CountdownManager.
            if (CountdownManager.MSG_TICK == msg.what) {
                // Example: from 60000 the first tick leaves 59000 and the button shows 59; the
                // sixtieth tick reaches 0 and takes the branch below.
                countdownTime -= COUNTDOWN;
                // 倒计时结束
                if (0 >= countdownTime) {
                    // countdownTime stays at 0 here; onClick sets it back to 60 s before
                    // restarting, so the next run again counts down from 59.
                    mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                    // 改为可点击
                    mBtnSendVerificationCode.setEnabled(true);
                    // 关闭倒计时
                    countdownManager.cancel();
                } else {    // 倒计时中
                    // 改为不可点击
                    mBtnSendVerificationCode.setEnabled(false);
                    // countdownTime is always a multiple of 1000 at this point, so the integer
                    // division gives whole seconds with no rounding.
                    mBtnSendVerificationCode.setText(getString(R.string.vaildCode, String.valueOf(countdownTime/1000)));
                }
            } else if (CountdownManager.MSG_STOP == msg.what) {
                // 恢复按钮文案
                mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                // 改为可点击
                mBtnSendVerificationCode.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    protected void initPresenter() {
        // Without arguments the method returns early, leaving userId at 0, account as an empty
        // string and authType at 0, which is PHONE.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The keys "id", "account" and "identificationCode" are literals here and must match the
        // ones the caller puts in the bundle.
        this.userId = bundle.getLong("id");
        this.account = bundle.getString("account");
        this.authType = bundle.getInt(BUNDLE_KEY_AUTH_TYPE);
        this.identificationCode = bundle.getString("identificationCode");
    }

    @Override
    protected void initView() {
        // initData, the click handlers, the handler and loginCallback all use these two objects,
        // so they must exist before any of those run.
        commonDialog = new CommonDialog();
        countdownManager = new CountdownManager(countdownHandler);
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
        mTvVerificationCodePhoneLabel.setText(account);
        mTvVerificationCodePhoneLabel.setText(account);
        // 根据认证类型进行显示
        if (this.authType == PHONE) {
            // An authType other than PHONE or EMAIL leaves the label with its layout text.
            mTvVerificationCodeLabel.setText(getString(R.string.fragment_get_verify_send_verify_code_by_msg));
        } else if (EMAIL == authType) {
            mTvVerificationCodeLabel.setText(getString(R.string.fragment_get_verify_send_verify_code_by_email));
        }
        // The countdown starts as soon as the screen is filled in, so resend stays disabled for
        // the first 60 s.
        countdownManager.start(0, COUNTDOWN);
    }

    @Override
    public void initListener() {
        // 监听输入框
        mEtVerificationCode.addTextChangedListener(verificationCodeTextWatcher);
        mBtnSendVerificationCode.setOnClickListener(this);  // 重新发送验证码
        mBtnVerificationCodeNextStep.setOnClickListener(this);  // 下一步
        mTVCantGetCode.setOnClickListener(this);    // 收不到验证码
    }

    @Override
    public void onBackPressed() {
        // 显示对话框
        if (commonDialog.isShowing()) {
            commonDialog.dismissDialog();
        } else {
            // The confirm dialog's handler checks for the right button id; only that button
            // cancels the countdown and hands navigation to the activity, and either button closes
            // the dialog.
            commonDialog.showTipsDialog(getContext(), R.string.user_account_unity_activity_confirm_return,
                    "", R.string.cancel, R.string.ok, view -> {
                        // 确定
                        if (view.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
                            countdownManager.cancel();
                            // requireNonNull throws NullPointerException if the fragment has
                            // already been detached from its activity.
                            Objects.requireNonNull(getActivity()).onBackPressed();
                        }
                        commonDialog.dismissDialog();
                    });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnSendVerificationCode: // 重新发送验证码
                // The request runs asynchronously; its callback only updates identificationCode or
                // shows an error and never touches the countdown.
                sendVerificationCode(); // 发送验证码
                // The countdown restarts immediately from 60 s, before the send result returns.
                countdownTime = 1000 * 60;
                countdownManager.start(0, COUNTDOWN);
                break;
            case R.id.mBtnVerificationCodeNextStep: // 下一步
                // The login sends the typed code together with userId and the current
                // identificationCode; the result goes to loginCallback.
                loginWithDeviceBinding();   // 续设接口
                break;
            // The host must be an AccountActivity, since this cast and the ones in the request
            // methods would otherwise throw ClassCastException.
            case R.id.mTVCantGetCode:   // 收不到验证码
                // 跳转至【收不到验证码】
                ((AccountActivity) getActivity()).getAccountFragmentHelper()
                        .showVerifyHelpFragment(this);
                break;
        }
    }

    /*-----------------------数据调用-----------------------*/
    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The progress dialog opened here is closed by the callback on every status; authType is
        // narrowed to byte for the request, and PHONE and EMAIL, 0 and 1, fit unchanged.
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_getting_verification_code));
        ((AccountActivity) getActivity()).getAccountInterface()
                .sendVerificationCodeForDeviceBinding(this, getContext(), userId, (byte)authType, new UICallback<VerificationCodeEntity>() {
            @Override
            public void onCallback(int status, String msg, VerificationCodeEntity verificationCodeEntity) {
                commonDialog.dismissDialog();
                // On success the new identificationCode replaces the one from the arguments, so a
                // later login pairs the typed code with the most recent send.
                if (200 == status) {  // 成功
                    identificationCode = verificationCodeEntity.getIdentificationCode();
                } else {    // 服务器错误
                    AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, msg);
                }
            }
        });
    }

    /**
     * 续设
     */
    private void loginWithDeviceBinding() {
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_logging));
        // Trimming drops spaces around the code; an all-space entry passes the TextWatcher and is
        // sent as an empty string.
        String code = mEtVerificationCode.getText().toString().trim();
        ((AccountActivity)getActivity()).getAccountInterface()
                .loginWithDeviceBinding(this, getContext(), userId, identificationCode, code, loginCallback);
    }
}
