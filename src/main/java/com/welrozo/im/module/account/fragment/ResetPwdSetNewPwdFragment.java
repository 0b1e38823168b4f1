/*
 * Final step of password reset: reads the account, user id and commit key from the fragment
 * arguments, lets the user type a new password and submits it through the host AccountActivity's
 * account interface. The text watcher and eye checkbox only adjust the UI: the delete icon, the
 * next-step button state and masking. The next-step click runs local checks, calls resetPwd and,
 * on status 200, logs in right away with the same account and new password. The login reply opens
 * MainActivity, hands off to the auth-login fragment for an unauthorised device, or shows the
 * message in the shared CommonDialog.
 */
package com.welrozo.im.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.AccountResultCode;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.UCSRegexUtils;

import java.util.Objects;

/**
 * 重置密码（设置新密码）
 */
public class ResetPwdSetNewPwdFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = ResetPwdSetNewPwdFragment.class.getSimpleName();

    public static final String BUNDLE_KEY_COMMIT_KEY = "commitKey";

    @BindView(R.id.mSetPwdHeaderView)
    HeaderView mSetPwdHeaderView;
    @BindView(R.id.mTvSetPwdPhoneLabel)
    TextView mTvSetPwdPhoneLabel;
    @BindView(R.id.mCbEye)
    CheckBox mCbEye;
    @BindView(R.id.mIvDelPwd)
    ImageView mIvDelPwd;
    @BindView(R.id.mEtPwd)
    EditText mEtPwd;
    @BindView(R.id.mBtnSetPwdNextStep)
    Button mBtnSetPwdNextStep;

    /**
     * One dialog is reused for progress and tips messages across all callbacks; initView replaces
     * it with a fresh instance.
     */
    private CommonDialog commonDialog=new CommonDialog();
    private String account="";
    private long userId;
    private String commitKey; //提交验证码校验的返回值

    @Override
    protected void initPresenter() {
        // With no arguments the fields keep their defaults (account empty, userId 0, commitKey
        // null), and those are what resetPwd then receives.
        Bundle bundle=getArguments();
        if(bundle==null){
            return;
        }
        account=bundle.getString("account");
        userId=bundle.getLong("id");
        commitKey=bundle.getString(BUNDLE_KEY_COMMIT_KEY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd;
    }

    @Override
    protected void initView() {
        commonDialog=new CommonDialog();
        initHeadView();
        mCbEye.setChecked(false);
        mIvDelPwd.setVisibility(View.GONE);
    }

    private void initHeadView() {
        mSetPwdHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.fragment_set_pwd_set_password)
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

        // In one-step-login mode the back icon is hidden, matching onBackPressed, which then only
        // dismisses the dialog and does not leave the screen.
        if (CustomVersionUtil.isOneStepLogin()){
            mSetPwdHeaderView.initShowView(false,false,false,false);
        }else{
            mSetPwdHeaderView.initShowView(true,false,false,false);
        }
    }

    @Override
    protected void initData() {
        // The label shows whatever account holds at this point, which is empty if no arguments
        // were given.
        mTvSetPwdPhoneLabel.setText(getString(R.string.passwordsetfragment_phone_number,account));
    }

    @Override
    public void initListener() {
        mEtPwd.addTextChangedListener(pwdTextWatcher);
        mCbEye.setOnCheckedChangeListener(eyeCheckedChangeListener);
        mBtnSetPwdNextStep.setOnClickListener(this);
        mIvDelPwd.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        commonDialog.dismissDialog();
        if(!CustomVersionUtil.isOneStepLogin()){
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mBtnSetPwdNextStep:  //下一步
                setPwdNextStep();
                break;
            case R.id.mIvDelPwd: //删除图标
                mEtPwd.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 设置密码点击下一步
     */
    private void setPwdNextStep() {
        String pwd=mEtPwd.getText().toString();
        // Checks run in a fixed order so the user sees one message: any space first, then empty or
        // shorter than 8 characters, then the regex. Example: "abcd efgh" passes the watcher's
        // trimmed-length test and enables the button, yet it is stopped here because of its space.
        if(pwd.contains(" ")){
            showToastShort(R.string.modify_password_activity_password_not_contain_space);
            return;
        }
        if(SDTextUtil.isEmpty(pwd)||pwd.length()<8){
            showToastShort(R.string.psw_length_tips);
            return;
        }

        // When UCSRegexUtils.regexPassword rejects the password the method returns, and no toast
        // is shown from here.
        if (!UCSRegexUtils.regexPassword(pwd)) {
            // 判断新密码格式是否正确
            return;
        }

        // throughFragment lets the callback reach this fragment's dialog and context; the lambda
        // also captures pwd, so the same text is used for the follow-up login.
        final ResetPwdSetNewPwdFragment throughFragment = this;
        ((AccountActivity) getActivity()).getAccountInterface().resetPwd(this, getContext(), account, commitKey, userId, pwd, (status, message, entity) -> {
            // Only status 200 triggers the success toast and auto-login; the returned message is
            // shown in the tips dialog whatever the status.
            if(200==status){
                SDToastUtils.showShortToast(R.string.modify_password_activity_password_modify_success);
                throughFragment.toLogin(pwd);
            }
            AccountDialogViewFactory.showTipsDialog(throughFragment.getContext(), throughFragment.commonDialog, message);
        });
    }

    /**
     * 重置密码成功后，为用户登录
     *
     * @param mAccountPassword  账号密码
     */
    private void toLogin(String mAccountPassword) {
        ResetPwdSetNewPwdFragment throughFragment = this;
        // The callback first dismisses the progress dialog shown below and then branches on
        // status. Status 200 opens MainActivity and finishes the host activity.
        // ACCOUNT_CODE_DEVICE_NOT_AUTH toasts the message and opens the auth-login fragment. Any
        // other status shows the message in a tips dialog.
        UICallback callback = new UICallback<LoginInfoEntity>() {
            @Override
            public void onCallback(int status, String message, LoginInfoEntity entity) {
                throughFragment.commonDialog.dismissDialog();
                if (200 == status) {
                    MainActivity.startThisActivity(getContext());
                    getActivity().finish();
                } else {
                    if (status == AccountResultCode.ACCOUNT_CODE_DEVICE_NOT_AUTH){
                        SDToastUtils.showShortToast(message);
                        throughFragment.toAuthLogin(entity);
                    }else{
                        AccountDialogViewFactory.showTipsDialog(throughFragment.getContext(), throughFragment.commonDialog, message);
                    }
                }
            }
        };

        // The progress dialog is shown before the login request, so it stays up until the callback
        // dismisses it.
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_logging));
        ((AccountActivity) getActivity()).getAccountInterface().loginWithAccountPwd(this, getContext(), account, mAccountPassword, callback);
    }

    /**
     * 去认证登录
     *
     * @param entity  返回的基础信息实体
     */
    private void toAuthLogin(LoginInfoEntity entity) {
        // A null entity has no uid or bindings to pass on, so nothing happens and the user stays
        // on this screen.
        if(null==entity){
            return;
        }
        commonDialog.dismissDialog();
        ((AccountActivity)getActivity()).getAccountFragmentHelper().showAuthLoginFragment(this, entity.getUid(), entity.getBindMobile(),entity.getBindEmail());
    }

    private TextWatcher pwdTextWatcher= new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mIvDelPwd.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
            // The button needs at least 8 characters after trimming. For example, "       a"
            // (seven spaces and a letter) is 8 long but trims to 1, so the button stays disabled.
            mBtnSetPwdNextStep.setEnabled(!TextUtils.isEmpty(s)&&mEtPwd.getText().toString().trim().length()>= 8);
        }
    };

    private CompoundButton.OnCheckedChangeListener eyeCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked shows the password as plain text; unchecked masks it again.
            if(isChecked){
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else {
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    };
}
