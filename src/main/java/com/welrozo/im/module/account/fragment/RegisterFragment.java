/*
 * Collects a phone number to start registration and asks the server for a registration
 * verification code. The number comes from the "account" argument and fills the edit box, and a
 * text watcher keeps the clear icon and the register button in step with whether the box is empty.
 * The register button checks the phone format, then calls sendVerificationCodeForRegister through
 * the hosting AccountActivity. On status 200 the fragment helper moves to the verification-code
 * step; an already-registered status offers the password-reset flow; other statuses show the
 * returned message. The one commonDialog shows every tip and is dismissed on each result and on
 * back.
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

/**
 * 注册界面
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = RegisterFragment.class.getSimpleName();

	@BindView(R.id.mRegisterHeaderView)
	HeaderView mRegisterHeaderView;
	@BindView(R.id.mIvPhoneRight)
	ImageView mIvPhoneRight;
	@BindView(R.id.mIvDelPhone)
	ImageView mIvDelPhone;
	@BindView(R.id.mEtPhone)
	EditText mEtPhone;
	@BindView(R.id.mBtnRegister)
	Button mBtnRegister;


	/**
	 * Filled from the arguments, then overwritten with the trimmed box text each time checkParams
	 * runs, so the request and its callbacks use the value that passed validation.
	 */
	private String account = "";
	/**
	 * One dialog reused for every tip on this screen; it is created in initView, so onBackPressed
	 * and the callbacks depend on initView having run.
	 */
	private CommonDialog commonDialog;

	@Override
	protected void initPresenter() {
		Bundle bundle = getArguments();
		// Without arguments, account keeps its empty-string default.
		if (null == bundle) {
			return;
		}
		account = bundle.getString("account");
	}

	@Override
	protected void initView() {
		initHeadView();

		// The right-hand icon is never shown here, and the clear icon starts hidden until
		// phoneTextWatcher sees text.
		mIvPhoneRight.setVisibility(View.GONE);
		mIvDelPhone.setVisibility(View.GONE);
		commonDialog = new CommonDialog();
	}

	private void initHeadView() {
		mRegisterHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
						.setHeaderTitleText(R.string.title_register)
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
		mEtPhone.setSaveEnabled(false);
		mEtPhone.setText(account);
		mEtPhone.setSaveEnabled(true);
		mEtPhone.setHint(getResources().getString(R.string.fragment_input_number_enter_mobile_number));
	}

	@Override
	public void initListener() {
		mBtnRegister.setOnClickListener(this);
		mEtPhone.addTextChangedListener(phoneTextWatcher);
		mIvDelPhone.setOnClickListener(this);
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
			// Typing "1" shows the clear icon and enables register; deleting the last character
			// hides the icon and disables the button again. Only emptiness is checked here, and
			// the phone format is checked on click.
			mIvDelPhone.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
			mBtnRegister.setEnabled(!TextUtils.isEmpty(s));
		}
	};

	@Override
	public void onBackPressed() {
		// Close any open tip before passing the back press to the activity.
		commonDialog.dismissDialog();
		getActivity().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.mBtnRegister) {
			register();
		} else if (id == R.id.mIvDelPhone) {
			// Clearing the box fires phoneTextWatcher, which hides this icon and disables
			// register.
			mEtPhone.setText("");
		}
	}

	private boolean checkParams() {
		// Leading and trailing spaces are dropped before the check, and this trimmed value is what
		// register sends.
		account = mEtPhone.getText().toString().trim();
		// A number that fails SDStringUtils.isPhoneNum shows the err_phone_num tip and stops the
		// request.
		if (!SDStringUtils.isPhoneNum(account)) {
			AccountDialogViewFactory
					.showTipsDialog(getContext(), commonDialog, getResources().getString(R.string.err_phone_num));
			return false;
		}
		return true;
	}


	private void register() {
		if (!checkParams()) {
			return;
		}

		((AccountActivity) getActivity()).getAccountInterface().sendVerificationCodeForRegister(this, getContext(), account, (status, info, entity) -> {
			// Drop any dialog first so each result starts from a clean screen.
			commonDialog.dismissDialog();

			// 200 is success: the number and the entity's identification code go to the
			// verification-code step.
			if (200 == status) {
				((AccountActivity) getActivity()).getAccountFragmentHelper().showRegisterVerificationCodeFragment(RegisterFragment.this, account, entity.getIdentificationCode());
			} else if (AccountResultCode.ACCOUNT_CODE_ACCOUNT_REGISTERED == status) {
				// Already registered: a two-button tip. Only the right button (retrieve password)
				// opens the reset-password code step, with an empty identification code, and
				// either button then closes the dialog.
				commonDialog.showTipsDialog(getContext(), R.string.the_number_has_been_registered_whether_to_forget_the_password, "", R.string.cancel,
				R.string.inputnumberfragment_retrieve_the_password, v -> {
					if (v.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
						((AccountActivity) getActivity()).getAccountFragmentHelper().showResetPwdVerificationCodeFragment(RegisterFragment.this, account, "");
					}
					commonDialog.dismissDialog();
				});
			} else {
				// Any other status shows the server's info text as a tip.
				AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, info);
			}
		});
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_register;
	}
}
