/*
 * Lets the user bind or change the account's phone number: it shows the currently bound mobile,
 * takes a new number, requests an SMS code and then submits number, code and identification code
 * together. initPresenter reads the commitKey argument that the code request needs, initView
 * creates the dialog and CountdownManager, and the two TextWatchers keep the clear icon, send
 * button and next-step button in step with the inputs. The countdownHandler turns the manager's
 * messages into the send button's 60 s countdown. A successful bind cancels the countdown and
 * moves to the success fragment with the bound number.
 */
package com.welrozo.im.module.account.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDStringUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.concert.CountdownManager;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.account.entity.VerificationCodeEntity;

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = BindPhoneFragment.class.getSimpleName();

    /**
     * Argument key for commitKey; if the bundle lacks it, commitKey stays null and is passed as
     * null to the code request.
     */
    public final static String BUNDLE_KEY_COMMIT_KEY = "commitKey";
    private static final long COUNTDOWN = 1000;
    @BindView(R.id.mBindPhoneHeaderView)
    HeaderView mBindPhoneHeaderView;
    @BindView(R.id.mTvBindPhoneOldNum)
    TextView mTvBindPhoneOldNum;    // 已绑定手机号码
    @BindView(R.id.mTvBindPhoneLabel)
    TextView mTvBindPhoneLabel;     // 输入标题
    @BindView(R.id.mIvDelPhone)
    ImageView mIvDelPhone;  // 清空手机号
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;  // 输入手机号码
    @BindView(R.id.mBtnSendVerificationCode)
    Button mBtnSendVerificationCode;    // 发送验证码
    @BindView(R.id.mEtVerificationCode)
    EditText mEtVerificationCode;   // 输入验证码
    @BindView(R.id.mBtnBindPhoneNextStep)
    Button mBtnBindPhoneNextStep;   // 下一步(验证)

    private CommonDialog commonDialog;  // 对话框
    private CountdownManager countdownManager;
    /**
     * Remaining countdown in ms; the handler puts it back to 60 s when it reaches 0, since onClick
     * restarts the manager without resetting it.
     */
    private long countdownTime = 1000 * 60;
    /**
     * Set by the first successful send and replaced by each later one; bind passes it as is, so it
     * is still null if no send has succeeded.
     */
    private String identificationCode;  // 标识码
    private String commitKey;   // 提交时所带的key参数

    /**
     * 手机输入框检测器
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every phone edit: the clear icon shows only with text, send needs a
            // non-empty phone, and next step needs both fields filled after trimming.
            mIvDelPhone.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            mBtnBindPhoneNextStep.setEnabled(!checkParamsEmpty());
            mBtnSendVerificationCode.setEnabled(!TextUtils.isEmpty(editable));
        }
    };
    /**
     * 验证码输入框检测器
     */
    private TextWatcher verificationCodeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
        @Override
        public void afterTextChanged(Editable editable) {
            // Code edits re-check both fields, so next step turns on only once phone and code are
            // both non-empty.
            mBtnBindPhoneNextStep.setEnabled(!checkParamsEmpty());
        }
    };
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (CountdownManager.MSG_TICK == msg.what) {
                // Example: 60000 becomes 59000 on the first tick and the button shows 59; the
                // sixtieth tick reaches 0 and re-enables the button.
                countdownTime -= COUNTDOWN;
                // 倒计时结束
                if (0 >= countdownTime) {
                    mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                    // 改为可点击
                    mBtnSendVerificationCode.setEnabled(true);
                    // 关闭倒计时
                    countdownManager.cancel();
                    countdownTime = 1000 * 60;
                } else {    // 倒计时中
                    // 改为不可点击
                    mBtnSendVerificationCode.setEnabled(false);
                    mBtnSendVerificationCode.setText(getString(R.string.vaildCode,
                            String.valueOf(countdownTime/1000)));
                }
            } else if (CountdownManager.MSG_STOP == msg.what) {
                // MSG_STOP only restores the button; countdownTime keeps whatever value it had.
                mBtnSendVerificationCode.setText(R.string.resend_verification_code);
                // 改为可点击
                mBtnSendVerificationCode.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initPresenter() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        this.commitKey = bundle.getString(BUNDLE_KEY_COMMIT_KEY);
    }

    @Override
    protected void initView() {
        commonDialog = new CommonDialog();
        countdownManager = new CountdownManager(countdownHandler);
        initHeadView();
    }

    private void initHeadView() {
        // The clear icon starts hidden and phoneTextWatcher shows it once the phone field has
        // text.
        mIvDelPhone.setVisibility(View.GONE);
        mBindPhoneHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.mobile_authentication_activity_user_auth)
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
        // Send starts disabled until phoneTextWatcher sees a non-empty phone.
        mBtnSendVerificationCode.setEnabled(false);
        // With no cached user info both labels keep their layout text; an empty mobile shows the
        // not-bound texts, otherwise the bound number is formatted into bind_phone_number.
        UserInfoEntity userInfoEntity = UCSChat.getUserInfoEntity();
        if (userInfoEntity != null) {
            String mobile = userInfoEntity.getMobile();
            // 未绑定手机号
            if (SDTextUtil.isEmpty(mobile)) {
                mTvBindPhoneOldNum.setText(R.string.has_no_bind);
                mTvBindPhoneLabel.setText(R.string.input_to_bind);
            } else {
                mTvBindPhoneOldNum.setText(getString(R.string.bind_phone_number, mobile));
            }
        }
    }

    @Override
    public void initListener() {
        mIvDelPhone.setOnClickListener(this);
        mBtnSendVerificationCode.setOnClickListener(this);
        mBtnBindPhoneNextStep.setOnClickListener(this);
        mEtVerificationCode.addTextChangedListener(verificationCodeTextWatcher);
        mEtPhone.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once without a confirm dialog; the countdown is cancelled first so no
        // further ticks update this fragment's button.
        countdownManager.cancel();
        commonDialog.dismissDialog();
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvDelPhone: // 清空手机号码
                // Clearing the text fires phoneTextWatcher, which hides this icon and disables
                // send and next step.
                mEtPhone.setText("");
                break;
            case R.id.mBtnSendVerificationCode: // 发送验证码
                // 校验手机号码
                if (!checkPhoneParams()) {
                    return;
                }
                // 发送验证码
                sendVerificationCode();
                // The countdown starts right after the request is issued, without waiting for its
                // result, and runs from countdownTime's current value.
                countdownManager.start(0, COUNTDOWN);
                break;
            case R.id.mBtnBindPhoneNextStep: // 绑定
                bind();
                break;
        }
    }

    /*------------------------校验--------------------------*/

    /**
     * 校验
     */
    private boolean checkParamsEmpty() {
        // Both fields are trimmed, so a field holding only spaces counts as empty and the method
        // returns true.
        String phone = mEtPhone.getText().toString().trim();
        String verificationCode = mEtVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verificationCode)) {
            return true;
        }
        return false;
    }
    /**
     * 校验手机号码
     */
    private boolean checkPhoneParams() {
        String phone = mEtPhone.getText().toString().trim();
        // SDStringUtils.isPhoneNum decides what counts as a valid number; on failure the
        // err_phone_num text is shown in the shared dialog.
        if (!SDStringUtils.isPhoneNum(phone)) {
            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog,
                    getResources().getString(R.string.err_phone_num));
            return false;
        }
        return true;
    }
    /*-----------------------数据调用-----------------------*/

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The number is trimmed here as in bind, and commitKey from the arguments is sent with it.
        String phone = mEtPhone.getText().toString().trim();
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_getting_verification_code));
        ((AccountActivity) getActivity()).getAccountInterface()
                .sendVerificationCodeForAccountBinding(this, getContext(), phone, commitKey,
                new UICallback<VerificationCodeEntity>() {
                    @Override
                    public void onCallback(int status, String msg, VerificationCodeEntity verificationCodeEntity) {
                        commonDialog.dismissDialog();
                        if (200 == status) {  // 成功
                            // Keeps the server's identification code for bind to send along with
                            // the typed code.
                            identificationCode = verificationCodeEntity.getIdentificationCode();
                        } else {    // 服务器错误
                            AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, msg);
                        }
                    }
                });
    }
    /**
     * 绑定设备
     */
    private void bind() {
        // account is captured by the callback below and passed on to the success screen.
        String account = mEtPhone.getText().toString().trim();
        String smsCode = mEtVerificationCode.getText().toString().trim();
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_binding_phone));
        ((AccountActivity)getActivity()).getAccountInterface().accountBindingWithDevice(
                this, getContext(), account, smsCode, identificationCode, new UICallback<Void>() {
            @Override
            public void onCallback(int status, String msg, Void aVoid) {
                commonDialog.dismissDialog();
                // Only status 200 counts as success; any other status keeps the user here with the
                // server's msg shown.
                if (200 == status) {  // 绑定成功
                    toBindSuccess(account);
                } else {    // 服务器错误
                    AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, msg);
                }
            }
        });
    }

    /**
     * 跳至【绑定成功】
     */
    private void toBindSuccess(String account) {
        // Stopping the countdown before switching fragments keeps the handler from updating this
        // fragment's button after leaving this screen.
        countdownManager.cancel();
        ((AccountActivity) getActivity()).getAccountFragmentHelper()
                .showBindPhoneSuccessFragment(this, account);
    }
}
