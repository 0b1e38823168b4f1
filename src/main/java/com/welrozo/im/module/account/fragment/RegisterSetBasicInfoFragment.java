/*
 * Final registration step: the user sets a password and, unless CustomVersionUtil.isOneStepLogin()
 * is true, a real name. The arguments supply the number, commit key and user id, which
 * setPwdForReg sends with the name and password. Text watchers enable the next-step button, and
 * clicking it runs local password checks, then setPwdForReg. On success the same number and
 * password are used for loginWithAccountPwd, which leads to MainActivity. Failure tips can send
 * the user to the login fragment. In one-step mode the name row and back icon are hidden, and back
 * stays on this screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDStringUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.AccountResultCode;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.utils.UCSRegexUtils;

import java.util.Objects;

/**
 * 注册：设置基本信息页面
 */
public class RegisterSetBasicInfoFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = RegisterSetBasicInfoFragment.class.getSimpleName();

	@BindView(R.id.mSetBasicInfoHeaderView)
	HeaderView mSetBasicInfoHeaderView;
	@BindView(R.id.mTvSetBasicInfoPhoneLabel)
	TextView mTvSetBasicInfoPhoneLabel;
	@BindView(R.id.mTvSetBasicInfoLabel)
	TextView mTvSetBasicInfoLabel;
	@BindView(R.id.mIvDelRealName)
	ImageView mIvDelRealName;
	@BindView(R.id.mEtRealName)
	EditText mEtRealName;
	@BindView(R.id.mCbEye)
	CheckBox mCbEye;
	@BindView(R.id.mIvDelPwd)
	ImageView mIvDelPwd;
	@BindView(R.id.mEtPwd)
	EditText mEtPwd;
	@BindView(R.id.mBtnSetBasicInfoNextStep)
	Button mBtnSetBasicInfoNextStep;

	/**
	 * Argument keys read in initPresenter; the code that opens this fragment must use the same
	 * keys and store the user id as a long.
	 */
	public static final String BUNDLE_KEY_COMMIT_KEY = "commitKey";
	public static final String BUNDLE_KEY_USER_ID = "userID";
	public static final String BUNDLE_KEY_IDENTIFICATION_CODE = "identificationCode";
	public static final String BUNDLE_KEY_VERIFICATION_CODE = "verificationCode";

	/**
	 * Phone number from the "account" argument; shown in the label and sent to both setPwdForReg
	 * and loginWithAccountPwd.
	 */
	private String account = "";
	private String commitKey;
	/**
	 * Stays 0 when the argument is absent, since getLong defaults to 0.
	 */
	private long userId;
	private String identificationCode;
	private String verificationCode;
	/**
	 * Refreshed from the boxes by checkParamsEmpty on every keystroke and again by requestSetPwd
	 * before sending.
	 */
	private String realName;
	private String password;

	@Override
	protected void initPresenter() {
		Bundle bundle = getArguments();
		// Without arguments every value keeps its default: empty account, null strings, userId 0.
		if (null == bundle) {
			return;
		}
		account = bundle.getString("account");
		commitKey = bundle.getString(BUNDLE_KEY_COMMIT_KEY);
		userId = bundle.getLong(BUNDLE_KEY_USER_ID);
		identificationCode = bundle.getString(BUNDLE_KEY_IDENTIFICATION_CODE);
		verificationCode = bundle.getString(BUNDLE_KEY_VERIFICATION_CODE);
	}

	@Override
	protected void initView() {
		// Created first because onBackPressed and every callback use it.
		commonDialog = new CommonDialog();
		mSetBasicInfoHeaderView
			.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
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
		mCbEye.setChecked(false);
		mIvDelRealName.setVisibility(View.GONE);
		mIvDelPwd.setVisibility(View.GONE);
		// SDStringUtils.inputFilterSpace is applied to the password box; requestSetPwd also
		// rejects spaces on its own.
		SDStringUtils.inputFilterSpace(mEtPwd);
		// Normal mode shows the back icon and the basic-info title. One-step mode drops the back
		// icon, uses the password title and hides the name row and its label, since only the
		// password is required there.
		if (!CustomVersionUtil.isOneStepLogin()) {
			mSetBasicInfoHeaderView.initShowView(true, false, false, false).setHeaderTitleText(R.string.title_set_basic_info);
		} else {
			mSetBasicInfoHeaderView.initShowView(false, false, false, false)
				.setHeaderTitleText(R.string.fragment_set_pwd_set_password);

			((RelativeLayout)mEtRealName.getParent()).setVisibility(View.GONE);
			mTvSetBasicInfoLabel.setVisibility(View.GONE);
		}
		mEtPwd.setHint(R.string.password_and_length);
	}



	@Override
	protected void initData() {
		// The account is formatted into the phone-number label string.
		mTvSetBasicInfoPhoneLabel.setText(getString(R.string.passwordsetfragment_phone_number, account));
	}

	@Override
	public void initListener() {
		mIvDelRealName.setOnClickListener(this);
		mEtRealName.addTextChangedListener(realNameTextWatcher);
		mCbEye.setOnCheckedChangeListener(eyeCheckedChangeListener);
		mEtPwd.addTextChangedListener(pwdTextWatcher);
		mIvDelPwd.setOnClickListener(this);
		mBtnSetBasicInfoNextStep.setOnClickListener(this);
	}

	private TextWatcher pwdTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			mIvDelPwd.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
			// The button needs the required fields non-empty and a trimmed password of at least 8
			// characters. For example, a 7-character password keeps it disabled.
			mBtnSetBasicInfoNextStep.setEnabled(!checkParamsEmpty() && mEtPwd.getText().toString().trim().length() >= 8);
		}
	};

	private TextWatcher realNameTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			mIvDelRealName.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
			// Unlike pwdTextWatcher, this one checks only emptiness, so a short password is caught
			// later by requestSetPwd's length check.
			mBtnSetBasicInfoNextStep.setEnabled(!checkParamsEmpty());
		}
	};

	private CompoundButton.OnCheckedChangeListener eyeCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Checked shows the password as plain text and unchecked masks it; initView starts it
			// unchecked.
			if (isChecked) {
				mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		}
	};

	/**
	 * Created in initView and used for both the progress dialogs and the tips.
	 */
	CommonDialog commonDialog;

	@Override
	public void onBackPressed() {
		commonDialog.dismissDialog();
		// In one-step mode, back only closes the dialog and the screen stays open.
		if (!CustomVersionUtil.isOneStepLogin()) {
			Objects.requireNonNull(getActivity()).onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.mIvDelRealName) {
			mEtRealName.setText("");
		} else if (id == R.id.mIvDelPwd) {
			mEtPwd.setText("");
		} else if (id == R.id.mBtnSetBasicInfoNextStep) {
			setBasicInfoNextStep();
		}
	}

	private boolean checkParamsEmpty() {
		// This also writes the realName and password fields as a side effect. In one-step mode the
		// name is not required.
		realName = mEtRealName.getText().toString().trim();
		password = mEtPwd.getText().toString().trim();
		if (!CustomVersionUtil.isOneStepLogin()) {
			return TextUtils.isEmpty(realName) || TextUtils.isEmpty(password);
		} else {
			return TextUtils.isEmpty(password);
		}
	}

	/**
	 * 注册:设置完密码后，执行登录
	 */
	private void setBasicInfoNextStep() {
		requestSetPwd();
	}

	private void requestSetPwd() {
		// Re-read both boxes so the request uses the current text.
		realName = mEtRealName.getText().toString().trim();
		password = mEtPwd.getText().toString().trim();
		if (CustomVersionUtil.isOneStepLogin()) {
			// One-step mode hides the name box, so the name sent is the stored "phoneNumber"
			// preference, or empty if there is none.
			realName = SharePrefs.get(Objects.requireNonNull(getContext()), "phoneNumber", "");
		}
		// Checks run in order: spaces, then length under 8, then UCSRegexUtils.regexPassword. Each
		// failure returns before any dialog opens, and a false regex result shows no message from
		// this method.
		if (password.contains(" ")) {
			showToastShort(R.string.modify_password_activity_password_not_contain_space);
			return;
		}
		if (SDTextUtil.isEmpty(password) || password.length() < 8) {
			showToastShort(R.string.psw_length_tips);
			return;
		}

		if (!UCSRegexUtils.regexPassword(password)) {
			return;
		}
		// The progress dialog appears only after the local checks pass, and the callback dismisses
		// it first.
		commonDialog.showProgressDialog(getContext(), getString(R.string.loading_register));


		((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface()
			.setPwdForReg(
			this,
			Objects.requireNonNull(getContext()),
			account,
			commitKey,
			userId,
			realName,
			password,
			(status, info, entity) -> {
				commonDialog.dismissDialog();
				
				// Success: log in with the password just set.
				if (200 == status) {
					afterRegisterToLogin(password);
				} else if (AccountResultCode.ACCOUNT_CODE_ACCOUNT_REGISTERED == status) {
					// Already registered: only the mBtnDialogTips button closes the tip and goes
					// to the login fragment.
					AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, info, view -> {
						if (com.welrozo.voip.R.id.mBtnDialogTips == view.getId()) {
							commonDialog.dismissDialog();
							toLogin();
						}
					});
				} else {
					// Any other status shows the server's info text.
					AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, info);
				}
			});

	}

	/**
	 * 注册成功之后又要登录
	 */
	private void afterRegisterToLogin(String password) {
		// A second progress dialog covers the login; loginCallback dismisses it.
		commonDialog.showProgressDialog(getContext(), getString(R.string.loading_logging_after_register));
		((AccountActivity) getActivity()).getAccountInterface().loginWithAccountPwd(this, getContext(), account, password, loginCallback);
	}

	/**
	 * On 200 this opens MainActivity and finishes the host activity, so back does not return to
	 * registration. On failure the tip's mBtnDialogTips button leads to the login fragment.
	 */
	private UICallback<LoginInfoEntity> loginCallback = (status, info, entity) -> {

		commonDialog.dismissDialog();
		if (200 == status) {
			MainActivity.startThisActivity(getContext());
			getActivity().finish();
		} else {
			AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, info, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (com.welrozo.voip.R.id.mBtnDialogTips == v.getId()) {
						commonDialog.dismissDialog();
						toLogin();
					}
				}
			});
		}
	};

	/**
	 * The host activity must be an AccountActivity, whose fragment helper shows the login
	 * fragment.
	 */
	final void toLogin() {
		((AccountActivity) getActivity()).getAccountFragmentHelper().showLoginFragment(RegisterSetBasicInfoFragment.this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_set_basic_info;
	}


}
