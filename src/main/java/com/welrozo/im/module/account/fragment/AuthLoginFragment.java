/*
 * Shows the login-verification screen: the fragment receives a user id and the bound phone number
 * and email in its arguments and offers a send-code button for each one that is present. Tapping a
 * button asks the server, through AccountActivity's account interface, to send a device-binding
 * verification code by phone or by email. On success it opens the verification-code fragment with
 * the user id, channel, target and the identification code the server returned; on failure it
 * toasts the server message. initData decides visibility from the fields that initPresenter reads
 * out of the arguments.
 */
package com.welrozo.im.module.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.Objects;

/**
 * 认证登录
 *
 */
public class AuthLoginFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "AuthLoginFragment";

    @BindView(R.id.mAuthLoginHeaderView)
    HeaderView mAuthLoginHeaderView;
    @BindView(R.id.mTvAuthLoginBindPhoneLabel)
    TextView mTvAuthLoginBindPhoneLabel;
    @BindView(R.id.mTvAuthLoginBindEmailLabel)
    TextView mTvAuthLoginBindEmailLabel;
    @BindView(R.id.mBtnSendVerificationCodeForPhone)
    Button mBtnSendVerificationCodeForPhone;
    @BindView(R.id.mBtnSendVerificationCodeForEmail)
    Button mBtnSendVerificationCodeForEmail;

    /**
     * Read from the "id" argument; stays 0 when no arguments were passed.
     */
    private long userId;
    private String bindPhone;
    private String bindEmail;

    /**
     * Argument keys the caller must use for the bound phone and email; a missing or empty value
     * hides that channel.
     */
    public static final String BUNDLE_KEY_BIND_PHONE_STR = "bindPhoneStr";
    public static final String BUNDLE_KEY_BIND_EMAIL_STR = "bindEmailStr";

    @Override
    protected void initPresenter() {
        Bundle bundle = getArguments();
        // Without arguments all three fields keep their defaults, so initData hides both channels
        // and no send button is shown.
        if (bundle == null) {
            return;
        }

        userId = bundle.getLong("id");
        bindPhone = bundle.getString(BUNDLE_KEY_BIND_PHONE_STR);
        bindEmail = bundle.getString(BUNDLE_KEY_BIND_EMAIL_STR);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    private void initHeadView() {
        // The header has no back action; only onRight1, the close text, leaves the screen, through
        // onBackPressed.
        mAuthLoginHeaderView.setHeaderRightText(R.string.text_close)
                .setHeaderTitleText(R.string.choseverifyfragment_login_verify)
                .initShowView(false, true, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onRight1() {
                        //关闭fragment页
                        onBackPressed();
                    }

                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight2() {
                    }
                });
    }

    @Override
    protected void initData() {
        // A channel's label and button are shown or hidden together; e.g. a phone set with a null
        // email shows only the phone row, with the number filled into the label text.
        if (TextUtils.isEmpty(bindPhone)) {
            mTvAuthLoginBindPhoneLabel.setVisibility(View.GONE);
            mBtnSendVerificationCodeForPhone.setVisibility(View.GONE);
        } else {
            mTvAuthLoginBindPhoneLabel.setVisibility(View.VISIBLE);
            mBtnSendVerificationCodeForPhone.setVisibility(View.VISIBLE);
            mTvAuthLoginBindPhoneLabel.setText(getString(R.string.login_check_bind_phone, bindPhone));
        }

        if (TextUtils.isEmpty(bindEmail)) {
            mTvAuthLoginBindEmailLabel.setVisibility(View.GONE);
            mBtnSendVerificationCodeForEmail.setVisibility(View.GONE);
        } else {
            mTvAuthLoginBindEmailLabel.setVisibility(View.VISIBLE);
            mBtnSendVerificationCodeForEmail.setVisibility(View.VISIBLE);
            mTvAuthLoginBindEmailLabel.setText(getString(R.string.login_check_bind_email, bindEmail));
        }
    }

    @Override
    public void initListener() {
        mBtnSendVerificationCodeForPhone.setOnClickListener(this);
        mBtnSendVerificationCodeForEmail.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // authType 0 selects phone and 1 selects email; the same value is passed on to the
            // code-entry fragment.
            case R.id.mBtnSendVerificationCodeForPhone:
                // 手机验证
                sendVerificationCode(0, bindPhone);
                break;

            case R.id.mBtnSendVerificationCodeForEmail:
                // 邮箱验证
                sendVerificationCode(1, bindEmail);
                break;

            default:
                break;
        }
    }

    /**
     * authType is narrowed to a byte for the request, and onClick only passes 0 or 1. bindStr is
     * not sent to the server; it is only handed on to the next fragment.
     */
    private void sendVerificationCode(final int authType, final String bindStr) {
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface()
                .sendVerificationCodeForDeviceBinding(this, Objects.requireNonNull(getContext()), userId,
                        (byte) authType, (errCode, message, result) -> {
                            // Success opens the code-entry fragment with the identification code
                            // taken from result; any other code shows the server message and stays
                            // on this screen.
                            if (CommonCode.COMMON_CODE_SUCCESS == errCode) {
                                ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper()
                                        .showAuthLoginVerificationCodeFragment(this,
                                                userId,
                                                authType,
                                                bindStr,
                                                result.getIdentificationCode());

                            } else {
                                SDToastUtils.showShortToast(message);
                            }
                        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_login;
    }
}
