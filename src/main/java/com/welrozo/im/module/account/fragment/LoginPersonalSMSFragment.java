/*
 * Drives SMS-code login for a personal account: the user enters a phone number, requests a code,
 * then logs in with it. Text watchers enable or disable the send and login buttons based on the
 * phone and code fields. Sending a code starts a one-second countdown whose ticks arrive on
 * countdownHandler and relabel the send button. The send step records an identification code and
 * whether the number was unregistered. Login then finishes the session or hands off to the
 * registration, device-auth or other fragments through the host AccountActivity, and the number is
 * saved in shared preferences and restored on start.
 */
package com.welrozo.im.module.account.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDStringUtils;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.welrozo.account.AccountResultCode;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.concert.CountdownManager;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.browser.NotLoginBrowserActivity;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.SharePrefs;

import java.util.Objects;

/** @desc 个人登录-短信登录*/
@SuppressWarnings("rawtypes")
public class LoginPersonalSMSFragment extends BaseFragment {
    public static final String TAG = "LoginPersonalSMSFragment";
    /**
     * Tick interval in milliseconds, also used as the divisor that turns the remaining time into
     * whole seconds for the button label.
     */
    private static final long COUNTDOWN = 1000;

    @BindView(R.id.mLoginLogo)
    ImageView mLoginLogo;
    @BindView(R.id.mLoginLine1)
    View mLoginLine1;
    @BindView(R.id.mVPhoneSpace)
    View mVPhoneSpace;
    @BindView(R.id.mIvPhoneRight)
    ImageView mIvPhoneRight;
    @BindView(R.id.mIvDelPhone)
    ImageView mIvDelPhone;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mLoginLine2)
    View mLoginLine2;
    @BindView(R.id.mEtVerificationCode)
    EditText mEtVerificationCode;
    @BindView(R.id.mBtnSendVerificationCode)
    Button mBtnSendVerificationCode;
    @BindView(R.id.mLoginLine3)
    View mLoginLine3;
    @BindView(R.id.mBtnLogin)
    Button mBtnLogin;
    @BindView(R.id.mLayoutWeChatLogin)
    LinearLayout mLayoutWeChatLogin;
    @BindView(R.id.mLayoutSmsLogin)
    LinearLayout mLayoutSmsLogin;
    @BindView(R.id.mLayoutOtherLogin)
    LinearLayout mLayoutOtherLogin;
    @BindView(R.id.mLayoutPasswordLogin)
    LinearLayout mLayoutPasswordLogin;
    @BindView(R.id.layout_login_protocol)
    LinearLayout mLayoutLoginProtocol;
    @BindView(R.id.mCBProtocol)
    CheckBox mCBProtocol;

    /**
     * Written only by checkParams and read by the later asynchronous requests and callbacks, so
     * they use the last validated number rather than the field's current text.
     */
    private String account;
    /**
     * Reduced by one COUNTDOWN on each tick and reset to 60000 in getVerificationCode before each
     * new countdown.
     */
    private long countdownTime = 60 * 1000; //默认60秒
    /**
     * Filled from a successful send-code response and passed back with the typed code on login or
     * on the registration check.
     */
    private String identificationCode = "";//验证码标识
    private CommonDialog commonDialog;
    private CountdownManager countdownManager;
    /**
     * Set true only after the code was sent through the registration path; login then runs the
     * registration check instead of a login request.
     */
    private boolean isRegister = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_personal_sms;
    }

    @Override
    protected void initView() {
        // Hides the switch to SMS login, since this is the SMS screen, and shows the switch back
        // to password login.
        mLayoutSmsLogin.setVisibility(View.GONE);
        mLayoutPasswordLogin.setVisibility(View.VISIBLE);

        mIvPhoneRight.setVisibility(View.GONE);
        mIvDelPhone.setVisibility(View.GONE);
        mEtPhone.setHint(R.string.login_phone_hint);
        // The send button starts disabled; phoneTextWatcher enables it once the text is a valid
        // phone number.
        mBtnSendVerificationCode.setEnabled(false);

        commonDialog = new CommonDialog();
        // countdownHandler is a field initializer, so it already exists when this runs; the
        // manager's tick and stop messages are delivered to it.
        countdownManager = new CountdownManager(countdownHandler);

        CustomVersionUtil.checkShowOtherLogin(mLayoutOtherLogin);

        // The protocol checkbox is only checked by login under this same flag, so the row and its
        // check appear together.
        if (CustomVersionUtil.isEnableUserProtocol()) {
            mLayoutLoginProtocol.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Restores the number that login saved; requireNonNull throws if the fragment has no
        // context.
        mEtPhone.setText(SharePrefs.get(Objects.requireNonNull(getContext()), "phoneNumber", ""));
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Runs on the thread that builds the fragment; MSG_TICK is one countdown tick and MSG_STOP
     * resets the send button.
     */
    @SuppressLint("HandlerLeak")
    @SuppressWarnings("unchecked")
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (CountdownManager.MSG_TICK == message.what) {
                // Starting from 60000, the first tick leaves 59000 and shows 59. The sixtieth tick
                // reaches 0, restores the resend label, re-enables the button and cancels the
                // manager, so the label counts from 59 down to 1.
                countdownTime = countdownTime - COUNTDOWN;
                if (countdownTime <= 0) {
                    mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                    mBtnSendVerificationCode.setEnabled(true);
                    countdownManager.cancel();
                } else {
                    // Disabled on every tick, which also overrides phoneTextWatcher if the user
                    // edits the number while the countdown runs.
                    mBtnSendVerificationCode.setEnabled(false);
                    mBtnSendVerificationCode.setText(getString(R.string.vaildCode, String.valueOf(countdownTime / COUNTDOWN)));
                }
            } else if (CountdownManager.MSG_STOP == message.what) {
                // A stop message restores the button whatever time remains; countdownTime is left
                // unchanged until the next send resets it.
                mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                mBtnSendVerificationCode.setEnabled(true);
            }
        }
    };

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The delete icon tracks whether the phone field is empty.
            mIvDelPhone.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            final String phone = mEtPhone.getText().toString().trim();
            // Login needs both a valid phone and a non-empty code; verificationCodeTextWatcher
            // evaluates the same rule, so the button follows edits to either field.
            mBtnLogin.setEnabled(SDStringUtils.isPhoneNum(phone) && !TextUtils.isEmpty(mEtVerificationCode.getText().toString()));
            mBtnSendVerificationCode.setEnabled(SDStringUtils.isPhoneNum(phone));
        }
    };

    private TextWatcher verificationCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            final String phone = mEtPhone.getText().toString().trim();
            mBtnLogin.setEnabled(SDStringUtils.isPhoneNum(phone) && !TextUtils.isEmpty(mEtVerificationCode.getText().toString()));
        }
    };

    @Override
    public void initListener() {
        mEtPhone.addTextChangedListener(phoneTextWatcher);
        mEtVerificationCode.addTextChangedListener(verificationCodeTextWatcher);
    }

    @Override
    public void onBackPressed() {
        commonDialog.dismissDialog();
        // Dismisses any open dialog first, then finishes the whole host activity rather than
        // returning to another fragment.
        Objects.requireNonNull(getActivity()).finish();
    }

    @OnClick({R.id.mBtnLogin, R.id.mBtnSendVerificationCode, R.id.mTVPrivacyPolicy, R.id.mIvDelPhone, R.id.mLayoutPasswordLogin, R.id.mTVCantGetCode, R.id.mTVUserProtocol})
    public void onViewClicked(View view) {
        // Ids without a field here, such as the protocol and can't-get-code texts, still reach
        // this method because Butter Knife binds the click listener by id.
        switch (view.getId()) {
            case R.id.mBtnLogin://登录
                login();
                break;
            case R.id.mBtnSendVerificationCode://获取验证码
                getVerificationCode();
                break;
            case R.id.mIvDelPhone:
                mEtPhone.setText("");
                break;
            // Screen switches go through the host's fragment helper, so the host must be an
            // AccountActivity or the cast throws.
            case R.id.mLayoutPasswordLogin:
                ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showLoginPersonalPasswordFragment(this);
                break;
            case R.id.mTVCantGetCode://收不到验证码?
                ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showVerifyHelpFragment(this);
                break;
            case R.id.mTVPrivacyPolicy: //隐私政策
                NotLoginBrowserActivity.startThisActivity(getContext(), getString(R.string.privacy_policy_url), getString(R.string.privacy_policy));
                break;
            case R.id.mTVUserProtocol: //用户协议
                NotLoginBrowserActivity.startThisActivity(getContext(), getString(R.string.user_protocol_url), getString(R.string.user_protocol));
                break;

            default:
                break;
        }
    }

    private boolean checkParams() {
        // Stores the trimmed text in account as a side effect that the following requests rely on;
        // on failure a tips dialog shows the error and no request is made.
        account = mEtPhone.getText().toString().trim();
        if (!SDStringUtils.isPhoneNum(account)) {
            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, getResources().getString(R.string.err_phone_num));
            return false;
        }

        return true;
    }

    /**
     * 获取验证码
     */
    @SuppressWarnings("unchecked")
    private void getVerificationCode() {
        if (!checkParams()) {
            return;
        }

        // The countdown starts before the request is sent and keeps running if sending fails; the
        // callback then only shows a dialog.
        countdownTime = 60 * 1000;
        countdownManager.start(0, COUNTDOWN);

        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface()
                .sendVerificationCodeForLogin(this, Objects.requireNonNull(getContext()), account, (code, message, data) -> {

                    LoginPersonalSMSFragment.this.commonDialog.dismissDialog();

                    if (CommonCode.COMMON_CODE_SUCCESS == code) {
                        showToastShort(R.string.fragment_get_verify_send_verify_code_by_msg);

                        // A successful login-code send clears isRegister, so an earlier
                        // registration send no longer routes login to the registration check.
                        isRegister = false;
                        identificationCode = data.getIdentificationCode();

                    } else if (AccountResultCode.ACCOUNT_CODE_LOGIN_ACCOUNT_UNREGISTERED == code) {
                        // An unregistered number is retried through the registration send, which
                        // on success sets isRegister so the next login goes to
                        // checkVerificationCode.
                        sendVerificationCodeForRegister();
                    } else {
                        AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message);
                    }
                });
    }

    /**
     * 注册时需要多调一次验证码接口
     */
    @SuppressWarnings("unchecked")
    private void sendVerificationCodeForRegister() {
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface()
                .sendVerificationCodeForRegister(this, Objects.requireNonNull(getContext()), account, (code, message, data) -> {
                    LoginPersonalSMSFragment.this.commonDialog.dismissDialog();

                    if (CommonCode.COMMON_CODE_SUCCESS == code) {
                        showToastShort(R.string.fragment_get_verify_send_verify_code_by_msg);

                        identificationCode = data.getIdentificationCode();
                        isRegister = true;
                    } else {
                        AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message);
                    }
                });
    }

    /**
     * 检测注册时验证码
     */
    @SuppressWarnings("unchecked")
    private void checkVerificationCode() {
        final String verificationCode = mEtVerificationCode.getText().toString().trim();

        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface()
                .checkVerificationCodeForRegister(this, Objects.requireNonNull(getContext()), account, identificationCode, verificationCode, (code, message, data) -> {
                    if (CommonCode.COMMON_CODE_SUCCESS == code) {
                        // The commit key and user number from the check go to the basic-info
                        // screen together with the code, which carries registration forward there.
                        final String commitKey = data.getCommitKey();
                        final long userNumber = data.getUserNumber();

                        toSetBasicInfo(account, userNumber, commitKey, identificationCode, verificationCode);
                    } else {
                        AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message);
                    }

                });
    }


    /**
     * 跳转设置基本信息
     */
    private void toSetBasicInfo(String account, long userNumber, String commitKey, String identificationCode, String authCode) {
        // Cancels the countdown because the user leaves this screen for registration.
        countdownManager.cancel();
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showRegisterSetBasicInfoFragment(this, account, userNumber, commitKey, identificationCode, authCode);
    }

    /**
     * 验证码登录
     */
    @SuppressWarnings("unchecked")
    private void login() {
        // The checkbox is enforced only when the protocol row is enabled for this build.
        if (CustomVersionUtil.isEnableUserProtocol() && !mCBProtocol.isChecked()) {
            SDToastUtils.showShortToast(R.string.cb_privacy_policy);
            return;
        }

        if (!checkParams()) {
            return;
        }

        // Both values are saved before any request, so they persist even if login fails.
        SharePrefs.set(Objects.requireNonNull(getContext()), "loginWay", TAG);//存一下登录类型
        SharePrefs.set(Objects.requireNonNull(getContext()), "phoneNumber", account);//存一下登录账号

        // This path shows no progress dialog and sends no login request; checkVerificationCode
        // opens the basic-info screen on success.
        if (isRegister) {//注册登录，先检测验证码
            checkVerificationCode();
            return;
        }

        UICallback<LoginInfoEntity> uiCallback = (code, message, data) -> {
            LoginPersonalSMSFragment.this.commonDialog.dismissDialog();

            if (CommonCode.COMMON_CODE_SUCCESS == code) {
                // Only a login ends the countdown; after a failure it runs on and the send button
                // comes back when it ends.
                LoginPersonalSMSFragment.this.countdownManager.cancel();
                MainActivity.startThisActivity(getContext());
                Objects.requireNonNull(getActivity()).finish();
                return;
            }
            // On the device-not-authorized code the auth fragment is opened with the returned
            // data; the tips dialog below is shown for this code and for every other failure.
            if (AccountResultCode.ACCOUNT_CODE_DEVICE_NOT_AUTH == code) {
                SDToastUtils.showShortToast(message);
                toAuthLogin(data);
            }
            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, message);
        };

        // uiCallback dismisses this progress dialog first, whatever the result.
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_logging));
        final String verificationCode = mEtVerificationCode.getText().toString().trim();

        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface()
                .loginWithVerificationCode(this, Objects.requireNonNull(getContext()), account, identificationCode, verificationCode, uiCallback);

    }

    private void toAuthLogin(LoginInfoEntity data) {
        // Without data there is no uid to pass, so no fragment is opened.
        if (null == data) {
            return;
        }
        commonDialog.dismissDialog();
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showAuthLoginFragment(this, data.getUid(), data.getBindMobile(), data.getBindEmail());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // countdownManager is created in initView, so it is null if the view was never built; here
        // stop is called rather than cancel.
        if (null != countdownManager) {
            countdownManager.stop();
        }
    }

}
